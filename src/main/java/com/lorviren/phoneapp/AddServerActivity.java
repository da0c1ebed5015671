/*
 * Asks for a server address, checks it with that server, and saves it before moving on to login.
 * register calls checkServerAddress, which rejects an empty field. Otherwise it points the static
 * ROOT_URL at the entry and calls AddServerAddress to post it. The asynchronous reply decides the
 * outcome: a valid address is stored in shared preferences and the login screen replaces this one.
 * Any other reply, or a network failure, shows a toast and keeps the user here.
 */
package com.lorviren.phoneapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorviren.phoneapp.service.UserService;
import com.lorviren.phoneapp.utils.CommonUtils;
import com.lorviren.phoneapp.utils.ProgressDialogUtil;
import com.lorviren.phoneapp.utils.SharedPreferencesUtil;
import com.lorviren.phoneapp.vo.AddServerRequest;
import com.lorviren.phoneapp.vo.AddServerResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddServerActivity extends AppCompatActivity {
    /**
     * Static and overwritten by checkServerAddress, so it holds the last entered address for the
     * rest of the process, across instances of this activity.
     */
    public static String ROOT_URL = "http://203.0.113.10:90/";

    @Bind(R.id.addServer)
    EditText addServer;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addserver);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Show back arrow
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.register)
    public void register() {

        // Any exception from validation or from building the request lands here, such as Retrofit
        // rejecting a malformed base URL.
        try {
            checkServerAddress();

        } catch (Exception e) {
            Log.i("RegisterActivity", "registerUser -  " + e.getMessage());
            // The progress dialog may already be showing when the request build throws, so it is
            // hidden before the toast.
            ProgressDialogUtil.hideAndDismissProgressDialog();
            Toast.makeText(getApplicationContext(), "Please provide valid server address.", Toast.LENGTH_SHORT).show();
        }
    }

    private void AddServerAddress(AddServerRequest addServerRequest) {
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.progressDialogCommonTitle), "Adding Server Address..");
        // Dates in request and response JSON use this pattern, with no time zone part.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(ROOT_URL).build();

        UserService service = retrofit.create(UserService.class);

        Call<AddServerResponse> call = service.addServerAddress(addServerRequest);

        call.enqueue(new retrofit2.Callback<AddServerResponse>() {
            @Override
            public void onResponse(Call<AddServerResponse> call,
                                   Response<AddServerResponse> response) {

                if (response.isSuccessful()) {

                    AddServerResponse addServerResponse = response.body();

                    // A successful HTTP reply can still reject the address; the body's flag
                    // decides.
                    if (addServerResponse.isValidAddress()) {
                        Log.i("AddServerActivity", "Valid server address - " + addServerResponse.getMessage());
                        // Every call is built from this setting, so the checked address becomes the app's server.
                        SharedPreferencesUtil.setServerIPAddress(getApplicationContext(), addServerRequest.getServerIPAddress());

                        ProgressDialogUtil.hideAndDismissProgressDialog();
                        Toast.makeText(getApplicationContext(), addServerResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        // gotoLoginPage finishes this activity, so pressing back on the login
                        // screen does not return here.
                        gotoLoginPage();
                    } else {
                        ProgressDialogUtil.hideAndDismissProgressDialog();
                        Log.i("AddServerActivity", "Error");
                        Toast.makeText(getApplicationContext(), addServerResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-2xx reply shows the same toast as a network failure.
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    Toast.makeText(getApplicationContext(), "Please provide valid server address.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddServerResponse> call, Throwable t) {
                ProgressDialogUtil.hideAndDismissProgressDialog();
                Log.e("AddServerActivity", CommonUtils.convertPrintStackTraceToString(t));
                Toast.makeText(getApplicationContext(), "Please provide valid server address.", Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void gotoLoginPage() {
        Intent loginIntent = new Intent(this,
                LoginActivity.class);
        startActivity(loginIntent);
        finish();
    }

    private void checkServerAddress() {
        // Reset error.
        addServer.setError(null);

        // Store value at the time of the attempt.
        String addServerValue = addServer.getText().toString();

        boolean cancel = false;
        View focusView = null;


        // Only emptiness is checked locally; a badly formed address surfaces when the URL is built
        // or the request fails.
        if (TextUtils.isEmpty(addServerValue)) {
            addServer.setError("Provide Server Address");
            focusView = addServer;
            cancel = true;

        }
        // focusView is assigned whenever cancel becomes true, so requestFocus never runs on null.
        if (cancel) {
            // There was an error; focus the field with the error.
            focusView.requestFocus();
        } else {
            // Point the base URL at the entered server and validate it.
            ROOT_URL = "http://" + addServer.getText().toString() + "/";
            // The request carries the raw text, without the scheme and slash added to ROOT_URL;
            // this raw text is what gets saved on success.
            AddServerRequest addServerRequest = new AddServerRequest();
            addServerRequest.setServerIPAddress(addServer.getText().toString());
            AddServerAddress(addServerRequest);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = false;

        switch (item.getItemId()) {
            // Back arrow in the toolbar, handled like the system back button.
            case android.R.id.home:
                onBackPressed();
                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }
}
