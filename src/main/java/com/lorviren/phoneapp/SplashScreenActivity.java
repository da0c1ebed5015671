/*
 * Checks at launch whether a saved login still works and routes the user to the dashboard or to
 * the login screen. onCreate starts the background service and then reads the saved login. With no
 * saved login it goes straight to the login page. Otherwise authenticateUser posts the credentials
 * with Retrofit, and on success getUserDetails makes a second request. Its result is saved, and
 * gotoDashBoard opens the dashboard after saving a 0/1 role flag. Both requests run
 * asynchronously, so the `user` field must be set before they start, and the stored User must be
 * written before the details callback reads it back.
 */
package com.lorviren.phoneapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorviren.phoneapp.background.BackgroundService;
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

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Filled from the saved login in checkUserIsLoggedIn and read again in getUserDetails, which
     * runs only after the login call succeeds.
     */
    User user;
    UserDetails userDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        //Start background service
        startService(new Intent(this, BackgroundService.class));
        // Any navigation happens later, in a network callback, so the splash layout stays on
        // screen until a response or failure arrives.
        checkUserIsLoggedIn();
    }

    public void checkUserIsLoggedIn() {

        LoginRequest loginDetails = SharedPreferencesUtil.getLoginFromSharedPreferences(getApplicationContext());
        // A null result means no saved credentials, so no request is made.
        if (loginDetails == null) {
            gotoLoginPage();
        } else {
            // Copies the three saved credentials into the request body for the login call.
            user = new User();
            user.setUserName(loginDetails.getUserName());
            user.setPassword(loginDetails.getPassword());
            user.setCompanyCode(loginDetails.getCompanyCode());

            // authenticateUser only builds and enqueues the call. An exception thrown here is only
            // logged, and no navigation follows.
            try {
                authenticateUser(user);
            } catch (Exception e) {
                Log.i("DashbaordActivity", "authenticateUser " + e.getMessage());
            }

        }
    }

    /**
     * Builds a Retrofit client with the default Gson converter against the base URL from
     * ServiceGenerator and enqueues a login call for user. A 2xx reply stores the returned User
     * and chains into getUserDetails. An HTTP error or a transport failure shows a toast and goes
     * back to the login page.
     */
    public void authenticateUser(final User user) throws Exception {

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();

        UserService service = retrofit.create(UserService.class);
        Call<User> call = service.login(user);

        // enqueue returns at once. Retrofit on Android delivers these callbacks on the main
        // thread, so they may touch views and start activities.
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call,
                                   Response<User> response) {
                if (response.isSuccessful()) {
                    User userResponse = response.body();
                    Log.i("SplashScreenActivity", "User name is " + userResponse.getPayCode());
                    // This must be stored before getUserDetails, whose success branch reads the
                    // stored user back to get its user type.
                    SharedPreferencesUtil.putUserInSharedPreferences(userResponse, getApplicationContext());
                    getUserDetails();
                } else {
                    // Reached for non-2xx replies, such as rejected credentials.
                    Log.e("DashboardActivity", "authenticate," + "paycode: " + user.getUserName() + "Error:" + response.errorBody().toString());
                    Toast.makeText(getApplicationContext(), "User doesn't exist!! ", Toast.LENGTH_SHORT).show();
                    gotoLoginPage();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // Reached when no HTTP reply is obtained, for example on a network error or when
                // the body cannot be converted.
                Log.e("DashboardActivity", "authenticate," + "paycode: " + user.getUserName() + "OnFailure Error:" + CommonUtils.convertPrintStackTraceToString(t));
                Toast.makeText(getApplicationContext(), "Error, please try again !!", Toast.LENGTH_SHORT).show();
                gotoLoginPage();
            }
        });
    }

    /**
     * Sends the same credentials again, as a LoginRequest, to fetch UserDetails. A progress dialog
     * is shown until the reply. On success the details are saved and the dashboard opens. On an
     * error or failure only a toast is shown, and the activity stays on the splash screen.
     */
    private void getUserDetails() {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setUserName(user.getUserName());
        loginRequest.setPassword(user.getPassword());
        loginRequest.setCompanyCode(user.getCompanyCode());

        // Each of the three callback branches below hides this dialog.
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.progressDialogCommonTitle), "Getting User Details");

        // Date fields in the UserDetails JSON are parsed with this pattern, year-month-day, a
        // literal T, then hours:minutes:seconds with no time zone. The default converter used for
        // login has no such pattern.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();


        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();

        UserService service = retrofit.create(UserService.class);
        Call<UserDetails> call = service.getUserDetails(loginRequest);

        call.enqueue(new Callback<UserDetails>() {
            @Override
            public void onResponse(Call<UserDetails> call,
                                   Response<UserDetails> response) {
                if (response.isSuccessful()) {
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    UserDetails userDetail = response.body();
                    Log.i("SplashScreenActivity", "User Time Interval " + userDetail.getAutoUpdateTimeInterval());
                    SharedPreferencesUtil.putUserDetailsInSharedPreferences(userDetail, getApplicationContext());
                    // Reads back the User stored after login, so the user type comes from the
                    // login reply, not from UserDetails.
                    gotoDashBoard(SharedPreferencesUtil.getUserFromSharedPreferences(getApplicationContext()).getUserType());
                } else {
                    ProgressDialogUtil.hideAndDismissProgressDialog();
                    Log.e("LoginActivity", "UserDetails " + ". Error:" + response.errorBody().toString());
                    Toast.makeText(getApplicationContext(), "User doesn't exist!! ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserDetails> call, Throwable t) {
                ProgressDialogUtil.hideAndDismissProgressDialog();
                Log.e("SplashSCreenActivity", "User Time Interval " + user.getUserName() + " OnFailure Error:" + CommonUtils.convertPrintStackTraceToString(t));
                Toast.makeText(getApplicationContext(), "Error, please try again !!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Maps the user type to a role flag: "A" or "H" give 1 and any other value gives 0. For
     * example, "H" becomes 1 and "E" becomes 0. roleId must not be null, because equals is called
     * on it.
     */
    public void gotoDashBoard(String roleId){
        Intent dashBoardIntent = new Intent(this,DashBoardActivity.class);
        // The 0/1 value follows the same rule as DashBoardAdapter, where 0 picks the employee
        // items and any other value the manager items.
        putRoleIdInSharedPreferences(roleId.equals("A") || roleId.equals("H")?1:0);
        startActivity(dashBoardIntent);
        // Finishing removes the splash from the back stack, so Back from the dashboard does not
        // return here.
        finish();
    }

    /**
     * Opens the login screen with CLEAR_TOP and NEW_TASK set, then finishes this activity so it is
     * not left behind it.
     */
    public void gotoLoginPage() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Stored as "roleId" in SharedPreferencesUtil.SHARED_PREFERENCES, private to the app. commit()
     * writes synchronously, so the value is saved before the dashboard starts.
     */
    public void putRoleIdInSharedPreferences(int roleId){
        SharedPreferences sharedpreferences = getSharedPreferences(SharedPreferencesUtil.SHARED_PREFERENCES, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("roleId",roleId);
        editor.commit();
    }

}
