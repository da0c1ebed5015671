/*
 * Tests the automatic attendance service and the boot receiver. Each test stores user details the
 * way sign-in does, then runs BackgroundService once through create and startCommand. It reads the
 * delay of the alarm the service sets for its next run and counts the updateAttendence requests
 * the server receives. A request is expected only with auto-marking on and the current minute
 * inside the shift, with both ends included and shifts allowed to wrap past midnight.
 */
package com.lorviren.phoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.lorviren.phoneapp.background.BackgroundService;
import com.lorviren.phoneapp.utils.SharedPreferencesUtil;
import com.lorviren.phoneapp.vo.UserDetails;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/** Automatic attendance, and AutoStart at boot. */
public class BackgroundServiceTest extends AppTest {

    @Before
    public void signInOnAPlacedDevice() {
        // The device location is set before each test, so the service has a place to send.
        CameraTest.placeTheDevice(app);
        signIn("E001", "secret1");
    }

    /** Stores the user's details as sign-in does; the shift times are HH:mm. */
    private void storeDetails(boolean autoMarking, String shiftStart, String shiftEnd) {
        String json = String.format("{autoUpdateTimeInterval: 7, enableMarkAttendance: true, enableAutoMarkAttendance: %b,"
                + " shiftStartTime: '%s', shiftEndTime: '%s'}", autoMarking, shiftStart, shiftEnd);
        // Gson's fromJson reads this relaxed JSON with unquoted names and single-quoted strings;
        // the HH:mm format turns the shift times into Dates.
        UserDetails details = new GsonBuilder().setDateFormat("HH:mm").create().fromJson(json, UserDetails.class);
        SharedPreferencesUtil.putUserDetailsInSharedPreferences(details, app);
    }

    /**
     * Starts the service as the system does, lets its request come back, destroys it after its
     * stopSelf, and gives the delay of the alarm it then set, in minutes.
     */
    private long runService() {
        ServiceController<BackgroundService> service = Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1);
        // The service must have called stopSelf by itself before the test destroys it.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        settle();
        // The delay is measured from here; rounding to whole minutes absorbs the few milliseconds
        // since the alarm was set, so 6.99 minutes rounds to 7.
        long stopped = System.currentTimeMillis();
        service.destroy();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        return Math.round((shadowOf(alarms).getNextScheduledAlarm().triggerAtTime - stopped) / 60000.0);
    }

    /** The time of day as HH:mm, minutes from now; it waits out a minute about to end. */
    private static String minutesFromNow(int minutes) {
        // Polls every 200 ms while the second is 57 or later, so the returned HH:mm and the
        // service's own check fall in the same minute.
        while (Calendar.getInstance().get(Calendar.SECOND) >= 57) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, minutes);
        return new SimpleDateFormat("HH:mm").format(time.getTime());
    }

    @Test
    public void insideTheShiftWithAutoMarkingItSendsThePlaceAndRearms() {
        storeDetails(true, "00:00", "23:59");
        // 7 matches autoUpdateTimeInterval in the stored details.
        assertEquals(7, runService());
        assertEquals(1, server.count("updateAttendence"));
        RecyclerView days = list(launch(AttandanceActivity.class), R.id.attendenceDetails);
        // The last row is today, whose in time the service's request filled.
        String inTime = texts(row(days, days.getAdapter().getItemCount() - 1)).get(1);
        assertTrue(inTime, inTime.matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void withAutoMarkingOffOrNoDetailsItSendsNothingButRearms() {
        storeDetails(false, "00:00", "23:59");
        assertEquals(7, runService());
        SharedPreferencesUtil.putUserDetailsInSharedPreferences(null, app);
        // With no stored details the alarm is set 5 minutes ahead instead.
        assertEquals(5, runService());
        assertEquals(0, server.count("updateAttendence"));
    }

    @Test
    public void theShiftsFirstAndLastMinutesCount() {
        // A shift starting this very minute counts, so the start is inclusive.
        storeDetails(true, minutesFromNow(0), "23:59");
        runService();
        assertEquals(1, server.count("updateAttendence"));
        // A shift ending this very minute counts too, so the end is inclusive.
        storeDetails(true, "00:00", minutesFromNow(0));
        runService();
        assertEquals(2, server.count("updateAttendence"));
    }

    @Test
    public void aMinuteBeforeTheShiftOrAfterItNothingIsSent() {
        String now = minutesFromNow(0);
        // At 23:59 a minute ahead wraps to 00:00, which would make the shift cover the whole day,
        // so that case is skipped.
        if (!now.equals("23:59")) {
            storeDetails(true, minutesFromNow(1), "23:59");
            runService();
        }
        // At 00:00 a minute back wraps to 23:59 and would cover the whole day, so that case is
        // skipped.
        if (!now.equals("00:00")) {
            storeDetails(true, "00:00", minutesFromNow(-1));
            runService();
        }
        assertEquals(0, server.count("updateAttendence"));
    }

    @Test
    public void aShiftAcrossMidnightCountsUpToItsEnd() {
        // From a minute before now round the clock to two minutes before now: now is inside.
        storeDetails(true, minutesFromNow(-1), minutesFromNow(-2));
        runService();
        assertEquals(1, server.count("updateAttendence"));
        // A minute after now round to a minute before now wraps past midnight but leaves out now,
        // so the count stays 1.
        storeDetails(true, minutesFromNow(1), minutesFromNow(-1));
        runService();
        assertEquals(1, server.count("updateAttendence"));
    }

    @Test
    public void autoStartStartsTheServiceAtBoot() {
        // Robolectric delivers the broadcast to the receivers registered for it; the test expects
        // the service start to follow.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle();
        assertEquals(BackgroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
