/*
 * Shows the holiday list for the stored user's branch, company, department and division. onCreate
 * binds the views, turns on the toolbar's up arrow and sets up the RecyclerView. It then builds a
 * HolidayRequest from the user read out of shared preferences and passes it to getHolidayList.
 * getHolidayList shows a progress dialog and posts the request asynchronously through Retrofit.
 * The callback hides the dialog in every branch, installs a HolidayAdapter only on a successful
 * response, and otherwise just logs the error. The up arrow is routed to onBackPressed.
 */
package com.lorviren.phoneapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorviren.phoneapp.adapter.HolidayAdapter;
import com.lorviren.phoneapp.service.LeaveService;
import com.lorviren.phoneapp.utils.CommonUtils;
import com.lorviren.phoneapp.utils.ProgressDialogUtil;
import com.lorviren.phoneapp.utils.ServiceGenerator;
import com.lorviren.phoneapp.utils.SharedPreferencesUtil;
import com.lorviren.phoneapp.utils.SpacesItemDecoration;
import com.lorviren.phoneapp.vo.HolidayRequest;
import com.lorviren.phoneapp.vo.HolidayResponse;
import com.lorviren.phoneapp.vo.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HolidayActivity extends AppCompatActivity {

    @Bind(R.id.holidayDetails)
    RecyclerView holidayDetails;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Read once in onCreate and used only to fill the request, so the list reflects whichever user
     * was stored when the screen opened.
     */
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday);
        // Must follow setContentView, because the binder looks the views up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar installed on the previous line, which makes the
        // up arrow appear there.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        user = SharedPreferencesUtil.getUserFromSharedPreferences(getApplicationContext());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        holidayDetails.setLayoutManager(manager);
        holidayDetails.addItemDecoration(new SpacesItemDecoration(2));

        // Any exception while building or sending the request, for example a null stored user, is
        // only printed. The list then stays empty and no progress dialog is shown.
        try {
            HolidayRequest request = new HolidayRequest();
            request.setBranchCode(user.getBranchCode());
            request.setCompanycode(user.getCompanyCode());
            request.setDepartmentcode(user.getDepartmentCode());
            request.setDivisioncode(user.getDivisioncode());
            getHolidayList(request);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void getHolidayList(HolidayRequest request) {

        // The dialog is opened before the call is queued; each callback path below is responsible
        // for hiding it.
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.progressDialogCommonTitle), getString(R.string.progressDialogGetAttendence));
        // Dates in the request and response are read and written as year-month-day, a literal T,
        // then hours:minutes:seconds with no time zone.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();
        // A new Retrofit instance is built per call, using the base URL currently held by
        // ServiceGenerator for this context.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();

        LeaveService service = retrofit.create(LeaveService.class);
        Call<List<HolidayResponse>> call = service.getHolidays(request);
        // enqueue returns immediately and the callbacks run later, so onCreate finishes with the
        // dialog still showing.
        call.enqueue(new Callback<List<HolidayResponse>>() {
            @Override
            public void onResponse(Call<List<HolidayResponse>> call, Response<List<HolidayResponse>> response) {
                if (response.isSuccessful()) {
                    List<HolidayResponse> holidayResponse = response.body();
                    Log.d("HolidayActivity", "getHolidayList : ");

                    // Each successful response replaces the adapter, and with it any list shown
                    // before.
                    holidayDetails.setAdapter(new HolidayAdapter(getApplicationContext(), holidayResponse));
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                } else {
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    Log.e("HolidayActivity", "Method : getHolidays.   Error:" + response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<List<HolidayResponse>> call, Throwable t) {
                ProgressDialogUtil.hideAndDismissProgressDialog();
                Log.e("HolidayActivity", "getHolidays : Error ->  onFailure:" + CommonUtils.convertPrintStackTraceToString(t));
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow in the action bar reports this id; treating it as back closes the
            // screen.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
