/*
 * Shows the message list for the signed-in user's company. onCreate sets up a vertical
 * RecyclerView, reads the User stored at login from shared preferences and calls loadMessages.
 * That method asks the message service for the company's messages and, on success, fills the list
 * through a MessageAdapter. The add button leaves this screen for AddMessageActivity, and the
 * toolbar's up arrow acts as Back.
 */
package com.lorviren.phoneapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorviren.phoneapp.adapter.MessageAdapter;
import com.lorviren.phoneapp.service.MessageService;
import com.lorviren.phoneapp.utils.CommonUtils;
import com.lorviren.phoneapp.utils.ProgressDialogUtil;
import com.lorviren.phoneapp.utils.ServiceGenerator;
import com.lorviren.phoneapp.utils.SharedPreferencesUtil;
import com.lorviren.phoneapp.utils.SpacesItemDecoration;
import com.lorviren.phoneapp.vo.Message;
import com.lorviren.phoneapp.vo.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MessageActivity extends AppCompatActivity {
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.holidayDetails)
    RecyclerView messageDetails;
    /**
     * Read from shared preferences in onCreate; loadMessages needs it to be non-null to get the
     * company code, so a login must have stored a User first.
     */
    User user;
    public static final String ROOT_URL = "http://203.0.113.10:90/";

    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Shows the up arrow, whose click reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

                // LinearLayoutManager lays items out in a vertical list by default; without a
                // layout manager the RecyclerView would show no items.
                LinearLayoutManager manager = new LinearLayoutManager(this);
                messageDetails.setLayoutManager(manager);

                messageDetails.addItemDecoration(new SpacesItemDecoration(2));

                user = SharedPreferencesUtil.getUserFromSharedPreferences(getApplicationContext());


                // Only setup errors thrown before the call is enqueued are caught here; request
                // errors go to the callbacks instead.
                try {

                    loadMessages();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = false;
        switch(item.getItemId()) {
            case android.R.id.home:
                // Treats the up arrow like Back, so this screen simply closes.
                onBackPressed();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }

    @OnClick(R.id.addMessage) public void addMessage() {
        Log.i("ViewMessages", "addMessage is called");
        Intent addMessageIntent = new Intent(MessageActivity.this, AddMessageActivity.class);
        // Together, NEW_TASK and MULTIPLE_TASK start AddMessageActivity in a new task. Finishing
        // this screen means the list is loaded again whenever MessageActivity is next opened.
        addMessageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(addMessageIntent);
        finish();
    }

    /**
     * Returns right after enqueueing; the list is filled only when the response arrives.
     */
    public void loadMessages() throws Exception {

        ProgressDialogUtil.showProgressDialog(this, getString(R.string.progressDialogCommonTitle), getString(R.string.progressDialogLoadMessages));

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();

        MessageService service = retrofit.create(MessageService.class);
        Call<List<Message>> call = service.loadMessages(user.getCompanyCode());
        call.enqueue(new Callback<List<Message>>() {
            @Override
            public void onResponse(Call<List<Message>> call, Response<List<Message>> response) {
                // A fresh adapter replaces any earlier one, so the list shows exactly the messages
                // in this response.
                if (response.isSuccessful()) {
                    List<Message> messages = response.body();
                    messageDetails.setAdapter(new MessageAdapter(getApplicationContext(), messages));
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                } else {
                    // On a non-2xx reply, and in onFailure, no adapter is set, so the list stays
                    // as it was (empty on first load) and only a log entry records the error.
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    // error response, no access to resource?
                    Log.e("MessageActivity", "loadMessages, CompanyCode:" + user.getCompanyCode() + " Error: " + response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<List<Message>> call, Throwable t) {
                ProgressDialogUtil.hideAndDismissProgressDialog();
                Log.e("MessageActivity", "loadMessages,OnFailure Error:" + CommonUtils.convertPrintStackTraceToString(t));
            }
        });


    }
}
