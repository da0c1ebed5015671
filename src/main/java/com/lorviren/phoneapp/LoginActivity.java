/*
 * Runs the sign-in screen: login gathers the three text fields into a User, attemptLogin checks
 * that none is empty, and authenticateUser sends that User to the login endpoint. On success the
 * returned User is stored in shared preferences and getUserDetails makes a second request, whose
 * result is also stored before gotoDashBoard maps the stored user type to a role code and opens
 * the dashboard. Both requests run asynchronously through Retrofit, and each shows a progress
 * dialog that is hidden on every outcome. The user field, set in login, is where getUserDetails
 * later reads the credentials from.
 */
package com.lorviren.phoneapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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
import com.lorviren.phoneapp.utils.ServiceGenerator;
import com.lorviren.phoneapp.utils.SharedPreferencesUtil;
import com.lorviren.phoneapp.vo.LoginRequest;
import com.lorviren.phoneapp.vo.User;
import com.lorviren.phoneapp.vo.UserDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginActivity extends AppCompatActivity {

    // UI references.
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Bound to the displayMessage id; holds the pay code the user types.
     */
    @Bind(R.id.displayMessage) EditText userName;
    @Bind(R.id.passWord) EditText password;
    @Bind(R.id.companyCode) EditText companyCode;
    @Bind(R.id.rememberMe) CheckBox rememberMe;

    /**
     * Set by login before any request is made; getUserDetails depends on it being non-null.
     */
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run after setContentView, since the bound views are looked up in the inflated
        // layout, and before setSupportActionBar, which needs toolbar to be set.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
    }

    @OnClick(R.id.login) public void login() {
        // Empty fields still produce a User here; the empty check happens in attemptLogin, which
        // re-reads the fields rather than this object.
        String userNameString = String.valueOf(userName.getText());
        String pswdString = String.valueOf(password.getText());
        String company = String.valueOf(companyCode.getText());

        user = new User();
        user.setUserName(userNameString);
        user.setPassword(pswdString);
        user.setCompanyCode(company);
        attemptLogin(user);
    }

    /**
     * Maps the server's user type to the stored role code: "A" or "H" give 1 and anything else
     * gives 0, so "E" stores 0. roleId must not be null, since equals is called on it. finish
     * removes the login screen, so Back from the dashboard does not return here.
     */
    public void gotoDashBoard(String roleId) {
        Intent dashBoardIntent = new Intent(LoginActivity.this, DashBoardActivity.class);
        int roleCode = 0;
        if (roleId.equals("A") || roleId.equals("H")) {
            roleCode = 1;
        }
        putRoleIdInSharedPreferences(roleCode);
        startActivity(dashBoardIntent);
        finish();
    }


    /**
     * commit writes synchronously, so the role is saved before gotoDashBoard goes on to start the
     * next activity.
     */
    public void putRoleIdInSharedPreferences(int roleId) {
        SharedPreferences sharedPreferences = getSharedPreferences(SharedPreferencesUtil.SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("roleId", roleId);
        editor.commit();
    }

    /**
     * All three checks run even after one fails, so every empty field shows its own error, and
     * focusView ends up on the last failing field in the order company code, pay code, password.
     * Example: with company code and password empty, both get errors and focus goes to the
     * password field.
     */
    private void attemptLogin(User user) {
        // Reset errors.
        password.setError(null);
        userName.setError(null);
        companyCode.setError(null);

        // Store values at the time of the login attempt.
        String userNameValue = userName.getText().toString();
        String passwordValue = password.getText().toString();
        String companyCodeValue = companyCode.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a company code.
        if (TextUtils.isEmpty(companyCodeValue)) {
            companyCode.setError("Provide Company Code");
            focusView = companyCode;
            cancel = true;
        }

        // Check for a pay code.
        if (TextUtils.isEmpty(userNameValue)) {
            userName.setError("Provide Pay Code");
            focusView = userName;
            cancel = true;
        }

        // Check for a password.
        if(TextUtils.isEmpty(passwordValue)) {
            password.setError("Provide Password");
            focusView = password;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt login and focus a
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner, and kick off a background task to
            // perform the user login attempt.
            try {
                // Only exceptions thrown while setting up the request are caught below; errors
                // from the request itself are reported through the callbacks and never reach this
                // catch.
                authenticateUser(user);
            }
            catch (Exception e) {
                Log.i("LoginActivity", "authenticateUser " + e.getMessage());
                // Hides the dialog that authenticateUser may already have shown before it threw.
                ProgressDialogUtil.hideAndDismissProgressDialog();
                Toast.makeText(getApplicationContext(), "Error, please try again !!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Second step, run from the login callback once the User is stored. It builds the credentials
     * from the user field, not from the server's response.
     */
    private void getUserDetails() {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setUserName(user.getUserName());
        loginRequest.setPassword(user.getPassword());
        loginRequest.setCompanyCode(user.getCompanyCode());
        // The credentials are saved before the request is sent, so they stay stored even if this
        // request fails.
        if (rememberMe.isChecked()) {
            SharedPreferencesUtil.putLoginInSharedPreferences(loginRequest, getApplicationContext());
        }
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.progressDialogCommonTitle), "Getting User Details");

        // Dates must arrive in this pattern with no time zone part; a date in another shape makes
        // the body conversion fail, and that failure reaches onFailure.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();

        // A new Retrofit instance is built on every call, so the base URL is read from
        // ServiceGenerator each time.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();

        UserService service = retrofit.create(UserService.class);

        Call<UserDetails> call = service.getUserDetails(loginRequest);
        call.enqueue(new Callback<UserDetails>() {
            // Retrofit on Android delivers these callbacks on the main thread, so the dialog and
            // Toast calls here run on the UI thread.
            @Override
            public void onResponse(Call<UserDetails> call, Response<UserDetails> response) {
                if (response.isSuccessful()) {
                    // user object available
                    UserDetails userDetail = response.body();
                    Log.i("LoginActivity", "User Time Interval " + userDetail.getAutoUpdateTimeInterval());
                    SharedPreferencesUtil.putUserDetailsInSharedPreferences(userDetail, getApplicationContext());
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    // The role comes from the User that authenticateUser stored and that is read
                    // back here from shared preferences, not from userDetail.
                    gotoDashBoard(SharedPreferencesUtil.getUserFromSharedPreferences(getApplicationContext()).getUserType());
                } else {
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    Log.e("LoginActivity", "UserDetails . Error:" + response.errorBody().toString());
                    Toast.makeText(getApplicationContext(), "User doesn't exist!! ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserDetails> call, Throwable t) {
                ProgressDialogUtil.hideAndDismissProgressDialog();
                Log.e("LoginActivity", "User Time Interval " + userName.getText() + " OnFailure Error:" + CommonUtils.convertPrintStackTraceToString(t));
                Toast.makeText(getApplicationContext(), "Error, please try again !!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * First network step: it shows the login dialog, enqueues the login call and returns at once,
     * before any response arrives.
     */
    public void authenticateUser(User user) throws Exception {
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.progressDialogCommonTitle), getString(R.string.progressDialogLogin));

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();

        UserService service = retrofit.create(UserService.class);

        Call<User> call = service.login(user);
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response.isSuccessful()) {
                    // user object available
                    User userResponse = response.body();
                    Log.i("LoginActivity", "User name is " + userResponse.getPayCode());
                    // The User must be stored before getUserDetails runs, because gotoDashBoard
                    // later reads its user type back from shared preferences.
                    SharedPreferencesUtil.putUserInSharedPreferences(userResponse, getApplicationContext());
                    // The login dialog is hidden here, and getUserDetails then shows its own.
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    getUserDetails();

                } else {
                    // A non-2xx reply, such as a rejected login, ends the flow here with a Toast,
                    // and the form stays filled for another try.
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    // error response, no access to resource?
                    Log.e("LoginActivity", "authenticate,paycode: " + userName.getText() + "Error:" + response.errorBody().toString());
                    Toast.makeText(getApplicationContext(), "User doesn't exist!! ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // Network and parse failures land here; the dialog is hidden so the screen stays
                // usable.
                ProgressDialogUtil.hideAndDismissProgressDialog();
                Log.e("LoginActivity", "authenticate,paycode: " + userName.getText() + "OnFailure Error:" + CommonUtils.convertPrintStackTraceToString(t));
                Toast.makeText(getApplicationContext(), "Error, please try again !!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens registration on top of this screen without finishing it, so Back returns here.
     */
    @OnClick(R.id.register) public void register() {
        Intent registerIntent = new Intent(LoginActivity.this, RegisterActivity.class);
        startActivity(registerIntent);
    }


}
