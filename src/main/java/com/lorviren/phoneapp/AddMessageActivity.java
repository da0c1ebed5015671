/*
 * Lets the user compose a message with a start and an expiry date and send it to the server.
 * Tapping a date field records in startOrExpValue which date is being edited and opens a date
 * picker. onDateSet then writes the chosen date into the matching string and text field. On save,
 * addMessage checks the dates and the message length and builds a Message from the user kept in
 * shared preferences plus the form. callAddMessage then posts it asynchronously, shows a progress
 * dialog until the reply arrives, and opens the message list on success.
 */
package com.lorviren.phoneapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorviren.phoneapp.service.MessageService;
import com.lorviren.phoneapp.utils.CommonUtils;
import com.lorviren.phoneapp.utils.DateUtil;
import com.lorviren.phoneapp.utils.ProgressDialogUtil;
import com.lorviren.phoneapp.utils.ServiceGenerator;
import com.lorviren.phoneapp.utils.SharedPreferencesUtil;
import com.lorviren.phoneapp.vo.Message;
import com.lorviren.phoneapp.vo.User;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddMessageActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.startDate)
    EditText startDate;
    @Bind(R.id.expDate)
    EditText expiryDate;
    @Bind(R.id.message)
    EditText messageText;

    /**
     * Both stay null until a date is picked; addMessage relies on that to detect a missing date.
     */
    private String startDateString;
    private String expDateString;
    /**
     * Set to 1 while the start picker is open and 2 for expiry; at its initial 0, onDateSet
     * updates nothing.
     */
    private int startOrExpValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_message);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Show back arrow
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = false;

        switch (item.getItemId()) {
            // The toolbar's back arrow arrives as android.R.id.home; it acts like the system back
            // button and consumes the event.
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

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1: month 0 and day 5 give "5/1/" followed by the
        // year, with no zero padding. DateUtil.convertStringToDate later parses this
        // day/month/year text back.
        String strDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        if (startOrExpValue == 1) {
            startDateString = strDate;
            startDate.setText(strDate);
        } else if (startOrExpValue == 2) {
            expDateString = strDate;
            expiryDate.setText(strDate);
        }
    }

    @OnClick(R.id.startDate)
    public void startDate() {
        startOrExpValue = 1;
        Calendar now = Calendar.getInstance();
        // Both pickers open on today's date, and this activity is the listener, so the choice
        // comes back through onDateSet.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    @OnClick(R.id.expDate)
    public void expDate() {
        startOrExpValue = 2;
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    @OnClick(R.id.saveBtn)
    public void addMessage() {
        String message = messageText.getText().toString();
        Log.i("MessageActivity", "message is " + message);

        // String.valueOf turns a null reference into the text "null", so an unpicked date is
        // caught here. The later equalsIgnoreCase calls would throw on null, so the short-circuit
        // order matters.
        if (String.valueOf(startDateString).equalsIgnoreCase("null") || String.valueOf(expDateString).equalsIgnoreCase("null") || startDateString.equalsIgnoreCase("") || expDateString.equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "please select start and expiry date", Toast.LENGTH_SHORT).show();
        } else if (message.trim().length() > 5) {
            User user = SharedPreferencesUtil.getUserFromSharedPreferences(this.getApplicationContext());
            Message msg = new Message();
            msg.setCreatedBy(user.getPayCode());
            msg.setCompanyCode(user.getCompanyCode());
            msg.setPublished(true);
            // Dates are parsed from the field text, which onDateSet always sets together with the
            // stored strings.
            msg.setStartsOn(DateUtil.convertStringToDate(startDate.getText().toString()));
            msg.setExpiresOn(DateUtil.convertStringToDate(expiryDate.getText().toString()));
            msg.setMessageText(messageText.getText().toString());

            // Exceptions thrown while starting the request are only printed; network outcomes are
            // handled in the callback instead.
            try {
                callAddMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please provide message value, minimum 5 chars", Toast.LENGTH_SHORT).show();
        }

    }


    public void gotoMessage() {
        Intent messagesIntent = new Intent(this, MessageActivity.class);
        startActivity(messagesIntent);
    }

    public boolean callAddMessage(final Message msg) throws Exception {
        boolean result = false;
        // The dialog stays up until one of the callback branches hides it.
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.progressDialogCommonTitle), getString(R.string.progressDialogAddMessage));
        // The base URL is fetched through ServiceGenerator on every save, so a changed server
        // setting applies to the next message.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext())).build();
        MessageService service = retrofit.create(MessageService.class);
        Call<ResponseBody> call = service.addMessage(msg);

        // enqueue returns at once and the reply is delivered later to onResponse or onFailure, so
        // the returned boolean cannot carry the server's answer.
        call.enqueue(new retrofit2.Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {

                    Boolean result = false;
                    try {
                        // The body is expected to be plain true or false; any other text parses as
                        // false, and a read error leaves result false.
                        result = Boolean.parseBoolean(response.body().string());
                        Log.d("AddMessageActivity", "callAddMessage result is " + result);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    if (result) {
                        Toast.makeText(getApplicationContext(), "Message is successfully added", Toast.LENGTH_SHORT).show();
                        // The message list is started on top of this screen without finishing it.
                        gotoMessage();
                    } else {
                        Toast.makeText(getApplicationContext(), "Error, please try again !!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    // A non-2xx reply is only logged; the user sees no toast.
                    Log.e("AddMessageActivity", "callAddMessage,messageText:" + msg.getMessageText() + " Error:" + response.errorBody().toString());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ProgressDialogUtil.hideAndDismissProgressDialog();
                Log.e("AddMessageActivity", "callAddMessage,OnFailure Error:" + CommonUtils.convertPrintStackTraceToString(t));
            }
        });
        return result;
    }

}
