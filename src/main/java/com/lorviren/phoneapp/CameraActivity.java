/*
 * Runs in a fixed order. onCreate starts the camera app, and onActivityResult stops on a cancelled
 * or foreign result. It then reads the last known location once and looks up its address before
 * markAttendance uploads a JPEG of the photo. The two callbacks are the only places that hide the
 * progress dialog and close the screen. The progress dialog is the single static one in
 * ProgressDialogUtil. When there is no location, the screen stays open behind the settings prompt
 * and nothing is sent.
 */
package com.lorviren.phoneapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorviren.phoneapp.service.AttendanceService;
import com.lorviren.phoneapp.utils.CommonUtils;
import com.lorviren.phoneapp.utils.GPSTracker;
import com.lorviren.phoneapp.utils.GeoLocator;
import com.lorviren.phoneapp.utils.ProgressDialogUtil;
import com.lorviren.phoneapp.utils.ServiceGenerator;
import com.lorviren.phoneapp.utils.SharedPreferencesUtil;
import com.lorviren.phoneapp.vo.GeoAddress;
import com.lorviren.phoneapp.vo.User;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Marks attendance with a photo: the camera app takes it, then the photo goes to the server with
 * the user's codes, the location and its address. The server's reply is shown and the screen
 * closes.
 */
public class CameraActivity extends AppCompatActivity {

    /**
     * onActivityResult checks for this code; a result carrying any other code closes the screen.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen re-created while the camera app is in front gets that photo; it asks for none.
        if (savedInstanceState == null) {
            // The photo comes back through onActivityResult with REQUEST_IMAGE_CAPTURE as its
            // request code.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera app returns a small photo in the "data" extra; without one nothing is sent.
        if (requestCode != REQUEST_IMAGE_CAPTURE || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            // A cancelled camera, a foreign request or a missing extra closes the screen without
            // contacting the server.
            finish();
            return;
        }
        // The tracker reads one last-known fix when it is built, trying GPS first and then the
        // network, and both getters below return that same fix.
        GPSTracker gps = new GPSTracker(this);
        // Without a location nothing is sent: the user is asked to turn it on.
        if (!gps.canGetLocation()) {
            gps.showSettingsAlert();
            return;
        }
        // Starts empty so that if the lookup throws, every address part stays null and textPart
        // leaves it out of the upload.
        GeoAddress geoAddress = new GeoAddress();
        try {
            geoAddress = GeoLocator.GetAddress(getApplicationContext(), gps.getLatitude(), gps.getLongitude());
        } catch (IOException e) {
            Log.e("CameraActivity", "GetAddress, " + CommonUtils.convertPrintStackTraceToString(e));
        }
        // The thumbnail is taken from the extra under the key "data" and cast to Bitmap.
        markAttendance((Bitmap) data.getExtras().get("data"), gps.getLatitude(), gps.getLongitude(), geoAddress);
    }

    /**
     * A null value leaves its part out of the request.
     */
    private RequestBody textPart(Object value) {
        // Numbers go through String.valueOf, so a latitude of 12.5 is sent as "12.5". The
        // coordinates are autoboxed doubles and are never null, so they are always sent.
        return value == null ? null : RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value));
    }

    public void markAttendance(Bitmap photo, double latitude, double longitude, GeoAddress geoAddress) {
        // Shown before the call starts; each callback below hides it, since a newer show would
        // also replace it.
        ProgressDialogUtil.showProgressDialog(this, getString(R.string.progressDialogCommonTitle), "Marking Attendance..");
        User user = SharedPreferencesUtil.getUserFromSharedPreferences(getApplicationContext());

        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Quality 90 out of 100; the whole JPEG is held in memory as bytes for the request body.
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The service leaves the photo's part unnamed, so the part carries its own form name.
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", "attendance.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), jpeg.toByteArray()));

        // Dates would be read and written like 2030-01-31T09:00:00, but this call's reply is a
        // plain list of strings.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();
        // A new client is built on each upload, with the base URL read from ServiceGenerator at
        // that moment.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();

        AttendanceService service = retrofit.create(AttendanceService.class);
        // The argument order must match AttendanceService.markAttendance: image, latitude,
        // longitude, company code, pay code, ssn, card number, then the six address parts. Null
        // values drop their parts.
        Call<List<String>> call = service.markAttendance(image, textPart(latitude), textPart(longitude),
                textPart(user.getCompanyCode()), textPart(user.getPayCode()), textPart(user.getSsn()), textPart(user.getCardNo()),
                textPart(geoAddress.getAddressline()), textPart(geoAddress.getCity()), textPart(geoAddress.getState()),
                textPart(geoAddress.getCountry()), textPart(geoAddress.getZipCode()), textPart(geoAddress.getKnownName()));
        // Retrofit on Android delivers both callbacks on the main thread, so the dialog and toasts
        // can be touched directly.
        call.enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                ProgressDialogUtil.hideAndDismissProgressDialog();
                if (response.isSuccessful()) {
                    // Each string in the reply becomes one line, so ["Marked", "09:05"] shows as
                    // two lines.
                    Toast.makeText(getApplicationContext(), TextUtils.join("\n", response.body()), Toast.LENGTH_LONG).show();
                } else {
                    Log.e("CameraActivity", "markAttendance, Error:" + response.errorBody().toString());
                    Toast.makeText(getApplicationContext(), "Error, please try again !!", Toast.LENGTH_SHORT).show();
                }
                // The screen closes whatever the reply, so a retry means opening it again.
                finish();
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                ProgressDialogUtil.hideAndDismissProgressDialog();
                // Network or parsing failures land here rather than in onResponse, so they are
                // logged with the full stack trace.
                Log.e("CameraActivity", "markAttendance, OnFailure Error:" + CommonUtils.convertPrintStackTraceToString(t));
                Toast.makeText(getApplicationContext(), "Error, please try again !!", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
