/*
 * Lists pending leave records for a date range. onCreate defaults the range to one month ago
 * through today. For a manager it first loads the employee list into a spinner through
 * getAllEmployee, and that call's success callback then runs loadLeaveDetails. For anyone else
 * onCreate loads the stored user's leave directly. Tapping a date field records which field is
 * being edited in fromOrToValue, and onDateSet uses that to decide which string and text field to
 * update. The search button validates the range and reloads. Each network call builds its own
 * Retrofit with the same Gson date format and hides its progress dialog on every outcome.
 */
package com.lorviren.phoneapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorviren.phoneapp.adapter.LeaveDetailAdapter;
import com.lorviren.phoneapp.service.EmployeeService;
import com.lorviren.phoneapp.service.LeaveService;
import com.lorviren.phoneapp.utils.CommonUtils;
import com.lorviren.phoneapp.utils.DateUtil;
import com.lorviren.phoneapp.utils.ProgressDialogUtil;
import com.lorviren.phoneapp.utils.ServiceGenerator;
import com.lorviren.phoneapp.utils.SharedPreferencesUtil;
import com.lorviren.phoneapp.utils.SpacesItemDecoration;
import com.lorviren.phoneapp.utils.StringUtil;
import com.lorviren.phoneapp.vo.Employee;
import com.lorviren.phoneapp.vo.EmployeeRequest;
import com.lorviren.phoneapp.vo.LeaveDetailsRequest;
import com.lorviren.phoneapp.vo.LeaveInfo;
import com.lorviren.phoneapp.vo.User;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LeaveDetailActitivty extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    @Bind(R.id.leaveDetails)
    RecyclerView leaveDetailsRecycler;

    @Bind(R.id.fromDate)
    EditText fromDate;

    @Bind(R.id.toDate)
    EditText toDate;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.listOfEmployeeCV)
    CardView listOfEmployee;

    @Bind(R.id.listOfEmployeeSpinner)
    Spinner listOfEmployeeSpinner;

    /**
     * Holds the same text shown in fromDate. It is parsed back by DateUtil.convertStringToDate
     * whenever a request is built.
     */
    private String fromDateString;

    private String toDateString;

    /**
     * Set to 1 by fromDate() and to 2 by toDate() before the picker opens. It stays 0 until then,
     * and onDateSet ignores any value other than 1 or 2.
     */
    private int fromOrToValue;

    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_detail_actitivty);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        leaveDetailsRecycler.setLayoutManager(manager);
        leaveDetailsRecycler.addItemDecoration(new SpacesItemDecoration(3));

        Calendar cal = Calendar.getInstance();
        // Calendar.add rolls the year back when needed, so in January the default start falls in
        // December of the previous year.
        cal.add(Calendar.MONTH, -1);

        user = SharedPreferencesUtil.getUserFromSharedPreferences(this);

        fromDateString = DateUtil.convertDateToString(cal.getTime());
        fromDate.setText(fromDateString);

        toDateString = DateUtil.convertDateToString(Calendar.getInstance().getTime());
        toDate.setText(toDateString);

        // Managers skip the direct load, because the request reads the spinner selection, which
        // only exists once getAllEmployee succeeds. If that call fails, no leave is loaded until
        // Search is pressed.
        if(SharedPreferencesUtil.isManager(this)){
            listOfEmployee.setVisibility(View.VISIBLE);

            EmployeeRequest employeeRequest = new EmployeeRequest();
            employeeRequest.setPayCode(user.getPayCode());
            employeeRequest.setCompanyCode(user.getCompanyCode());
            employeeRequest.setUserType(user.getUserType());

            // getAllEmployee is declared to throw, so setup errors are printed here and the screen
            // stays without an employee list.
            try {
                getAllEmployee(employeeRequest, this);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        else {
            loadLeaveDetails();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // monthOfYear counts from zero, so one is added. For example, monthOfYear 2 and dayOfMonth
        // 5 give "05/03/" followed by the year.
        String month = (monthOfYear + 1) + "";
        String day = dayOfMonth + "";

        if ((monthOfYear + 1) <= 9) {
            month = "0" + (monthOfYear + 1);
        }

        if (dayOfMonth <= 9) {
            day = "0" + dayOfMonth;
        }

        String date = day + "/" + month + "/" + year;

        // The picked date is ignored if fromOrToValue is still 0, which happens when the picker
        // was opened some other way.
        if (fromOrToValue == 1) {

            fromDateString = date;
            fromDate.setText(date);

        } else if (fromOrToValue == 2) {
            toDateString = date;
            toDate.setText(date);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.btnSearch)
    public void searchLeaves(){
        // Nothing is sent when validation fails; isValidInput has already shown the reason as a
        // toast.
        if (isValidInput()) {
            loadLeaveDetails();
        }
    }

    public void loadLeaveDetails(){
        try {
            // An exception thrown while building or queuing the request ends up here. One example
            // is a manager whose spinner is empty, where getSelectedItem returns null. The user
            // then gets a toast instead of a crash.
            getLeaveDetails(getLeaveDetailsRequest());
        }catch(Exception e){
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "There is a problem in getting leave details, please try later! ", Toast.LENGTH_SHORT).show();
        }
    }

    public LeaveDetailsRequest getLeaveDetailsRequest(){
        // Defaults to the stored user and is replaced by the selected employee for managers. The
        // cast shows that Employee can stand in for User here.
        User localUser = user;
        if(SharedPreferencesUtil.isManager(this)){
            //get the selected employee
            localUser = (Employee) listOfEmployeeSpinner.getSelectedItem();
            Log.d("LeaveDetailActivity", "selected employee is "+listOfEmployeeSpinner.getSelectedItem().toString() +" payCode: "+localUser.getPayCode());
        }
        LeaveDetailsRequest leaveDetailsRequest = new LeaveDetailsRequest();
        leaveDetailsRequest.setPayCode(localUser.getPayCode());
        leaveDetailsRequest.setSsn(localUser.getSsn());
        // The status is fixed, so this screen only ever asks for pending leave.
        leaveDetailsRequest.setStatus("Pending");
        leaveDetailsRequest.setFromDate(DateUtil.convertStringToDate(fromDateString));
        leaveDetailsRequest.setToDate(DateUtil.convertStringToDate(toDateString));

        return leaveDetailsRequest;
    }

    public boolean isValidInput() {

        boolean valid = true;

        // Only the first failing check is reported. An empty date is caught before the order
        // check, which would otherwise be given an empty string to compare.
        if (StringUtil.isEmpty(fromDateString) || StringUtil.isEmpty(toDateString)) {
            valid = false;
            Toast.makeText(getApplicationContext(), "Both From Date and To Date are required", Toast.LENGTH_SHORT).show();
        } else if (!DateUtil.startDateIsBeforeEndDate(fromDateString, toDateString)) {
            valid = false;
            Toast.makeText(getApplicationContext(), "From Date should not be greater than To Date", Toast.LENGTH_SHORT).show();
        }

        return valid;
    }

    public void populateSpinner(Context context, List<Employee> employeeList){
       // ArrayAdapter labels each row with the Employee's toString, the same text logged when a
       // selection is used.
       ArrayAdapter<Employee> adapter = new ArrayAdapter<Employee>(context, android.R.layout.simple_spinner_item, employeeList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        listOfEmployeeSpinner.setAdapter(adapter);
    }


    @OnClick(R.id.fromDate)
    public void fromDate() {
        // Recorded before the dialog opens, because onDateSet is shared by both fields and has no
        // other way to tell them apart.
        fromOrToValue = 1;
        Calendar now = Calendar.getInstance();
        // The picker always opens on today's date, not on the date currently shown in the field.
        DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    @OnClick(R.id.toDate)
    public void toDate() {
        fromOrToValue = 2;
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    public void getAllEmployee(final EmployeeRequest employeeRequest, final Context context) throws Exception{
        // The dialog stays up until one of the callbacks below hides it.
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.progressDialogCommonTitle), getString(R.string.progressDialogLoadingEmployees));

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();

        EmployeeService service = retrofit.create(EmployeeService.class);

        Call<List<Employee>> call = service.getAllEmployee(employeeRequest);

        call.enqueue(new Callback<List<Employee>>() {
            @Override
            public void onResponse(Call<List<Employee>> call, Response<List<Employee>> response) {
                if (response.isSuccessful()) {
                    List<Employee> employeeList = response.body();

                    // The spinner is filled before loadLeaveDetails runs, because the request
                    // reads the spinner's current selection.
                    populateSpinner(context, employeeList);
                    Log.d("LeaveDetailActivity", "OnResponse,employeeList size is "+employeeList.size());
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    // loadLeaveDetails shows its own progress dialog, so this one is hidden first.
                    loadLeaveDetails();
                } else {
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    // On a non-2xx reply the spinner stays empty and no leave list is requested.
                    Log.e("LeaveDetailActivity", "getAllEmployee, PayCode:" + employeeRequest.getPayCode() + " Error :" + response.errorBody().toString());
                }

            }

            @Override
            public void onFailure(Call<List<Employee>> call, Throwable t) {
                ProgressDialogUtil.hideAndDismissProgressDialog();
                Log.e("LeaveDetailActivity", "getAllEmployee, PayCode:" + employeeRequest.getPayCode() +  " OnFailure,Error :" + CommonUtils.convertPrintStackTraceToString(t));

            }
        });
    }

    public void getLeaveDetails(final LeaveDetailsRequest leaveDetailsRequest) throws Exception{
        // Called from onCreate, from the employee callback and from the search button. Each call
        // builds a fresh request and client.
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.progressDialogCommonTitle), getString(R.string.progressDialogLoadingLeaveDetails));

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();

        LeaveService service = retrofit.create(LeaveService.class);

        Call<List<LeaveInfo>> call = service.getLeaveDetails(leaveDetailsRequest);

        call.enqueue(new Callback<List<LeaveInfo>>() {
            @Override
            public void onResponse(Call<List<LeaveInfo>> call, Response<List<LeaveInfo>> response) {
                if (response.isSuccessful()) {
                    List<LeaveInfo> leaveInfo = response.body();
                    // A new adapter per response replaces the previous search's results entirely.
                    leaveDetailsRecycler.setAdapter(new LeaveDetailAdapter(getApplicationContext(), leaveInfo));
                    Log.d("LeaveDetailActivity", "getLeaveDetails leaveInfo list is "+leaveInfo.size());
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                } else {
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    Log.e("LeaveDetailActivity", "getLeaveDetails, Error:" + response.errorBody().toString());
                    // Unlike onFailure below, an error response also tells the user, through a
                    // toast.
                    Toast.makeText(getApplicationContext(), "There is a problem in getting leave details, please try later! ", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<List<LeaveInfo>> call, Throwable t) {
                // On a network failure the previous results, if any, stay on screen, and the error
                // is only logged.
                ProgressDialogUtil.hideAndDismissProgressDialog();
                Log.e("LeaveDetailActivity", "getLeaveDetails, OnFailure Error:" + CommonUtils.convertPrintStackTraceToString(t));

            }
        });
    }


}
