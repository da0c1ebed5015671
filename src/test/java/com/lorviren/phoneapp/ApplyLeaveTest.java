/*
 * Tests the apply-leave screen against the test server. Each test signs in as E001 and launches
 * ApplyLeaveActivity, then fills the from and to date pickers, the period and type spinners and
 * the remarks, and presses apply. It then checks the toast shown and how many applyForLeave
 * requests the server received. A refused request must leave that count unchanged, so every
 * refusal is checked both on screen and at the server.
 */
package com.lorviren.phoneapp;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import android.widget.TextView;

import com.lorviren.phoneapp.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.TimeZone;

/** Apply for leave; Casual Leave (type "L") has a balance of 3, On Duty ("P") of 10. */
public class ApplyLeaveTest extends AppTest {

    /**
     * The screen under test, set by open() or by a test directly; apply() always acts on whichever
     * screen is current.
     */
    private ApplyLeaveActivity screen;

    private void open() {
        signIn("E001", "secret1");
        screen = launch(ApplyLeaveActivity.class);
        // The balance arrives asynchronously, so the first assertion on countNumber would race
        // without this wait.
        waitFor("the balance", () -> ((TextView) screen.findViewById(R.id.countNumber)).getText().length() > 0);
    }

    /** Applies from 4 to lastDay January 2030 (no daylight-saving change) with the period and type. */
    private void apply(int lastDay, int period, int type) {
        // Months are 1-based here: 1 is January, as the toast 04/01/2030 shows.
        pickDate(screen, R.id.fromDate, 2030, 1, 4);
        pickDate(screen, R.id.toDate, 2030, 1, lastDay);
        ((Spinner) screen.findViewById(R.id.leavePeriod)).setSelection(period);
        ((Spinner) screen.findViewById(R.id.leaveType)).setSelection(type);
        // Lets the spinner listeners run before remarks are typed and apply is pressed, so the
        // chosen period and type are in effect.
        settle();
        type(screen, R.id.userRemarks, "Family visit");
        click(screen, R.id.applyBtn);
    }

    @Test
    public void aValidRequestIsSavedAndTheDashboardOpens() {
        open();
        Spinner types = screen.findViewById(R.id.leaveType);
        assertEquals(2, types.getCount());
        assertEquals("On Duty", types.getItemAtPosition(1).toString());
        assertEquals("Casual Leave Balance is : 3.0", ((TextView) screen.findViewById(R.id.countNumber)).getText().toString());

        // Full days from 4 to 6 January count 3, exactly the Casual Leave balance of 3, so the
        // request is accepted.
        apply(6, 0, 0);
        waitForToast("Leave Applied from 04/01/2030to06/01/2030");
        opened(DashBoardActivity.class);
        assertEquals(1, server.count("applyForLeave"));
    }

    @Test
    public void fullDaysOfTypeLBeyondTheBalanceAreRefused() {
        open();
        // 4 to 7 January is 4 full days, one more than the balance of 3.
        apply(7, 0, 0);
        waitForToast("You don't have sufficient leave balance.");
        assertEquals(0, server.count("applyForLeave"));

        // Clocks go forward in Berlin on 30/03/2031: 28 to 31 March is 71 hours apart, still 4 days.
        TimeZone zone = TimeZone.getDefault();
        // Set before picking dates so the screen's date arithmetic runs in Berlin time; the test
        // expects the 71-hour span still to count as 4 days and be refused.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            pickDate(screen, R.id.fromDate, 2031, 3, 28);
            pickDate(screen, R.id.toDate, 2031, 3, 31);
            click(screen, R.id.applyBtn);
            // The first refusal was toast 1, so a count of 2 means this attempt has produced its
            // own toast.
            waitFor("a second toast", () -> ShadowToast.shownToastCount() == 2);
        } finally {
            // Restores the zone even if the wait fails, so later tests keep the default.
            TimeZone.setDefault(zone);
        }
        assertEquals("You don't have sufficient leave balance.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.count("applyForLeave"));
    }

    @Test
    public void halfDaysCountHalfAndOtherTypesSkipTheBalance() {
        open();
        // Period 1 counts half days: 4 to 10 January is 7 days, so 3.5, which is over 3 and
        // refused.
        apply(10, 1, 0);
        waitForToast("You don't have sufficient leave balance.");
        assertEquals(0, server.count("applyForLeave"));
        // 4 to 9 January is 6 days, so 3.0 half-day units, equal to the balance and sent.
        apply(9, 1, 0);
        waitFor("the request", () -> server.count("applyForLeave") == 1);

        // A successful request leaves the screen, so it is opened again for the On Duty case.
        open();
        ((Spinner) screen.findViewById(R.id.leaveType)).setSelection(1);
        settle();
        assertEquals("On Duty Balance is : 10.0", ((TextView) screen.findViewById(R.id.countNumber)).getText().toString());
        // 1 to 20 January is 20 days, above the On Duty balance of 10, yet the request is expected
        // to go through.
        pickDate(screen, R.id.fromDate, 2030, 1, 1);
        pickDate(screen, R.id.toDate, 2030, 1, 20);
        click(screen, R.id.applyBtn);
        waitFor("the request", () -> server.count("applyForLeave") == 2);
    }

    @Test
    public void withoutBalancesOrLeaveTypesARequestIsRefused() throws Exception {
        signIn("E001", "secret1");
        // The server answers nothing while the test holds it, so the leave types are asked for
        // before it is out of reach, and the balances never come.
        synchronized (server) {
            screen = launch(ApplyLeaveActivity.class);
            // Port 0 gets a free port; closing the socket at the end of the try leaves nothing
            // listening there, so every later request from the app fails to connect.
            try (ServerSocket socket = new ServerSocket(0)) {
                SharedPreferencesUtil.setServerIPAddress(app, "127.0.0.1:" + socket.getLocalPort());
            }
        }
        waitFor("the leave types", () -> ((Spinner) screen.findViewById(R.id.leaveType)).getCount() == 2);
        // 4 to 5 January is 2 days, refused because no balance ever loaded.
        apply(5, 0, 0);
        waitForToast("You don't have sufficient leave balance.");

        // Launched after the address change, so this screen cannot load leave types at all.
        screen = launch(ApplyLeaveActivity.class);
        settle();
        pickDate(screen, R.id.fromDate, 2030, 1, 4);
        pickDate(screen, R.id.toDate, 2030, 1, 5);
        click(screen, R.id.applyBtn);
        waitForToast("There is a problem in getting leave types. Please try later! ");
        assertEquals(0, server.count("applyForLeave"));
    }

    @Test
    public void missingOrReversedDatesAreRefused() {
        open();
        // Neither date is picked yet.
        click(screen, R.id.applyBtn);
        waitForToast("Both From Date and To Date are required");
        // The from date is a day after the to date.
        pickDate(screen, R.id.fromDate, 2030, 1, 9);
        pickDate(screen, R.id.toDate, 2030, 1, 8);
        click(screen, R.id.applyBtn);
        waitForToast("From Date should be greater than To Date");
        assertEquals(0, server.count("applyForLeave"));
    }
}
