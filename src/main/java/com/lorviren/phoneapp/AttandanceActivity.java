/*
 * Shows a date-range attendance list for the signed-in user, or for an employee that a manager
 * picks from a spinner. onCreate fills the range with the first of the current month through
 * today, then either loads attendance directly or, for managers, first fetches the employee list
 * and loads attendance once the spinner is filled. The date fields open a picker, and onDateSet
 * writes the result back, using fromOrToValue to know which field was tapped. The search button
 * validates the range and sends the request again. Each request builds its own Retrofit client and
 * updates the list from an asynchronous callback.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorviren.phoneapp.adapter.AttendanceAdapter;
import com.lorviren.phoneapp.service.AttendanceService;
import com.lorviren.phoneapp.service.EmployeeService;
import com.lorviren.phoneapp.utils.CommonUtils;
import com.lorviren.phoneapp.utils.DateUtil;
import com.lorviren.phoneapp.utils.ProgressDialogUtil;
import com.lorviren.phoneapp.utils.ServiceGenerator;
import com.lorviren.phoneapp.utils.SharedPreferencesUtil;
import com.lorviren.phoneapp.utils.SpacesItemDecoration;
import com.lorviren.phoneapp.vo.AttendanceRequest;
import com.lorviren.phoneapp.vo.Attendence;
import com.lorviren.phoneapp.vo.Employee;
import com.lorviren.phoneapp.vo.EmployeeRequest;
import com.lorviren.phoneapp.vo.User;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AttandanceActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.fromDate)
    EditText mFromDate;

    @Bind(R.id.toDate)
    EditText mToDate;

    @Bind(R.id.btnSearch)
    Button mBtnSearch;

    @Bind(R.id.attendenceDetails)
    RecyclerView attendanceDetailsRecycler;

    @Bind(R.id.listOfEmployeeCV)
    CardView listOfEmployee;

    @Bind(R.id.listOfEmployeeSpinner)
    Spinner listOfEmployeeSpinner;

    /**
     * It is 1 while the from-date picker is open, 2 for the to-date picker, and 0 before any pick;
     * onDateSet ignores a result when it is neither 1 nor 2.
     */
    private int fromOrToValue;
    /**
     * These two strings are what isValidInput checks, while requests read the field texts;
     * onCreate and onDateSet update each string together with its field.
     */
    String fromDateString;
    String toDateString;

    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attandance);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The stored user supplies the codes for the manager's employee request and, for
        // non-managers, the pay code and ssn of each attendance request.
        user = SharedPreferencesUtil.getUserFromSharedPreferences(this);


        Calendar cal = Calendar.getInstance();
        // getActualMinimum for the day of month is 1, so this moves the calendar to the first of
        // the current month and keeps today's time.
        cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        fromDateString = DateUtil.convertDateToString(cal.getTime());
        mFromDate.setText(fromDateString);
        toDateString = DateUtil.convertDateToString(Calendar.getInstance().getTime());
        mToDate.setText(toDateString);


        LinearLayoutManager manager = new LinearLayoutManager(this);
        attendanceDetailsRecycler.setLayoutManager(manager);
        attendanceDetailsRecycler.addItemDecoration(new SpacesItemDecoration(2));


        // Managers must wait for the employee list, because the request reads the spinner's
        // selection; getAllEmployee calls loadAttendenceDetails only after filling the spinner.
        if (SharedPreferencesUtil.isManager(this)) {
            listOfEmployee.setVisibility(View.VISIBLE);
            EmployeeRequest employeeRequest = new EmployeeRequest();
            employeeRequest.setPayCode(user.getPayCode());
            employeeRequest.setCompanyCode(user.getCompanyCode());
            employeeRequest.setUserType(user.getUserType());
            try {
                getAllEmployee(employeeRequest, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            loadAttendenceDetails();
        }

    }

    /**
     * Sends the request without isValidInput, unlike the search button; exceptions while building
     * or sending it are printed and not rethrown.
     */
    public void loadAttendenceDetails() {
        try {
            getAttendenceDetails(getAttendanceRequest());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        switch (item.getItemId()) {
            //case occurs when back button pressed
            case android.R.id.home:
                onBackPressed();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.fromDate)
    public void fromDate() {
        // This is set before the dialog is shown so that the shared onDateSet callback writes to
        // the from field; the picker opens on today, not on the field's current date.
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

    @SuppressWarnings("unused")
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

    public void populateSpinner(Context context, List<Employee> employeeList) {
        // ArrayAdapter shows each Employee by its toString; with a non-empty list the spinner
        // starts on the first item, which getAttendanceRequest then uses.
        ArrayAdapter<Employee> adapter = new ArrayAdapter<Employee>(context, android.R.layout.simple_spinner_item, employeeList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        listOfEmployeeSpinner.setAdapter(adapter);
    }

    /**
     * Shows a progress dialog, then posts the request on a new Retrofit client whose Gson reads
     * dates in the yyyy-MM-dd'T'HH:mm:ss form. On success the dialog is hidden before
     * loadAttendenceDetails shows its own. On an error status or a failure only a log entry is
     * written, and the attendance list is not loaded.
     */
    public void getAllEmployee(final EmployeeRequest employeeRequest, final Context context) throws Exception {
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.progressDialogCommonTitle), getString(R.string.progressDialogLoadingEmployees));

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();

        final EmployeeService service =
                retrofit.create(EmployeeService.class);

        Call<List<Employee>> call = service.getAllEmployee(employeeRequest);
        call.enqueue(new Callback<List<Employee>>() {
            @Override
            public void onResponse(Call<List<Employee>> call, Response<List<Employee>> response) {
                if (response.isSuccessful()) {
                    List<Employee> employeeList = response.body();
                    populateSpinner(context, employeeList);
                    Log.d("LeaveDetailActivity", "OnResponse,employeeList size is " + employeeList.size());
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    loadAttendenceDetails();
                } else {
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    Log.e("LeaveDetailActivity", "getAllEmployee, " + "PayCode:" + employeeRequest.getPayCode() + " Error :" + response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<List<Employee>> call, Throwable t) {
                ProgressDialogUtil.hideAndDismissProgressDialog();
                Log.e("LeaveDetailActivity", "getAllEmployee, " + "PayCode:" + employeeRequest.getPayCode() + " OnFailure,Error :" + CommonUtils.convertPrintStackTraceToString(t));
            }
        });

    }

    /**
     * Shows a progress dialog and posts the request asynchronously, and the list is replaced in
     * the callback. The returned value is always false: it is set before the call completes and
     * never changed, so it says nothing about the outcome.
     */
    public boolean getAttendenceDetails(final AttendanceRequest request) throws Exception {
        boolean result = false;
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.progressDialogCommonTitle), getString(R.string.progressDialogGetAttendence));

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();

        final AttendanceService service =
                retrofit.create(AttendanceService.class);

        Call<Attendence> call = service.getAttendanceDetails(request);
        call.enqueue(new Callback<Attendence>() {
            @Override
            public void onResponse(Call<Attendence> call, Response<Attendence> response) {
                if (response.isSuccessful()) {
                    Attendence attendence = response.body();
                    // The size check reads the body's detail list, so a non-null body is expected
                    // to carry a non-null list.
                    if (attendence != null && attendence.getAttendenceDetails().size() > 0) {
                        Log.d("AttendanceActivity", "getAttendenceDetails,Paycode is" + attendence.getPayCode());
                    }
                    if (attendence != null) {
                        // Each success installs a new adapter, so the list shows only the latest
                        // range; a null body leaves the previous rows on screen.
                        attendanceDetailsRecycler.setAdapter(new AttendanceAdapter(getApplicationContext(), attendence.getAttendenceDetails()));
                    }
                    ProgressDialogUtil.hideAndDismissProgressDialog();

                } else {
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    Log.e("AttendanceActivity", "getAttendenceDetails, Error:" + response.errorBody().toString());
                }
            }

            @Override
            public void onFailure(Call<Attendence> call, Throwable t) {
                ProgressDialogUtil.hideAndDismissProgressDialog();
                Log.e("AttendanceActivity", "getAttendenceDetails, onFailure:" + CommonUtils.convertPrintStackTraceToString(t));
            }
        });

        return result;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String date;
        String month = "" + (monthOfYear + 1);
        String day = "" + dayOfMonth;
        if ((monthOfYear + 1) <= 9) {
            month = "0" + (monthOfYear + 1);
        }
        if (dayOfMonth <= 9) {
            day = "0" + dayOfMonth;
        }
        date = day + "/" + month + "/" + year;
        if (fromOrToValue == 1) {
            fromDateString = date;
            mFromDate.setText(date);
        } else if (fromOrToValue == 2) {
            toDateString = date;
            mToDate.setText(date);
        }
    }


    /**
     * Builds the request from the two field texts and from a pay code and ssn. These come from the
     * stored user, or for a manager from the spinner's selected Employee, which is assignable to
     * User. An empty spinner yields null here, and the exception raised when its pay code is read
     * is caught by either caller.
     */
    public AttendanceRequest getAttendanceRequest() {
        AttendanceRequest request = new AttendanceRequest();
        User localUser = user;
        if (SharedPreferencesUtil.isManager(this)) {
            localUser = (Employee) listOfEmployeeSpinner.getSelectedItem();
            Log.d("getAttendanceDetails", "Employee Name is " + user.getEmployeeName());
        }
        request.setFromDate(DateUtil.convertStringToDate(mFromDate.getText().toString()));
        request.setToDate(DateUtil.convertStringToDate(mToDate.getText().toString()));
        request.setPayCode(localUser.getPayCode());
        request.setSsn(localUser.getSsn());
        return request;
    }

    @OnClick(R.id.btnSearch)
    public void getAttendanceDetails() {
        // An invalid range shows a toast and sends nothing, so the list keeps its last contents.
        if (isValidInput()) {
            try {
                getAttendenceDetails(getAttendanceRequest());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public boolean isValidInput() {
        boolean valid = true;
        // Validity depends only on DateUtil.startDateIsBeforeEndDate for the two stored strings; a
        // false result shows the toast and the caller sends no request.
        if (!DateUtil.startDateIsBeforeEndDate(fromDateString, toDateString)) {
            valid = false;
            Toast.makeText(getApplicationContext(), "From Date should be greater than To Date", Toast.LENGTH_SHORT).show();
        }
        return valid;
    }
}
