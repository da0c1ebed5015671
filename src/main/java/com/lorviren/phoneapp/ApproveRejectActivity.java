/*
 * Lets an approver approve or reject one leave application. onCreate fills the read-only fields
 * from intent extras and loads the signed-in user. Both buttons build an ApproveLeave from the
 * intent's application number, the approver's ssn, a status flag and the typed remarks, then post
 * it through Retrofit. A reply body of "true" shows the success message, then opens a fresh
 * ApproveLeaveActivity and finishes this screen. Every other outcome keeps this screen open.
 */
package com.lorviren.phoneapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorviren.phoneapp.service.LeaveService;
import com.lorviren.phoneapp.utils.CommonUtils;
import com.lorviren.phoneapp.utils.DateUtil;
import com.lorviren.phoneapp.utils.ProgressDialogUtil;
import com.lorviren.phoneapp.utils.ServiceGenerator;
import com.lorviren.phoneapp.utils.SharedPreferencesUtil;
import com.lorviren.phoneapp.vo.ApproveLeave;
import com.lorviren.phoneapp.vo.User;

import java.io.IOException;
import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApproveRejectActivity extends AppCompatActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.fromDate)
    TextView fromDate;

    @Bind(R.id.toDate)
    TextView toDate;

    @Bind(R.id.payCode)
    TextView payCode;

    @Bind(R.id.leaveType)
    TextView leaveType;

    @Bind(R.id.leaveCount)
    TextView leaveCount;

    @Bind(R.id.userRemarks)
    TextView userRemarks;

    @Bind(R.id.approverRemakrs)
    EditText approverRemarks;

    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_reject);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        payCode.setText(intent.getStringExtra("payCode"));
        // The fromDate and toDate extras must be Date objects; any other type makes the cast
        // throw.
        fromDate.setText(DateUtil.convertDateToString((Date)intent.getSerializableExtra("fromDate")));
        toDate.setText(DateUtil.convertDateToString((Date)intent.getSerializableExtra("toDate")));
        // The leave type field shows the extra named leaveStatus.
        leaveType.setText(intent.getStringExtra("leaveStatus"));
        // The leaveCount extra must be a Double. String.valueOf(Object) is chosen here, so 1.5
        // shows as "1.5", 2 as "2.0", and a missing extra as "null".
        leaveCount.setText(String.valueOf((Double)intent.getSerializableExtra("leaveCount")));
        userRemarks.setText(intent.getStringExtra("userRemarks"));
        // Both button handlers read this user's ssn as the approver.
        user = SharedPreferencesUtil.getUserFromSharedPreferences(getApplicationContext());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean val = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                val = true;
                break;
            default:
                val = super.onOptionsItemSelected(item);
        }
        return val;
    }

    @OnClick(R.id.approveBtn)
    public void approveLeave() {
        final ApproveLeave approveLeave = new ApproveLeave();
        // The application number is read from the intent at click time and must be a Long.
        approveLeave.setApplicationNo((Long)getIntent().getSerializableExtra("applicationNo"));
        approveLeave.setApprovedBy(user.getSsn());
        // true marks an approval; rejectLeave sends the same fields with false.
        approveLeave.setLeaveStatus(true);
        approveLeave.setLeaveRemark(approverRemarks.getText().toString());
        // Only exceptions thrown before the call is queued reach this catch. They are printed, and
        // the user sees nothing.
        try {
            approveLeave(approveLeave, "Leave approved successfully");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.rejectBtn)
    public void rejectLeave() {
        final ApproveLeave approveLeave = new ApproveLeave();
        approveLeave.setApplicationNo((Long)getIntent().getSerializableExtra("applicationNo"));
        approveLeave.setApprovedBy(user.getSsn());
        approveLeave.setLeaveStatus(false);
        approveLeave.setLeaveRemark(approverRemarks.getText().toString());
        try {
            approveLeave(approveLeave, "Leave rejected successfully");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishing here means back does not return to this screen. The new list screen reloads with
     * its default one-month range.
     */
    public void gotoApproveListDashboard() {
        Intent approveListIntent = new Intent(this, ApproveLeaveActivity.class);
        startActivity(approveListIntent);
        finish();
    }

    public void approveLeave(final ApproveLeave approveLeave, final String successMsg) throws Exception {
        ProgressDialogUtil.showProgressDialog(ApproveRejectActivity.this, getString(R.string.progressDialogCommonTitle), getString(R.string.progressDialogApproveLeave));

        // Unlike the list screen, this uses default Gson with no date format set.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();

        LeaveService service = retrofit.create(LeaveService.class);
        // The raw ResponseBody keeps the reply as plain text, so it can be read as a boolean
        // below.
        Call<ResponseBody> call = service.approveLeave(approveLeave);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Boolean result = false;
                    try {
                        // Only the text "true", in any case, counts as success. Any other body, or
                        // a read failure, leaves result false: an error toast shows and the screen
                        // stays open.
                        result = Boolean.parseBoolean(response.body().string());
                        Log.i("ApproveLeaveResult", "result is " + result);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The dialog is dismissed whether or not the body could be read.
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    if (result) {
                        Toast.makeText(getApplicationContext(), successMsg, Toast.LENGTH_SHORT).show();
                        gotoApproveListDashboard();
                    } else {
                        Toast.makeText(getApplicationContext(), "Error, please try again !!", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    // Any non-2xx reply shows the same user message, whatever the server's error.
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    Log.e(ApproveRejectActivity.class.getSimpleName(),"approveLeave,applicationNo:"+approveLeave.getApplicationNo()+"Error:" + response.errorBody().toString());
                    Toast.makeText(getApplicationContext(), "User doesn't exist!! ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure dismisses the dialog and only logs. No toast appears, so the
                // approver can tap again.
                ProgressDialogUtil.hideAndDismissProgressDialog();
                Log.e(ApproveRejectActivity.class.getSimpleName(),"approveLeave,applicationNo:"+approveLeave.getApplicationNo()+"onFailure Error:" + CommonUtils.convertPrintStackTraceToString(t));
            }
        });
        }
    }
