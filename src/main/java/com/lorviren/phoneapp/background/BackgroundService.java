/*
 * Runs one attendance pass each time it is started, then stops itself and sets an alarm to start
 * itself again. onStartCommand reads the stored user details. When marking and auto-marking are
 * both enabled and the current time falls in the shift window, it reads a GPS fix and fills an
 * AttendanceUpdateRequest from the stored user and a reverse-geocoded address. It then posts the
 * request asynchronously through Retrofit. stopSelf then triggers onDestroy, whose wake-up alarm
 * restarts this service after the configured interval, or after five minutes when no details are
 * stored.
 */
package com.lorviren.phoneapp.background;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorviren.phoneapp.service.AttendanceService;
import com.lorviren.phoneapp.utils.CommonUtils;
import com.lorviren.phoneapp.utils.GPSTracker;
import com.lorviren.phoneapp.utils.GeoLocator;
import com.lorviren.phoneapp.utils.ServiceGenerator;
import com.lorviren.phoneapp.utils.SharedPreferencesUtil;
import com.lorviren.phoneapp.vo.AttendanceUpdateRequest;
import com.lorviren.phoneapp.vo.GeoAddress;
import com.lorviren.phoneapp.vo.User;
import com.lorviren.phoneapp.vo.UserDetails;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BackgroundService extends Service {
    double latitude, longitude;
    GPSTracker gps;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("BS.onStartCommand", "onStartCommand is called");
        UserDetails userDetails = SharedPreferencesUtil.getUserDetailsFromSharedPreferences(getApplicationContext());
        if (userDetails != null) {
            // The && chain short-circuits, so the shift window is checked only when both flags are
            // set.
            if (userDetails.isEnableMarkAttendance() && userDetails.isEnableAutoMarkAttendance() && checkShiftStartEndTime(userDetails)) {
                gps = new GPSTracker(this);
                if (gps.canGetLocation()) {
                    latitude = gps.getLatitude();
                    longitude = gps.getLongitude();
                    AttendanceUpdateRequest req = new AttendanceUpdateRequest();
                    User user = SharedPreferencesUtil.getUserFromSharedPreferences(getApplicationContext());
                    if (user != null) {
                        req.setPayCode(user.getPayCode());
                        req.setSsn(user.getSsn());
                        req.setLatitude(latitude);
                        req.setLongitude(longitude);
                        req.setCardNo(user.getCardNo());
                        req.setCompanyCode(user.getCompanyCode());
                        // If geocoding throws, the address stays null and the request is still
                        // sent with coordinates and user fields only.
                        GeoAddress geoAddress = null;
                        try {
                            geoAddress = GeoLocator.GetAddress(getApplicationContext(), latitude, longitude);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (geoAddress != null) {
                            req.setAddressLine(geoAddress.getAddressline());
                            req.setCity(geoAddress.getCity());
                            req.setState(geoAddress.getState());
                            req.setCountry(geoAddress.getCountry());
                            req.setZipCode(geoAddress.getZipCode());
                            req.setKnownName(geoAddress.getKnownName());
                        }
                        // The call only enqueues the request. Its callback runs after
                        // onStartCommand has returned and stopSelf has been called.
                        try {
                            markUserAttendance(req);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // can't get location
                    // GPS or Network is not enabled
                    // Ask user to enable GPS/network in settings
                    gps.showSettingsAlert();
                }
            }
        }
        // Every path reaches these lines, including when no user details are stored, so each start
        // ends the service and triggers the rescheduling in onDestroy.
        showTime();
        stopSelf();
        // The system does not recreate the service after it is killed; repeated runs depend on the
        // alarm set in onDestroy.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Builds a new Gson and Retrofit on each call and reads the base URL each time, so a changed
     * server address takes effect on the next pass. The date format applies to any Date fields in
     * the request.
     */
    public void markUserAttendance(AttendanceUpdateRequest attendenceUpdateRequest) throws Exception {

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(
                        GsonConverterFactory.create(gson))
                .baseUrl(ServiceGenerator.getBaseURL(getApplicationContext()))
                .build();

        AttendanceService service =
                retrofit.create(AttendanceService.class);
        Call<Boolean> call = service.updateAttendence(attendenceUpdateRequest);
        // Outcomes are only logged and not retried; the next alarm-driven pass builds and sends a
        // fresh request.
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if (response.isSuccessful()) {
                    Log.i("BackgroundService","OnResponse. Attendance Updated successfully");
                } else {
                    // Reading the error body can throw IOException, which is caught and printed
                    // here.
                    try {
                        Log.e("BackgroundService","Error :"+ response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                Log.e("BackgroundService", "OnFailure,Error :"+ CommonUtils.convertPrintStackTraceToString(t));
            }
        });
    }

    /**
     * Logs the current time twice, as Date.toString on stdout and in yyyy-MM-dd HH:mm:ss form. It
     * marks both the end of onStartCommand and onDestroy.
     */
    public void showTime() {
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        Log.i("Time", "DateTime is " + formattedDate);
    }


    @Override
    public void onDestroy() {
        Log.i("BS.onDestroy", "onDestroy is called");
        showTime();
        // Each destroy sets a single one-shot alarm that starts the service again, which destroys
        // itself and sets the next alarm, forming a chain.
        AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
        UserDetails userDetails = SharedPreferencesUtil.getUserDetailsFromSharedPreferences(getApplicationContext());
        if (userDetails != null) {
            // The delay in milliseconds is 1000 * 60 * interval; an interval of 15 gives 900000
            // ms. The PendingIntent uses the same request code and intent every time, so setting
            // it again replaces any earlier pending alarm instead of adding another one.
            alarm.set(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + (1000 * 60 * userDetails.getAutoUpdateTimeInterval()),
                    PendingIntent.getService(this, 0, new Intent(this, BackgroundService.class), 0)
            );
        }
        else
        {
            // With no stored details, it retries after 1000 * 60 * 5 = 300000 ms, so the chain
            // keeps running until details exist.
            alarm.set(
                    AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + (1000 * 60 *5),
                    PendingIntent.getService(this, 0, new Intent(this, BackgroundService.class), 0)
            );
        }
    }

    /**
     * Returns true when either shift time is missing. Otherwise it compares only the current hour
     * and minute with the shift's, and ignores the date of the stored times. For 09:30–17:45:
     * 09:29 false, 09:30 true, 12:00 true, 17:45 true, 17:46 false, 18:00 false. A shift that ends
     * before it starts crosses midnight: for 22:00–06:00, 23:00 and 05:00 are true, 12:00 false.
     * Within one hour, for 23:10–23:40: 23:05 false, 23:10 true, 23:45 false.
     */
    private boolean checkShiftStartEndTime(UserDetails userDetails) {
        boolean returnValue =true;
        if(userDetails.getShiftStartTime() != null && userDetails.getShiftEndTime() != null)
        {
            Date currentTime = new Date();
            // The current time and the stored shift times are read in the device's default time
            // zone.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentTime);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            //start time
            Calendar shiftStartCal=Calendar.getInstance();
            shiftStartCal.setTime(userDetails.getShiftStartTime());
            int startTimeHour = shiftStartCal.get(Calendar.HOUR_OF_DAY);
            int startTimeMin = shiftStartCal.get(Calendar.MINUTE);

            //end time
            Calendar endCal=Calendar.getInstance();
            endCal.setTime(userDetails.getShiftEndTime());

            int endTimeHour = endCal.get(Calendar.HOUR_OF_DAY);
            int endTimeMin = endCal.get(Calendar.MINUTE);

            // Compared by minute of the day. A shift that ends before it starts crosses midnight.
            int now = hour * 60 + minute;
            int start = startTimeHour * 60 + startTimeMin;
            int end = endTimeHour * 60 + endTimeMin;
            returnValue = start <= end ? now >= start && now <= end : now >= start || now <= end;
        }
        return returnValue;
    }
}
