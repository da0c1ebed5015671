/*
 * Tests marking attendance with a photo. takePhoto opens CameraActivity from the dashboard drawer
 * and checks that it asks the camera for an image. It then returns a small bitmap as the camera's
 * result, optionally after recreating the screen from saved state first. With a location placed,
 * the photo upload is expected to succeed, and that day's in time then shows in the attendance
 * details. Without a location, nothing is uploaded and an alert is shown.
 */
package com.lorviren.phoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;

import com.lorviren.phoneapp.utils.DateUtil;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Mark attendance with a photo, from the dashboard drawer. */
public class CameraTest extends AppTest {

    /** A device with a GPS fix in Bengaluru and an address for it. */
    static void placeTheDevice(Context context) {
        // Static so BackgroundServiceTest can place the device the same way; the address is
        // appended to a list the geocoder shadow answers from.
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.9716);
        fix.setLongitude(77.5946);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "12 MG Road");
        address.setLocality("Bengaluru");
        address.setPostalCode("560001");
        PhoneShadows.PhoneGeocoder.addresses.add(address);
    }

    /**
     * Opens the camera screen from the drawer and answers its request for a photo; when recreated,
     * the screen is re-created from its saved state while the camera app is in front.
     */
    private CameraActivity takePhoto(boolean recreated) {
        signIn("E001", "secret1");
        DashBoardActivity dashboard = launch(DashBoardActivity.class);
        ((NavigationView) dashboard.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.markAttendance, 0);
        // Built from the intent the drawer item started; setup takes the screen through create,
        // start and resume.
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, opened(CameraActivity.class)).setup();
        CameraActivity camera = controller.get();
        // The capture request made on start is kept, so the photo can be returned against it
        // later.
        ShadowActivity.IntentForResult request = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        if (recreated) {
            camera = controller.recreate().get();
            // Drains every later request for a result; none may be a second capture, since the
            // first is still in front.
            for (ShadowActivity.IntentForResult again; (again = shadowOf(camera).getNextStartedActivityForResult()) != null; ) {
                assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, again.intent.getAction());
            }
        }
        // The bitmap goes under the data extra, where a capture without an output file returns its
        // thumbnail.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shadowOf(camera).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        return camera;
    }

    @Test
    public void aPhotoWithThePlaceIsRecordedAndShowsInTheDetails() {
        placeTheDevice(app);
        CameraActivity camera = takePhoto(false);
        // String.valueOf guards against no toast having been shown yet.
        waitFor("the reply", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Attendance marked for E001 at"));
        // The place is built from the address line and the coordinates set in placeTheDevice.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Place: 12 MG Road, (12.9716, 77.5946)"));
        assertTrue(camera.isFinishing());

        RecyclerView days = list(launch(AttandanceActivity.class), R.id.attendenceDetails);
        List<String> today = texts(row(days, days.getAdapter().getItemCount() - 1));
        // The last row is today, and its in time is filled by the photo.
        assertEquals(DateUtil.convertDateToString(new Date()), today.get(0));
        assertTrue(today.get(1), today.get(1).matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void withNoLocationNothingIsSentAndTheUserIsTold() {
        // No placeTheDevice here, so no GPS fix is available.
        takePhoto(false);
        settle();
        assertEquals(0, server.count("markAttendencePhoto"));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Location is off", shadowOf(alert).getTitle().toString());
    }

    @Test
    public void aScreenRecreatedWhileTheCameraIsInFrontAsksNoSecondPhoto() {
        placeTheDevice(app);
        takePhoto(true);
        // Exactly one upload, so the recreated screen did not ask for or send a second photo.
        waitFor("the photo", () -> server.count("markAttendencePhoto") == 1);
    }
}
