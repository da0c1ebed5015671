/*
 * Lets the signed-in user change their password. onCreate binds the views and reads the stored
 * user. A button click checks that the two new-password fields match, builds a request from the
 * stored user's codes and the typed passwords, and posts it asynchronously. The callback hides the
 * progress dialog on every path, then either moves to the dashboard or shows a toast.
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

import com.lorviren.phoneapp.service.UserService;
import com.lorviren.phoneapp.utils.CommonUtils;
import com.lorviren.phoneapp.utils.ProgressDialogUtil;
import com.lorviren.phoneapp.utils.ServiceGenerator;
import com.lorviren.phoneapp.utils.SharedPreferencesUtil;
import com.lorviren.phoneapp.vo.ChangePasswordRequest;
import com.lorviren.phoneapp.vo.ChangePasswordResponse;
import com.lorviren.phoneapp.vo.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChangePasswordActivity extends AppCompatActivity {
    @Bind(R.id.current_password)
    EditText currentPassword;

    @Bind(R.id.new_password)
    EditText newPassword;

    @Bind(R.id.new_confirm_password)
    EditText newConfirmPassword;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Read from shared preferences in onCreate and used for the pay code, company code and ssn of
     * each request, so it must be set before callChangePassword runs.
     */
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        user = SharedPreferencesUtil.getUserFromSharedPreferences(getApplicationContext());
    }

    /**
     * The home id is the toolbar's up arrow enabled in onCreate; it acts like Back, and other
     * items go to the superclass.
     */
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

    @OnClick(R.id.change_password)
    public void callChangePassword() {
        // Only the two new fields are compared, as plain strings; the current password is not
        // checked here, and two empty new fields match and pass.
        if (!newPassword.getText().toString().equals(newConfirmPassword.getText().toString())) {
            newConfirmPassword.setError("New Password and Confirm Password do not match");
            newConfirmPassword.requestFocus();
            return;
        }
        // Any exception from building or sending the request is printed and not rethrown.
        try {
            changePassword(getChangePasswordRequest());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The confirm field is not sent; only the new password goes to the server, along with the
     * user's codes read in onCreate.
     */
    public ChangePasswordRequest getChangePasswordRequest() {
        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
        changePasswordRequest.setPayCode(user.getPayCode());
        changePasswordRequest.setCompanyCode(user.getCompanyCode());
        changePasswordRequest.setSsn(user.getSsn());
        changePasswordRequest.setCurrentPassword(currentPassword.getText().toString());
        changePasswordRequest.setNewPassword(newPassword.getText().toString());
        return changePasswordRequest;
    }

    /**
     * finish removes this screen, so Back from the dashboard does not return to the form.
     */
    public void gotoDashboard() {
        Intent dashboardIntent = new Intent(ChangePasswordActivity.this, DashBoardActivity.class);
        startActivity(dashboardIntent);
        finish();
    }

    public void changePassword(ChangePasswordRequest changePasswordRequest) throws Exception {

        // The dialog is hidden in each of the three callback paths below.
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.progressDialogCommonTitle), getString(R.string.progressDialogLogin));

        // A new Retrofit client with the default Gson converter is built on each call, pointed at
        // the base URL that ServiceGenerator reads from the application context.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();

        final UserService service =
                retrofit.create(UserService.class);

        Call<ChangePasswordResponse> call = service.changePassword(changePasswordRequest);
        // enqueue returns at once; Retrofit on Android delivers the callback on the main thread,
        // so the callback can show toasts and start activities.
        call.enqueue(new Callback<ChangePasswordResponse>() {
            @Override
            public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                // A 2xx response leads to the dashboard only when its result flag is true; else its
                // message is shown and the form stays open.
                if (response.isSuccessful()) {
                    ChangePasswordResponse changePasswordResponse = response.body();
                    Log.i("ChangePasswordActivity", "changePasswordResult is " + changePasswordResponse.isResult());
                    Log.i("ChangePasswordActivity", "changePassword Message is " + changePasswordResponse.getMessage());
                    if (!changePasswordResponse.isResult()) {
                        ProgressDialogUtil.hideAndDismissProgressDialog();
                        Toast.makeText(getApplicationContext(), changePasswordResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The user object read in onCreate is stored back before leaving; nothing in
                    // this class modifies it.
                    SharedPreferencesUtil.putUserInSharedPreferences(user, getApplicationContext());
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    gotoDashboard();
                } else {
                    // A non-2xx status and a network or conversion failure both end in the same
                    // generic toast; only the log tells them apart.
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    Log.e("ChangePasswordActivity", "Error:" + response.errorBody().toString());
                    Toast.makeText(getApplicationContext(), "Error, please try again !!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                ProgressDialogUtil.hideAndDismissProgressDialog();
                Log.e("ChangePasswordActivity", "OnFailure Error:" + CommonUtils.convertPrintStackTraceToString(t));
                Toast.makeText(getApplicationContext(), "Error, please try again !!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
