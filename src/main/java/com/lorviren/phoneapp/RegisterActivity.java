/*
 * Registers a device user and learns which server to use. register packs the pay code, password
 * and company code into a RegisterUser, attemptRegister rejects the form if any field is empty,
 * and RegisterNewUser posts the RegisterUser through Retrofit. If the reply's config id is above
 * zero, the config is stored in shared preferences, its production URL is saved as the server
 * address, and the login screen replaces this one. Any other reply, or a failure, leaves the user
 * here with a Toast.
 */
package com.lorviren.phoneapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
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
import com.lorviren.phoneapp.vo.RegisterUser;
import com.lorviren.phoneapp.vo.ServerConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RegisterActivity extends AppCompatActivity {
        @Bind(R.id.toolbar) Toolbar toolbar;
        @Bind(R.id.displayMessage) EditText paycode;
        @Bind(R.id.password) EditText password;
        @Bind(R.id.companyCode) EditText companyCode;
        /**
         * Rebuilt from the current field text on each register click.
         */
        RegisterUser  registerUser;
        public static final String ROOT_URL = "http://203.0.113.10:90/";
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_register);
            ButterKnife.bind(this);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    /**
     * The RegisterUser is built before validation; attemptRegister re-reads the fields to check
     * them, rather than reading this object.
     */
    @OnClick(R.id.register) public void register() {
        registerUser = new RegisterUser();
        registerUser.setCompanyCode(String.valueOf(companyCode.getText()));
        registerUser.setPassword(String.valueOf(password.getText()));
        registerUser.setUsername(String.valueOf(paycode.getText()));
        try {
            attemptRegister(registerUser);
        } catch (Exception e) {
            Log.i("RegisterActivity", "registerUser -  " + e.getMessage());

        }

    }

    // Registers the user and stores the returned server configuration.
    private void RegisterNewUser(RegisterUser registerUser) {
        // The dialog is shown before the client is built, so each outcome in the callbacks below
        // hides it.
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.progressDialogCommonTitle), "Registering user..");
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();
        // The base URL is read from ServiceGenerator when the call is made, before this
        // registration saves any server address.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();

        UserService service = retrofit.create(UserService.class);
        Call<ServerConfig> call = service.registerUser(registerUser);
        call.enqueue(new Callback<ServerConfig>() {
            @Override
            public void onResponse(Call<ServerConfig> call, Response<ServerConfig> response) {
                if (response.isSuccessful()) {
                    // server config available
                    ServerConfig configResponse = response.body();
                    // The config id is the success signal: a 2xx reply with an id of 0 or below is
                    // reported the same way as an unknown user. Example: configId 5 stores the
                    // config and opens login, while configId 0 shows the error Toast.
                    if (configResponse.getConfigId() > 0) {
                        Log.i("RegisterUserActivity", "OnResponse,user registered successfully - " + configResponse.getProductionURL());
                        ProgressDialogUtil.hideAndDismissProgressDialog();
                        Toast.makeText(getApplicationContext(), "User registered successfully", Toast.LENGTH_SHORT).show();
                        // Both the config and the production URL are saved before gotoLoginPage is
                        // called.
                        SharedPreferencesUtil.putServerConfigInSharedPreferences(configResponse, getApplicationContext());
                        SharedPreferencesUtil.setServerIPAddress(getApplicationContext(),configResponse.getProductionURL());
                        gotoLoginPage();
                    } else {
                        ProgressDialogUtil.hideAndDismissProgressDialog();
                        Log.i("RegisterUserActivity", "Error");
                        Toast.makeText(getApplicationContext(), "No such user exist. ", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // A non-2xx status gets the same message as a config id of zero or below.
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    // error response, no access to resource?
                    Log.i("RegisterUserActivity", "response.isSuccessful() false");
                    Toast.makeText(getApplicationContext(), "No such user exist. ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ServerConfig> call, Throwable t) {
                // Network and parse failures get a different message from a rejected user.
                ProgressDialogUtil.hideAndDismissProgressDialog();
                Log.e("RegisterUserActivity", CommonUtils.convertPrintStackTraceToString(t));
                Toast.makeText(getApplicationContext(), "An error occurred. Contact system admin.", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * finish removes the registration screen, so Back from login does not reopen it.
     */
    private void gotoLoginPage() {
        Intent loginIntent = new Intent(RegisterActivity.this, LoginActivity.class);
        startActivity(loginIntent);
        finish();
    }

    /**
     * Every check runs, so each empty field gets its own error, and focusView is left on the last
     * failing field in the order pay code, password, company code. Example: with pay code and
     * company code empty, both are marked and focus goes to the company code field.
     * RegisterNewUser is called only when all three fields have text.
     */
    private void attemptRegister(RegisterUser registerUser) {
        // Reset errors.
        password.setError(null);
        paycode.setError(null);
        companyCode.setError(null);

        // Store values at the time of the register attempt.
        String paycodeValue = paycode.getText().toString();
        String passwordValue = password.getText().toString();
        String companyCodeValue = companyCode.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a pay code.
        if (TextUtils.isEmpty(paycodeValue)) {
            paycode.setError("Provide Pay Code");
            focusView = paycode;
            cancel = true;
        }

        // Check for a password.
        if(TextUtils.isEmpty(passwordValue)) {
            password.setError("Provide Password");
            focusView = password;
            cancel = true;
        }

        // Check for a company code.
        if (TextUtils.isEmpty(companyCodeValue)) {
            companyCode.setError("Provide Company Code");
            focusView = companyCode;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt registration and focus a
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner, and kick off a background task to
            // perform the registration.
            RegisterNewUser(registerUser);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = false;
        switch(item.getItemId()) {
            // The up arrow behaves like Back and closes this screen.
            case android.R.id.home:
                onBackPressed();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }
}
