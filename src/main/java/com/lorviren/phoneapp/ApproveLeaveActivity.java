/*
 * Shows an approver the pending leaves within a date range. onCreate binds the views, sets the
 * range from one month ago to today, reads the signed-in user from shared preferences and loads at
 * once. Each date field opens a date picker, and fromOrToValue records which field the picked date
 * belongs to. Search checks the range before reloading. Each load builds a PendingLeave request
 * carrying the user's ssn, posts it through Retrofit while a progress dialog shows, and puts the
 * returned list into the RecyclerView through an ApproveAdapter.
 */
package com.lorviren.phoneapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorviren.phoneapp.adapter.ApproveAdapter;
import com.lorviren.phoneapp.service.LeaveService;
import com.lorviren.phoneapp.utils.CommonUtils;
import com.lorviren.phoneapp.utils.DateUtil;
import com.lorviren.phoneapp.utils.ProgressDialogUtil;
import com.lorviren.phoneapp.utils.ServiceGenerator;
import com.lorviren.phoneapp.utils.SharedPreferencesUtil;
import com.lorviren.phoneapp.utils.SpacesItemDecoration;
import com.lorviren.phoneapp.utils.StringUtil;
import com.lorviren.phoneapp.vo.PendingLeave;
import com.lorviren.phoneapp.vo.User;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApproveLeaveActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.fromDate)
    EditText fromDate;

    @Bind(R.id.toDate)
    EditText toDate;

    @Bind(R.id.holidayDetails)
    RecyclerView pendingLeaveDetails;
    /**
     * Which field the open picker fills: 1 for from, 2 for to. onDateSet ignores any other value,
     * including the initial 0.
     */
    private int fromOrToValue;

    /**
     * Read in onCreate; getPendingLeaveRequest reads its ssn, so a null user makes each load fail
     * into the catch in loadPendingLeaves.
     */
    User user;
    /**
     * These strings, not the text fields, are what validation and the request use; onCreate and
     * onDateSet keep them in step with the fields.
     */
    String fromDateString;
    String toDateString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_leave);
        ButterKnife.bind(this);
        // The toolbar must become the action bar before the up arrow can be enabled on it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        pendingLeaveDetails.setLayoutManager(manager);
        pendingLeaveDetails.addItemDecoration(new SpacesItemDecoration(2));

        Calendar cal = Calendar.getInstance();
        // Calendar.add clamps the day when the earlier month is shorter, so the start is at most
        // one calendar month back.
        cal.add(Calendar.MONTH, -1); // subtracts one month.
        user = SharedPreferencesUtil.getUserFromSharedPreferences(this);
        fromDateString = DateUtil.convertDateToString(cal.getTime());
        fromDate.setText(fromDateString);
        toDateString = DateUtil.convertDateToString(Calendar.getInstance().getTime());
        toDate.setText(toDateString);
        // This first load skips isValidInput; the default range starts a month before it ends.
        loadPendingLeaves();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean val = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts like the back button.
                onBackPressed();
                val = true;
                break;
            default:
                val = super.onOptionsItemSelected(item);
        }
        return val;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so 1 is added. Months and days under 10 get a leading zero:
        // monthOfYear 2 and day 5 give "05/03/" followed by the year.
        String month = "" + (monthOfYear + 1);
        String day = "" + dayOfMonth;

        if (monthOfYear + 1 <= 9) {
            month = "0" + (monthOfYear + 1);
        }

        if (dayOfMonth <= 9) {
            day = "0" + dayOfMonth;
        }

        String date = day + "/" + month + "/" + year;
        // Routes the picked date to the field whose click opened the picker.
        if (fromOrToValue == 1) {
            fromDateString = date;
            fromDate.setText(date);
        }
        else if (fromOrToValue == 2) {
            toDateString = date;
            toDate.setText(date);
        }
    }

    @OnClick(R.id.fromDate)
    public void fromDate() {
        fromOrToValue = 1;
        // The picker always opens on today, not on the date already in the field.
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    @OnClick(R.id.toDate)
    public void toDate() {
        fromOrToValue = 2;
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Checks that both strings are non-empty and that DateUtil accepts from as coming before to.
     * Only the first failing check shows a toast.
     */
    public boolean isValidInput() {
        boolean valid = true;
        if (!StringUtil.isEmpty(fromDateString) && !StringUtil.isEmpty(toDateString)) {
            if (!DateUtil.startDateIsBeforeEndDate(fromDateString, toDateString)) {
                valid = false;
                Toast.makeText(getApplicationContext(), "From Date should not be greater than To Date", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            valid = false;
            Toast.makeText(getApplicationContext(), "Both From Date and To Date are required", Toast.LENGTH_SHORT).show();
        }
        return valid;
    }

    @OnClick(R.id.btnSearch)
    public void searchPendingLeaves() {
        // An invalid range shows a toast and leaves the current list unchanged.
        if (isValidInput()) {
            loadPendingLeaves();
        }
    }

    public PendingLeave getPendingLeaveRequest() {
        PendingLeave pendingLeave = new PendingLeave();
        // Turns the stored strings back into Date values for the request body.
        pendingLeave.setFromDate(DateUtil.convertStringToDate(fromDateString));
        pendingLeave.setToDate(DateUtil.convertStringToDate(toDateString));
        pendingLeave.setSsn(user.getSsn());
        return pendingLeave;
    }

    /**
     * A failure while building the request or starting the call is printed, the progress dialog
     * is dismissed and a message is shown. The list keeps whatever it showed before.
     */
    public void loadPendingLeaves() {
        try {
            // This catches exceptions from building the request and from starting the call. Errors
            // from the asynchronous call itself go to the callbacks below instead.
            getPendingLeave(getPendingLeaveRequest());
        }
        catch (Exception e) {
            e.printStackTrace();
            ProgressDialogUtil.hideAndDismissProgressDialog();
            Toast.makeText(getApplicationContext(), "Error, please try again !!", Toast.LENGTH_SHORT).show();
        }
    }

    public void getPendingLeave(final PendingLeave pendingLeave) throws Exception {
        // The dialog shows before any other work. Each callback path and the catch in
        // loadPendingLeaves dismiss it.
        ProgressDialogUtil.showProgressDialog(ApproveLeaveActivity.this, getString(R.string.progressDialogCommonTitle), getString(R.string.progressDialogPendingLeaves));
        // The same Gson writes the request dates and parses the reply's dates, both as date-time
        // text with no zone.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();

        // A new Retrofit instance and service are built for every load, and the base URL is read
        // again each time.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();

        LeaveService service = retrofit.create(LeaveService.class);
        Call<List<PendingLeave>> call = service.pendingLeaves(pendingLeave);
        // enqueue returns at once. On Android, Retrofit runs these callbacks on the main thread,
        // so they can touch views directly.
        call.enqueue(new Callback<List<PendingLeave>>() {
            @Override
            public void onResponse(Call<List<PendingLeave>> call, Response<List<PendingLeave>> response) {
                if (response.isSuccessful()) {
                    List<PendingLeave> pendingLeaves = response.body();
                    Log.i(ApproveLeaveActivity.class.getSimpleName(), "OnResponse,pendingLeaves size is " + pendingLeaves.size());
                    // A new adapter replaces the old one, so the list shows only the latest reply.
                    pendingLeaveDetails.setAdapter(new ApproveAdapter(getApplicationContext(), pendingLeaves));
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                }
                else {
                    // On a non-2xx reply the dialog is dismissed and the error body is logged. The
                    // user sees no message, and the list keeps its old rows.
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    try {
                        Log.e(ApproveLeaveActivity.class.getSimpleName(),"getPenndingLeave, PayCode:"+pendingLeave.getPayCode()+"Error :" + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<PendingLeave>> call, Throwable t) {
                // A network failure is only logged; no toast appears and the list is unchanged.
                ProgressDialogUtil.hideAndDismissProgressDialog();
                Log.e(ApproveLeaveActivity.class.getSimpleName(),"getPenndingLeave,PayCode:"+pendingLeave.getPayCode()+"OnFailure,Error :" + CommonUtils.convertPrintStackTraceToString(t));
            }
        });
    }

}
