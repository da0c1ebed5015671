/*
 * Shows the signed-in employee's dashboard: a welcome line, a drawer whose menu depends on the
 * stored role, a two-column tile grid, a notification list, a leave-balance bar chart and, for
 * managers, a seven-count attendance summary. onCreate binds the views and reads the user, user
 * details and role from shared preferences. It then starts asynchronous loaders; each builds its
 * own Retrofit client, shows a progress dialog and fills its view in the callback. The bar chart
 * helpers read the leaveBalanceInfo field, so they depend on the leave-balance callback having
 * stored the response first. Drawer selections start other activities, and logout clears the
 * stored login.
 */
package com.lorviren.phoneapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorviren.phoneapp.adapter.AttendanceStatusAdapter;
import com.lorviren.phoneapp.adapter.DashBoardAdapter;
import com.lorviren.phoneapp.adapter.MessageAdapter;
import com.lorviren.phoneapp.service.AttendanceService;
import com.lorviren.phoneapp.service.DashboardService;
import com.lorviren.phoneapp.service.LeaveService;
import com.lorviren.phoneapp.service.MessageService;
import com.lorviren.phoneapp.utils.CommonUtils;
import com.lorviren.phoneapp.utils.ProgressDialogUtil;
import com.lorviren.phoneapp.utils.ServiceGenerator;
import com.lorviren.phoneapp.utils.SharedPreferencesUtil;
import com.lorviren.phoneapp.utils.SpacesItemDecoration;
import com.lorviren.phoneapp.vo.AttendanceStatusRequest;
import com.lorviren.phoneapp.vo.AttendanceStatusResponse;
import com.lorviren.phoneapp.vo.LeaveBalanceInfo;
import com.lorviren.phoneapp.vo.LeaveStatisticsRequest;
import com.lorviren.phoneapp.vo.LeaveStatisticsResponse;
import com.lorviren.phoneapp.vo.Message;
import com.lorviren.phoneapp.vo.User;
import com.lorviren.phoneapp.vo.UserDetails;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity is its own drawer listener, registered on navigationView in onCreate.
 */
public class DashBoardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.displayMessage)
    TextView displayMessage;

    /**
     * Holds the notification list. Its header is displayMessage, which loadMessages shows or
     * hides.
     */
    @Bind(R.id.holidayDetails)
    RecyclerView messageDetails;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.navigation_view)
    NavigationView navigationView;
    /**
     * The dashboard tiles, laid out by onCreate as a two-column grid.
     */
    @Bind(R.id.dashboard)
    RecyclerView recyclerView;
    @Bind(R.id.employeName)
    TextView employeeName;
    @Bind(R.id.StatusLabel)
    TextView statusLabel;
    /**
     * The stored user. Its pay code, company code and SSN go into the attendance and leave-balance
     * requests, and its company code selects the messages.
     */
    User user;

    /**
     * May be null. Only a non-null value whose isEnableMarkAttendance is false hides the
     * mark-attendance drawer item.
     */
    UserDetails userDetails;
    /**
     * Not bound by ButterKnife. onCreate looks it up directly and loadAttendanceStatus sets its
     * adapter.
     */
    GridView gridView;
    /**
     * 0 inflates R.menu.drawer and any other value inflates R.menu.drawer_manager. The value is
     * also handed to DashBoardAdapter.
     */
    private int roleId;
    /**
     * Stays null until a successful leave-balance response is stored here. getLeaveData and
     * getXAxisValues then read it.
     */
    List<LeaveBalanceInfo> leaveBalanceInfo;

    /**
     * Reads "roleId" where sign-in stores it, in SharedPreferencesUtil.SHARED_PREFERENCES. When the
     * key is absent it returns 10, which is nonzero and so selects the manager drawer.
     */
    public int getRoleIdFromPreferences() {
        return this.getSharedPreferences(SharedPreferencesUtil.SHARED_PREFERENCES, MODE_PRIVATE).getInt("roleId", 10);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        ButterKnife.bind(this);
        roleId = getRoleIdFromPreferences();
        user = SharedPreferencesUtil.getUserFromSharedPreferences(getApplicationContext());
        employeeName.setText("Welcome, " + user.getEmployeeName());
        userDetails = SharedPreferencesUtil.getUserDetailsFromSharedPreferences(getApplicationContext());

        // Copies roleId into a second preferences file, "DEMO_APP". Both branches below write the
        // same value with a synchronous commit, so only the menu resource they inflate differs.
        SharedPreferences sharedPreferences = this.getSharedPreferences("DEMO_APP", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        displayMessage.setText("Notifications");

        if (roleId == 0) {
            editor.putInt("roleId", roleId);
            editor.commit();
            navigationView.inflateMenu(R.menu.drawer);
        } else {
            editor.putInt("roleId", roleId);
            editor.commit();
            navigationView.inflateMenu(R.menu.drawer_manager);

        }

        // GridLayoutManager with span count 2 puts two tiles per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new SpacesItemDecoration(1));
        recyclerView.setAdapter(new DashBoardAdapter(this, roleId));
        // Must be assigned before loadAttendanceStatus runs, because that method's callback sets
        // this view's adapter.
        gridView = findViewById(R.id.attendStatGridView);


        // The manager check comes from SharedPreferencesUtil.isManager, not from roleId. The grid
        // and its label are made visible only when it passes; otherwise their visibility is
        // whatever the layout gives them.
        if (SharedPreferencesUtil.isManager(getApplicationContext())) {

            gridView.setVisibility(View.VISIBLE);
            statusLabel.setVisibility(View.VISIBLE);
            AttendanceStatusRequest attendanceStatusRequest=new AttendanceStatusRequest();
            attendanceStatusRequest.setPayCode(user.getPayCode());
            attendanceStatusRequest.setCompanyCode(user.getCompanyCode());
            attendanceStatusRequest.setSsn(user.getSsn());
            // The current moment of creation. The Gson converter in loadAttendanceStatus sends it
            // in the yyyy-MM-dd'T'HH:mm:ss pattern.
            attendanceStatusRequest.setAttendanceDate(Calendar.getInstance().getTime());
            // Anything thrown while building or enqueueing the call is printed so the rest of
            // onCreate still runs. Network and HTTP errors arrive in the callbacks instead.
            try {
                loadAttendanceStatus(attendanceStatusRequest);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        messageDetails.setLayoutManager(linearLayoutManager);
        messageDetails.addItemDecoration(new SpacesItemDecoration(2));
        user = SharedPreferencesUtil.getUserFromSharedPreferences(getApplicationContext());



        try {
            loadMessages();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The getSupportActionBar calls below configure the toolbar installed here, so they rely
        // on this order. The home indicator they set opens the drawer through
        // onOptionsItemSelected.
        setSupportActionBar(toolbar);
        navigationView.setNavigationItemSelectedListener(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_toggle);

        try {
            getLeaveBalanceInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Runs after the drawer menu has been inflated, because hideItem looks the item up in the
        // current menu. A null userDetails leaves the item visible.
        if (userDetails != null && userDetails.isEnableMarkAttendance() == false)
            hideItem();


    }


    /**
     * Posts the stored user's pay code, company code and SSN to LeaveService. A successful,
     * non-empty list is stored in the leaveBalanceInfo field and then drawn as a bar chart. Every
     * outcome dismisses the progress dialog, and errors are only logged.
     */
    private void getLeaveBalanceInfo() {

        ProgressDialogUtil.showProgressDialog(this, getString(R.string.progressDialogCommonTitle), "Getting Leave  Balance Info..");
        // Dates in bodies are written and parsed in this pattern, which has no time zone part. The
        // same Gson setup is repeated in each loader.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();

        LeaveService service = retrofit.create(LeaveService.class);
        LeaveStatisticsRequest request = new LeaveStatisticsRequest();
        user = SharedPreferencesUtil.getUserFromSharedPreferences(getApplicationContext());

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
                    // An empty list leaves the chart as it was.
                    if (leaveBalanceInfo.size() > 0)
                        PopulateBarChart(leaveBalanceInfo);
                } else {
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    Log.e("DashboardActivity", "LeaveBalanceInfo- Error. ");
                }

            }

            @Override
            public void onFailure(Call<List<LeaveBalanceInfo>> call, Throwable t) {
                ProgressDialogUtil.hideAndDismissProgressDialog();
                Log.e("DashboardActivity", "LeaveBalanceInfo,OnFailure Error:" + CommonUtils.convertPrintStackTraceToString(t));

            }
        });


    }

    /**
     * Needs the inflated menu to contain markAttendance, since findItem's result is used directly.
     */
    private void hideItem() {
        android.view.Menu navMenu = navigationView.getMenu();
        navMenu.findItem(R.id.markAttendance).setVisible(false);
    }


    private void loadLeaveStatistics() {
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.progressDialogCommonTitle), "Getting Dashboard Data..");
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();

        DashboardService service = retrofit.create(DashboardService.class);
        LeaveStatisticsRequest request = new LeaveStatisticsRequest();
        request.setPayCode(user.getPayCode());
        request.setCompanyCode(user.getCompanyCode());
        request.setSsn(user.getSsn());


        Call<LeaveStatisticsResponse> call = service.getLeaveStatistics(request);


        call.enqueue(new Callback<LeaveStatisticsResponse>() {

            @Override
            public void onResponse(Call<LeaveStatisticsResponse> call, Response<LeaveStatisticsResponse> response) {
                if (response.isSuccessful()) {
                    ProgressDialogUtil.hideAndDismissProgressDialog();

                } else {
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    Log.e("DashboardActivity", "loadLeaveStatistics- Error. ");
                }

            }

            @Override
            public void onFailure(Call<LeaveStatisticsResponse> call, Throwable t) {
                ProgressDialogUtil.hideAndDismissProgressDialog();
                Log.e("DashboardActivity", "loadLeaveStatistics,OnFailure Error:" + CommonUtils.convertPrintStackTraceToString(t));

            }
        });
    }

    /**
     * The toolbar's home button opens the drawer from the start edge. Every other item falls
     * through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;

    }

    /**
     * Each recognised drawer id starts its activity and returns true, which shows the item as
     * selected. An unknown id returns false. Only logout also finishes this activity.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        boolean result = true;
        int id = menuItem.getItemId();
        switch (id) {
            case R.id.attendenceDetails:
                Intent attendance = new Intent(DashBoardActivity.this, AttandanceActivity.class);
                startActivity(attendance);
                break;
            case R.id.leaveDetails:
                Intent leaveIntent = new Intent(DashBoardActivity.this, LeaveDetailActitivty.class);
                startActivity(leaveIntent);
                break;

            case R.id.applyLeave:
                Intent intent = new Intent(DashBoardActivity.this, ApplyLeaveActivity.class);
                startActivity(intent);
                break;
            case R.id.markAttendance:
                Intent cameraIntent = new Intent(DashBoardActivity.this, CameraActivity.class);
                startActivity(cameraIntent);
                break;
            case R.id.holidays:
                Intent holidayIntent = new Intent(DashBoardActivity.this, HolidayActivity.class);
                startActivity(holidayIntent);
                break;

            case R.id.changePassword:
                Intent changePassword = new Intent(DashBoardActivity.this, ChangePasswordActivity.class);
                startActivity(changePassword);
                break;
            case R.id.logout:
                // Stores a null login, then opens LoginActivity. finish removes the dashboard so
                // Back does not return to it.
                SharedPreferencesUtil.putLoginInSharedPreferences(null, getApplicationContext());
                Intent logoutIntent = new Intent(DashBoardActivity.this, LoginActivity.class);
                startActivity(logoutIntent);
                finish();
                break;
            case R.id.approveLeave:
                Intent approveIntent = new Intent(DashBoardActivity.this, ApproveLeaveActivity.class);
                startActivity(approveIntent);
                break;

            case R.id.addNotifications:
                Intent addMessages = new Intent(DashBoardActivity.this, MessageActivity.class);
                startActivity(addMessages);
                break;
            default:
                result = false;
                break;
        }

        return result;
    }


    /**
     * Loads the company's current messages into messageDetails. The header is shown only for a
     * non-null, non-empty list and hidden otherwise. On an error response or failure its
     * visibility is left unchanged.
     */
    public void loadMessages() throws Exception {
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.progressDialogCommonTitle), getString(R.string.progressDialogLoadMessages));
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();

        MessageService service = retrofit.create(MessageService.class);

        Call<List<Message>> call = service.loadCurrentDashboardMessages(user.getCompanyCode());

        call.enqueue(new Callback<List<Message>>() {

            @Override
            public void onResponse(Call<List<Message>> call, Response<List<Message>> response) {
                // The dialog is dismissed before the success check, so it closes on error
                // responses as well.
                ProgressDialogUtil.hideAndDismissProgressDialog();
                if (response.isSuccessful()) {
                    List<Message> messages = response.body();

                    // A null or empty list hides the header and keeps whatever adapter
                    // messageDetails already had.
                    if (messages != null && messages.size() > 0) {
                        displayMessage.setVisibility(View.VISIBLE);
                        messageDetails.setAdapter(new MessageAdapter(getApplicationContext(), messages));
                    } else
                        displayMessage.setVisibility(View.GONE);

                } else {
                    Log.e("MessageActivity", "loadMessages, Error. ");
                }

            }

            @Override
            public void onFailure(Call<List<Message>> call, Throwable t) {
                ProgressDialogUtil.hideAndDismissProgressDialog();
                Log.e("MessageActivity", "loadMessages,OnFailure Error:" + CommonUtils.convertPrintStackTraceToString(t));
            }
        });
    }

    /**
     * Sends the given request to AttendanceService and, on success, fills gridView with seven
     * counts in a fixed order: head, present, absent, leave, holiday, off, late. Error responses
     * and failures both log and show a short retry toast. The progress dialog is dismissed first
     * on every path.
     */
    public void loadAttendanceStatus(AttendanceStatusRequest attendanceStatusRequest)throws Exception{

        ProgressDialogUtil.showProgressDialog(this, getString(R.string.progressDialogCommonTitle), getString(R.string.progressDialogLoadMessages));
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();

        AttendanceService service = retrofit.create(AttendanceService.class);

        Call<AttendanceStatusResponse> call = service.getAttendanceStatus(attendanceStatusRequest);

        call.enqueue(new Callback<AttendanceStatusResponse>() {

            @Override
            public void onResponse(Call<AttendanceStatusResponse> call, Response<AttendanceStatusResponse> response) {
                ProgressDialogUtil.hideAndDismissProgressDialog();
                if (response.isSuccessful()) {
                    AttendanceStatusResponse attendanceStatusResponse=response.body();
                    // Position carries the meaning here: index 0 is the head count and index 6 the
                    // late count. AttendanceStatusAdapter receives them only as this array.
                    String countNumber[]={attendanceStatusResponse.getHeadCount(),
                            attendanceStatusResponse.getPresentCount(),
                            attendanceStatusResponse.getAbsentCount(),
                            attendanceStatusResponse.getLeaveCount(),
                            attendanceStatusResponse.getHolidayCount(),
                            attendanceStatusResponse.getOffCount(),
                            attendanceStatusResponse.getLateCount()};



                    gridView.setAdapter(new AttendanceStatusAdapter(getApplicationContext(),countNumber));


                } else {
                    Log.e("DashBoardActivity", "Error:" + response.errorBody().toString());
                    Toast.makeText(getApplicationContext(),"Error, please try again !!",Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<AttendanceStatusResponse> call, Throwable t) {
                ProgressDialogUtil.hideAndDismissProgressDialog();
                Log.e("DashBoardActivity", "OnFailure Error:" + CommonUtils.convertPrintStackTraceToString(t));
                Toast.makeText(getApplicationContext(),"Error, please try again !!",Toast.LENGTH_SHORT).show();
            }


        });
    }




    /**
     * Builds BarData from the leave-code labels and one data set of balances, then animates both
     * axes over 2000 ms and redraws.
     */
    private void PopulateBarChart(List<LeaveBalanceInfo> leaveBalanceInfo) {

        HorizontalBarChart barChart = findViewById(R.id.barChart);
        // Both helpers walk leaveBalanceInfo in the same order, so label i belongs to the entry
        // whose x index is i.
        BarData data = new BarData(getXAxisValues(),getLeaveData());
        barChart.setData(data); // set the data and list of lables into chart


        barChart.setDescription("Counts");  // set the description

        barChart.animateXY(2000, 2000);  // animate graph
        barChart.invalidate();
    }

    /**
     * Makes one BarEntry per leave record, with its balance cast to float as the value and its
     * position as the x index. For example, codes CL and SL with balances 4 and 2.5 give entries
     * (4, 0) and (2.5, 1). The bars are coloured from ColorTemplate.COLORFUL_COLORS.
     */
    private List<BarDataSet> getLeaveData() {
        ArrayList<BarEntry> valueSet1 = new ArrayList<BarEntry>();

        int i=0;
        for(LeaveBalanceInfo leaveBalance:leaveBalanceInfo){
            BarEntry barEntry = new BarEntry((float) leaveBalance.getLeaveBalance(), i++);
            valueSet1.add(barEntry);
        }

        BarDataSet barDataSet1 = new BarDataSet(valueSet1, "Leave Count");

        barDataSet1.setColors(ColorTemplate.COLORFUL_COLORS);
        List<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(barDataSet1);
        return dataSets;
    }

    /**
     * Returns the leave codes in list order, matching the x indexes getLeaveData assigns.
     */
    private ArrayList<String> getXAxisValues() {
        ArrayList<String> xAxis = new ArrayList<>();
        for (LeaveBalanceInfo leaveBalance : leaveBalanceInfo) {
            xAxis.add(leaveBalance.getLeaveCode());
        }

        return xAxis;
    }

}
