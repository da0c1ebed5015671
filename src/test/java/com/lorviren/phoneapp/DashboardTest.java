/*
 * Tests what the dashboard shows for each role. An employee gets four tiles, notices, a leave
 * chart and a drawer without approval. A manager also gets a request tile, approval and
 * notification items, and a grid of today's attendance counts. Another test checks that a user
 * whose details disable marking has that drawer item hidden. The last one opens screens from a
 * tile and a drawer item, and checks that logout clears the saved login.
 */
package com.lorviren.phoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.lorviren.phoneapp.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The dashboard by role. */
public class DashboardTest extends AppTest {

    private DashBoardActivity dashboardOf(String payCode, String password) {
        signIn(payCode, password);
        DashBoardActivity dashboard = launch(DashBoardActivity.class);
        // Lets the asynchronous loads fill the tiles, notices and chart before anything is
        // asserted.
        settle();
        return dashboard;
    }

    /**
     * Joins the texts of every tile in order, so one title per tile gives the lists asserted
     * below.
     */
    private static List<String> tiles(DashBoardActivity dashboard) {
        android.support.v7.widget.RecyclerView tiles = list(dashboard, R.id.dashboard);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            titles.addAll(texts(row(tiles, i)));
        }
        return titles;
    }

    private static Menu drawer(DashBoardActivity dashboard) {
        return ((NavigationView) dashboard.findViewById(R.id.navigation_view)).getMenu();
    }

    @Test
    public void anEmployeeSeesItsTilesNoticesChartAndDrawer() {
        DashBoardActivity dashboard = dashboardOf("E001", "secret1");
        assertEquals(Arrays.asList("No Of Leaves", "Pending Leaves", "List of holidays", "Message"), tiles(dashboard));
        // For an employee the approval item is absent from the menu, not just hidden.
        assertNull(drawer(dashboard).findItem(R.id.approveLeave));
        assertTrue(drawer(dashboard).findItem(R.id.markAttendance).isVisible());
        assertEquals(View.GONE, dashboard.findViewById(R.id.attendStatGridView).getVisibility());

        android.support.v7.widget.RecyclerView notices = list(dashboard, R.id.holidayDetails);
        assertEquals(1, notices.getAdapter().getItemCount());
        assertEquals("Submit your timesheets every Friday.", texts(row(notices, 0)).get(0));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.displayMessage).getVisibility());

        HorizontalBarChart chart = dashboard.findViewById(R.id.barChart);
        // The chart's x labels are the leave type codes.
        assertEquals(Arrays.asList("CL", "OD"), chart.getData().getXVals());
    }

    @Test
    public void aManagerSeesItsTilesDrawerAndTodaysAttendanceCounts() {
        DashBoardActivity dashboard = dashboardOf("M001", "manager1");
        assertEquals(Arrays.asList("No Of Leaves", "Pending Leaves", "List of holidays", "Leave Request From Employee", "Message"), tiles(dashboard));
        assertTrue(drawer(dashboard).findItem(R.id.approveLeave).isVisible());
        assertTrue(drawer(dashboard).findItem(R.id.addNotifications).isVisible());

        GridView counts = dashboard.findViewById(R.id.attendStatGridView);
        assertEquals(View.VISIBLE, counts.getVisibility());
        waitFor("the counts", () -> counts.getAdapter() != null);
        ListAdapter adapter = counts.getAdapter();
        // Seven cells: the head count first, then five status counts at positions 1 to 5; the
        // seventh is not checked.
        assertEquals(7, adapter.getCount());
        assertEquals(Arrays.asList("3", "Head Count"), texts(adapter.getView(0, null, counts)));
        int sorted = 0;
        // With the three seeded employees, the five status counts must add up to 3.
        for (int i = 1; i <= 5; i++) {
            sorted += Integer.parseInt(texts(adapter.getView(i, null, counts)).get(0));
        }
        assertEquals("present, absent, leave, holiday and off add up to the head count", 3, sorted);
    }

    @Test
    public void markAttendanceIsHiddenWhenTheUsersDetailsDisableIt() {
        assertFalse(drawer(dashboardOf("E002", "secret2")).findItem(R.id.markAttendance).isVisible());
    }

    @Test
    public void aTileAndADrawerItemOpenTheirScreensAndLogoutSignsOut() {
        // A saved login is needed so the test can see logout remove it.
        saveLogin("E001", "secret1");
        DashBoardActivity dashboard = dashboardOf("E001", "secret1");
        // Row 2 is the third tile, List of holidays.
        row(list(dashboard, R.id.dashboard), 2).performClick();
        opened(HolidayActivity.class);
        drawer(dashboard).performIdentifierAction(R.id.applyLeave, 0);
        opened(ApplyLeaveActivity.class);

        drawer(dashboard).performIdentifierAction(R.id.logout, 0);
        opened(LoginActivity.class);
        assertTrue(dashboard.isFinishing());
        assertNull(SharedPreferencesUtil.getLoginFromSharedPreferences(app));
    }
}
