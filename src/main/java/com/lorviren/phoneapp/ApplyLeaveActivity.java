/*
 * Collects a leave request on screen and sends it to the leave service. onCreate fills the
 * period-label map and starts the leave-types call; that call's callback fills the type spinner
 * and then starts the balance call, whose result feeds the balance text that the spinner listener
 * refreshes on each selection. Both date fields open the same picker, and fromOrToValue tells
 * onDateSet which field and string to fill. The apply button validates the input, checks the
 * balance for one leave type through leaveCount, builds a LeaveInfo and posts it, moving to the
 * dashboard when the server answers true.
 */
package com.lorviren.phoneapp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorviren.phoneapp.service.DashboardService;
import com.lorviren.phoneapp.service.LeaveService;
import com.lorviren.phoneapp.utils.CommonUtils;
import com.lorviren.phoneapp.utils.DateUtil;
import com.lorviren.phoneapp.utils.ProgressDialogUtil;
import com.lorviren.phoneapp.utils.ServiceGenerator;
import com.lorviren.phoneapp.utils.SharedPreferencesUtil;
import com.lorviren.phoneapp.utils.StringUtil;
import com.lorviren.phoneapp.vo.LeaveBalanceInfo;
import com.lorviren.phoneapp.vo.LeaveInfo;
import com.lorviren.phoneapp.vo.LeaveStatisticsRequest;
import com.lorviren.phoneapp.vo.LeaveStatisticsResponse;
import com.lorviren.phoneapp.vo.LeaveTypesRequest;
import com.lorviren.phoneapp.vo.LeaveTypesResponse;
import com.lorviren.phoneapp.vo.User;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApplyLeaveActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.fromDate)
    EditText fromDate;
    @Bind(R.id.toDate)
    EditText toDate;
    @Bind(R.id.countNumber)
    TextView countNumber;
    @Bind(R.id.userRemarks)
    EditText userRemarks;
    @Bind(R.id.leaveType)
    Spinner leaveType;
    @Bind(R.id.leavePeriod)
    Spinner leavePeriod;
    /**
     * Leave types from the last successful types call; GetLeaveType and GetLeaveField search it,
     * and it stays null until that call returns.
     */
    List<LeaveTypesResponse> leaveResponse;
    /**
     * Spinner label to period code; the code goes into the saved LeaveInfo and decides the halving
     * in CheckLeaveCount.
     */
    Map<String, String> leavePeriodKeyValueMap = new HashMap<>();
    /**
     * Leave description to leave code, filled from the types response; when a description repeats,
     * the code of its last entry wins.
     */
    Map<String, String> leaveTypeKeyValueMap = new HashMap<>();
    User user;
    LeaveStatisticsResponse leaveStatistics;
    /**
     * Balances from getLeaveBalanceInfo, null until that call succeeds; GetLeaveTypeBalance
     * searches it by trimmed description.
     */
    List<LeaveBalanceInfo> leaveBalanceInfo;
    /**
     * Picked dates as day/month/year text, written only by onDateSet and null until a date is
     * picked; CheckLeaveCount and applyLeave parse them with DateUtil.
     */
    String fromDateString, toDateString;
    private int fromOrToValue; //1 for FromDate and 2 for ToDate
    /**
     * Balance of the type last looked up by GetLeaveTypeBalance, or null when that lookup found no
     * match.
     */
    Double leaveCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The types call starts before setContentView and bind. This works because it only
        // enqueues the request, and Retrofit on Android delivers its callback on the main thread
        // after onCreate has finished binding leaveType.
        populateLeaveKeyValueMap();
        // user supplies the pay code, employee name and ssn that applyLeave copies into the saved
        // LeaveInfo.
        user= SharedPreferencesUtil.getUserFromSharedPreferences(this.getApplicationContext());
        setContentView(R.layout.activity_apply_leave);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The up arrow shown here is handled as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    public void populateLeaveKeyValueMap() {
        // These labels have to match the leavePeriod spinner's entries, because CheckLeaveCount
        // and applyLeave look the selected label up in this map.
        leavePeriodKeyValueMap.put("Full Day", "N");
        leavePeriodKeyValueMap.put("First Half", "F");
        leavePeriodKeyValueMap.put("Second Half", "S");
        leavePeriodKeyValueMap.put("Three-Fourth", "Y");
        // getLeaveTypes returns as soon as the request is queued, so this log line runs before any
        // leave types arrive, and the catch sees only errors raised while building the request.
        try {
            getLeaveTypes();
            Log.d("ApplyLeaveActivity", "GetLeaveTypes executed successfully. Total Leave Types");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    Get the Leave Type Balance on every leave type selection.
    If a balance entry matches the selected leave type, stores its balance in leaveCount and returns it.
    Else, clears leaveCount and returns Not Known as the leave balance.
     */
    public String GetLeaveTypeBalance(String selectedLeaveType) {
        // Both sides are trimmed, so a description with a trailing space still matches the spinner
        // label; when descriptions repeat, the first matching entry wins.
        for (LeaveBalanceInfo leaveBalance : leaveBalanceInfo) {
            if(leaveBalance.getLeaveDescription().trim().equals(selectedLeaveType.trim())){
                leaveCount = leaveBalance.getLeaveBalance();
                return String.valueOf(leaveBalance.getLeaveBalance());
            }
        }
        // With no matching entry, leaveCount becomes null, so a later CheckLeaveCount refuses the
        // request for this type.
        leaveCount = null;
        return "Not Known";
    }

    /*
    Loads the leave balances of the user and shows the balance of the first leave type
     */
    private void getLeaveBalanceInfo() {
        // The dialog shown here is dismissed on every path through the callback below: success,
        // error status and failure.
        ProgressDialogUtil.showProgressDialog(this,getString(R.string.progressDialogCommonTitle),
                "Getting Leave  Balance Info..");
        // The date format lets Gson read timestamps in the balance response; getLeaveTypes uses a
        // default Gson instead.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();
        LeaveService service = retrofit.create(LeaveService.class);
        LeaveStatisticsRequest request = new LeaveStatisticsRequest();
        // The user is read again from shared preferences, replacing the value loaded in onCreate.
        user = SharedPreferencesUtil.getUserFromSharedPreferences(this.getApplicationContext());
        request.setPayCode(user.getPayCode());
        request.setCompanyCode(user.getCompanyCode());
        request.setSsn(user.getSsn());
        Call<List<LeaveBalanceInfo>> call = service.getLeaveBalanceInfo(request);
        call.enqueue(new Callback<List<LeaveBalanceInfo>>() {
            @Override
            public void onResponse(Call<List<LeaveBalanceInfo>> call, Response<List<LeaveBalanceInfo>> response) {

               if (response.isSuccessful()) {
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    leaveBalanceInfo = response.body();
                   // Labels the first balance entry, which need not be the type the spinner
                   // currently shows; GetLeaveTypeBalance also sets leaveCount to that entry's
                   // balance.
                   if (leaveBalanceInfo.size() > 0) {
                       countNumber.setText(leaveBalanceInfo.get(0).getLeaveDescription().trim() + " Balance is : " + GetLeaveTypeBalance(leaveBalanceInfo.get(0).getLeaveDescription().trim()));
                   }
               } else {
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                   Log.e("ApplyLeaveActivity", "LeaveBalanceInfo- Error. ");
               }


            }
            @Override
            public void onFailure(Call<List<LeaveBalanceInfo>> call, Throwable t) {
                 ProgressDialogUtil.hideAndDismissProgressDialog();
                Log.e("ApplyLeaveActivity", "LeaveBalanceInfo,OnFailure Error:" + CommonUtils.convertPrintStackTraceToString(t));
            }
        });
    }

     /*
    This method is not used anymore.
     */
    private void loadLeaveStatistics() {
        ProgressDialogUtil.showProgressDialog(this,getString(R.string.progressDialogCommonTitle),
                "Getting Leave  Count..");
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();
        DashboardService service = retrofit.create(DashboardService.class);
        LeaveStatisticsRequest request = new LeaveStatisticsRequest();
        user = SharedPreferencesUtil.getUserFromSharedPreferences(this.getApplicationContext());
        request.setPayCode(user.getPayCode());
        request.setCompanyCode(user.getCompanyCode());
        request.setSsn(user.getSsn());
        Call<LeaveStatisticsResponse> call = service.getLeaveStatistics(request);
        call.enqueue(new Callback<LeaveStatisticsResponse>() {
            @Override
            public void onResponse(Call<LeaveStatisticsResponse> call, Response<LeaveStatisticsResponse> response) {
                if (response.isSuccessful()) {
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    leaveStatistics = response.body();
                } else {
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    Log.e("ApplyLeaveActivity", "loadLeaveStatistics- Error. ");
                }
               }

            @Override
            public void onFailure(Call<LeaveStatisticsResponse> call, Throwable t) {
                 ProgressDialogUtil.hideAndDismissProgressDialog();
               Log.e("ApplyLeaveActivity","loadLeaveStatistics,OnFailure Error:"+CommonUtils.convertPrintStackTraceToString(t));


            }
        });
    }

    /*
    Get all the leave types applicable for the user based on companycode
     */
    public void getLeaveTypes() throws Exception{
        // The dialog is dismissed on each callback path, including the catch inside onResponse.
        ProgressDialogUtil.showProgressDialog(this,getString(R.string.progressDialogCommonTitle),
                "Getting Leave Types..");
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();
        LeaveService service = retrofit.create(LeaveService.class);
        LeaveTypesRequest leaveRequest = new LeaveTypesRequest();
        // Only the company code is sent, and it is read fresh from shared preferences rather than
        // from the user field.
        leaveRequest.setCompanyCode(SharedPreferencesUtil.getUserFromSharedPreferences(this.getApplicationContext()).getCompanyCode());
        Call<List<LeaveTypesResponse>> call = service.getLeaveTypes(leaveRequest);
        call.enqueue(new Callback<List<LeaveTypesResponse>>() {

            @Override
            public void onResponse(Call<List<LeaveTypesResponse>> call, Response<List<LeaveTypesResponse>> response) {
                if (response.isSuccessful()) {
                              ProgressDialogUtil.hideAndDismissProgressDialog();
                            try {
                                leaveResponse = response.body();
                                if (leaveResponse != null && leaveResponse.size() > 0) {
                                    // The loop copies each entry into a separate list for the
                                    // adapter and records its description-to-code pair in
                                    // leaveTypeKeyValueMap.
                                    ArrayList<LeaveTypesResponse> leavesTypesList = new ArrayList<LeaveTypesResponse>();
                                    for (int i = 0; i < leaveResponse.size(); i++) {
                                        leavesTypesList.add(leaveResponse.get(i));
                                        leaveTypeKeyValueMap.put(leaveResponse.get(i).getLeaveDescription(), leaveResponse.get(i).getLeaveCode());
                                        Log.d("ApplyLeaveActivity", "GetLeaveTypes executed successfully. Leave Type "+leaveResponse.get(i).toString());

                                    }

                                    // The spinner holds LeaveTypesResponse objects, and lookups
                                    // use the item's toString(). GetLeaveType, GetLeaveField and
                                    // leaveTypeKeyValueMap match only when toString() equals
                                    // getLeaveDescription().
                                    ArrayAdapter<LeaveTypesResponse> myAdapter = new ArrayAdapter<LeaveTypesResponse>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, leavesTypesList);
                                    // The balance call starts only after the adapter and listener
                                    // are set, so its callback finds the spinner filled. A null or
                                    // empty types list skips both and leaves the balance text
                                    // unset.
                                    leaveType.setAdapter(myAdapter);
                                    myAdapter.notifyDataSetChanged();
                                    leaveType.setOnItemSelectedListener(new mySpinnerListener());
                                    /**
                                     * Start leave balance updation on load of leave information
                                     */
                                   getLeaveBalanceInfo();

                                }
                                Log.d("ApplyLeaveActivity", "GetLeaveTypes executed successfully. Total Leave Types"+ leaveResponse.size());

                            } catch (Exception e) {
                                e.printStackTrace();
                                ProgressDialogUtil.hideAndDismissProgressDialog();
                            }
                } else {
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    // After an error status the spinner keeps no items, so a later tap on apply
                    // stops in isValidInput with the leave-types message.
                    Log.e("ApplyLeaveActivity", " GetLeaveTypes - Error:" + response.errorBody().toString());
                    Toast.makeText(getApplicationContext(),"There is a problem in getting leave types. Please try later! " , Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<List<LeaveTypesResponse>> call, Throwable t) {
                // On a network failure the user sees nothing beyond the dismissed dialog.
                ProgressDialogUtil.hideAndDismissProgressDialog();
                Log.e("ApplyLeaveActivity","GetLeaveTypes - OnFailure Error:"+CommonUtils.convertPrintStackTraceToString(t));

            }
        });

        }


    /*
            Date Picker Implementation
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear counts from zero, so one is added before padding: month 2 and day 5 become
        // "03" and "05", giving 05/03/ followed by the year.
        String month = "" +(monthOfYear+1);
        String day = "" +dayOfMonth;
        if((monthOfYear+1)<=9){
            month = "0"+(monthOfYear+1);
        }
        if(dayOfMonth<=9){
            day = "0"+dayOfMonth;
        }
        String date =  day+
                "/" + (month)+
                "/" + year;
        // fromDate or toDate sets fromOrToValue before the dialog opens; with any other value,
        // such as 0 before either field was tapped, the picked date is dropped.
        if (fromOrToValue == 1) {
            fromDateString = date;
            fromDate.setText(date);
        }
        else if (fromOrToValue == 2){
            toDateString =  date;
            toDate.setText(date);
        }
    }

    /*
    Handling Back arrow click event on Toolbar
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the toolbar's up arrow and acts like the back key; every other item goes to the
        // superclass.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /*
                Event handling for clicking on From Date field. Opens up the date picker dialog
     */
    @OnClick(R.id.fromDate)
    public void fromDate() {
        // The picker opens on today's date and reports back to onDateSet on this activity.
        fromOrToValue = 1;
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    /*
         Event handling for clicking on To Date field. Opens up the date picker dialog
    */
    @OnClick(R.id.toDate)
    public void toDate() {
        // Same picker as fromDate; only the flag differs, so onDateSet writes into the to-date
        // field and string.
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


    /*
      Inner class used to handle Spinner selection item listener to display current leave types balance dynamically.
      If leaveBalanceInfo is not null, sets the selected item in the text view and displays the leave balance dynamically
     */
    class mySpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView parent, View v, int position, long id) {
            leaveType.setSelection(position);
            // Child 0 is the view showing the chosen item; it can be null before layout, which is
            // why the color change is guarded.
            TextView selectedText = (TextView) parent.getChildAt(0);
            String selectedLeaveType = parent.getItemAtPosition(position).toString();
            if (selectedText != null) {
                selectedText.setTextColor(Color.BLACK);
            }
            // Selections made before the balances arrive change nothing here; getLeaveBalanceInfo
            // fills in the text once they do.
            if(leaveBalanceInfo!=null && leaveBalanceInfo.size()>0){
                countNumber.setText(selectedLeaveType + " Balance is : " + GetLeaveTypeBalance(selectedLeaveType));
            }

          }

        @Override
        public void onNothingSelected(AdapterView parent) {

        }
    }

    /*
    Used to fetch the LeaveType for each leave selection
     */
    public String GetLeaveType(String selectedLeave) {
        // Descriptions are compared exactly, without the trimming GetLeaveTypeBalance applies. The
        // empty result for no match never equals "l" in applyLeave, so the balance check is
        // skipped.
        for (LeaveTypesResponse leaveType : leaveResponse) {
            if(leaveType.getLeaveDescription().equals(selectedLeave)){
                return leaveType.getLeaveType();
            }
        }
        return "";
    }

    /*
    Returns the Leave Field id of the selected leave type. This value is used later in saving a leave application.
    */
    public String GetLeaveField(String selectedLeave) {
        // Uses the same exact match as GetLeaveType, and the first type with that description
        // supplies the id; with no match, the saved LeaveInfo gets an empty leave field.
        for (LeaveTypesResponse leaveType : leaveResponse) {
              if(leaveType.getLeaveDescription().equals(selectedLeave)){
                return leaveType.getLeaveFieldId();
            }
        }
        return "";

    }

    /*
    custom method called to check if applied leaves days do not exceed the current leave count
    returns true if the applied leave days are not more than the count, returns false otherwise

     */
    public boolean CheckLeaveCount() {
        boolean result;
        // The span counts both ends. From and to dates three days apart give days 4, and equal
        // dates give 1. With First Half, 4 becomes 2.0, which a balance of 1.5 refuses and a
        // balance of 2.0 allows.
        long days = getDifferenceDays(DateUtil.convertStringToDate(fromDateString), DateUtil.convertStringToDate(toDateString))+1;
        double leaveDays = days;
        // The period code comes from the spinner label through leavePeriodKeyValueMap. Only the
        // half-day periods, "F" and "S", count half.
        String period = leavePeriodKeyValueMap.get(leavePeriod.getSelectedItem().toString());
        if (period.equals("F") || period.equals("S")) {
            leaveDays = days / 2.0;
        }
        // leaveCount is the balance last shown, not necessarily that of the type now selected. An
        // unknown balance (null) is not enough for any request.
        if (leaveCount == null || leaveDays > leaveCount) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /*
          Utility Method used to get the difference of days between two dates
     */
    public static long getDifferenceDays(Date d1, Date d2) {
        // The result is d2 minus d1, so a d2 earlier than d1 gives a negative count.
        long diff = d2.getTime() - d1.getTime();
        // Rounded to whole days, so across a summer-time change a gap of 71 or 73 hours counts as 3 days.
        return Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
    }


    @OnClick(R.id.applyBtn)
    public void applyLeave(){

        // Validation comes first, so both date strings are set and the spinner has a selection
        // before the type lookup below.
        if(isValidInput()){
            String appliedLeaveType=GetLeaveType(leaveType.getSelectedItem().toString());
            boolean validLeaveCount=true;
            // Only the type whose code trims and lowercases to "l" is held to the balance; any
            // other type skips CheckLeaveCount and is sent as it stands.
            if(appliedLeaveType.trim().toLowerCase().equals("l")) {
                validLeaveCount = CheckLeaveCount();
                if(!validLeaveCount){
                    Toast.makeText(getApplicationContext(),"You don't have sufficient leave balance.",Toast.LENGTH_LONG).show();
                }
            }
            if(validLeaveCount){
                LeaveInfo leaveInfo = new LeaveInfo();
                leaveInfo.setPayCode(user.getPayCode());
                // The period label maps to its N, F, S or Y code and the type label maps to its
                // leave code; a label missing from either map yields null.
                leaveInfo.setIsHalfDay(leavePeriodKeyValueMap.get(leavePeriod.getSelectedItem().toString()));
                leaveInfo.setLeaveCode(leaveTypeKeyValueMap.get(leaveType.getSelectedItem().toString()));
                // The dates are parsed again from the picked strings, and the request date is the
                // device's current time.
                leaveInfo.setLeaveFrom(DateUtil.convertStringToDate(fromDateString));
                leaveInfo.setLeaveTo(DateUtil.convertStringToDate(toDateString));
                leaveInfo.setRequestedBy(user.getEmployeeName());
                leaveInfo.setRequestDate(new Date());
                leaveInfo.setSsn(user.getSsn());
                leaveInfo.setUserRemarks(userRemarks.getText().toString());
                leaveInfo.setLeaveField(GetLeaveField(leaveType.getSelectedItem().toString()));
                Log.d("LeaveInfoObject",leaveInfo.toString());
                try {
                    // callSaveLeave only queues the request, so this catch covers errors raised
                    // while building it, not the server's reply.
                    callSaveLeave(leaveInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    public boolean isValidInput() {
        boolean result = true;
        // Checks run in order and stop at the first failure, so only one message shows: missing
        // dates first, then a missing leave type, then the date order tested by DateUtil.
        if (StringUtil.isEmpty(fromDateString) || StringUtil.isEmpty(toDateString)) {
            result = false;
            Toast.makeText(getApplicationContext(),"Both From Date and To Date are required",Toast.LENGTH_SHORT).show();
        } else if (leaveType.getSelectedItem() == null) {
            // The leave types did not load, so there is no type to apply for.
            result = false;
            Toast.makeText(getApplicationContext(),"There is a problem in getting leave types. Please try later! ",Toast.LENGTH_SHORT).show();
        } else {
            if (!DateUtil.startDateIsBeforeEndDate(fromDateString, toDateString)) {
                result = false;
                Toast.makeText(getApplicationContext(),"From Date should be greater than To Date",Toast.LENGTH_SHORT).show();
            }
        }
        return result;
    }
    public void gotoDashboard() {
        // finish removes this form, so Back from the dashboard does not return to the request just
        // sent.
        Intent dashboardIntent = new Intent(this, DashBoardActivity.class);
        startActivity(dashboardIntent);
        finish();
    }

    /*
   Method used to Save a new leave for the user.
    */
    public void callSaveLeave(LeaveInfo leaveInfo) throws Exception{
        ProgressDialogUtil.showProgressDialog(this,getString(R.string.progressDialogCommonTitle),
                getString(R.string.progressDialogSaveLeave));
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();
        LeaveService service = retrofit.create(LeaveService.class);
        Call<ResponseBody> call = service.saveLeave(leaveInfo);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Boolean result = false;
                    try {
                        // The body is read as a boolean: "true" in any letter case counts as
                        // success, and any other text, or a read error that leaves result false,
                        // counts as failure.
                        result = Boolean.parseBoolean(response.body().string());
                        Log.d("ApplyLeaveActivity","saveLeave result is "+result);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    // When result is false, the dialog is dismissed and the form stays open with a
                    // message.
                    if (result )
                    {
                        // fromDateString and toDateString still hold the submitted dates here,
                        // because only onDateSet changes them.
                        Toast.makeText(getApplicationContext(),"Leave Applied from "+ fromDateString + "to"+ toDateString,Toast.LENGTH_SHORT).show();
                        gotoDashboard();

                    } else {
                        Toast.makeText(getApplicationContext(),"There is a problem in saving applied leave, please try later! " , Toast.LENGTH_SHORT).show();
                    }



                } else {
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    // The callback captures leaveInfo, so the log names the pay code of the
                    // request that failed.
                    Log.e("ApplyLeaveActivity", "callSaveLeave,Leave PayCode: " +  leaveInfo.getPayCode() + " Error:" + response.errorBody().toString());
                    Toast.makeText(getApplicationContext(),"There is a problem in saving applied leave, please try later! " , Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only logs the error; the form stays open with no message, and
                // the user can tap apply again.
                ProgressDialogUtil.hideAndDismissProgressDialog();
                Log.e("ApplyLeaveActivity","callSaveLeave,Leave PayCode: " + leaveInfo.getPayCode() + "OnFailure Error:" + CommonUtils.convertPrintStackTraceToString(t));
            }
        });
        }

}
