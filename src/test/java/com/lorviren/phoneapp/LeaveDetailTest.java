/*
 * Checks the leave-detail screen against the server. An employee's own search for January 2030
 * returns the one leave just applied for. A manager first picks whose leaves to search from a
 * spinner. A range whose start follows its end is refused before any request is sent.
 */
package com.lorviren.phoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Leave details in a range; managers pick the employee. */
public class LeaveDetailTest extends AppTest {

    /**
     * Texts of the single row both searches expect, in the order the row's views give them.
     */
    private static final java.util.List<String> LEAVE = Arrays.asList("CL", "Pending", "04/01/2030 to 05/01/2030", "Family visit");

    @Test
    public void anEmployeeSeesItsOwnLeavesInTheRange() {
        applyForLeave("E001", "secret1", 4, 5);
        LeaveDetailActitivty screen = launch(LeaveDetailActitivty.class);
        searchJanuary2030(screen);
        RecyclerView leaves = screen.findViewById(R.id.leaveDetails);
        waitFor("the leaves", () -> leaves.getAdapter() != null && leaves.getAdapter().getItemCount() == 1);
        assertEquals(LEAVE, texts(row(leaves, 0)));
    }

    @Test
    public void aManagerPicksTheEmployee() {
        applyForLeave("E001", "secret1", 4, 5);
        signIn("M001", "manager1");
        LeaveDetailActitivty screen = launch(LeaveDetailActitivty.class);
        Spinner employees = screen.findViewById(R.id.listOfEmployeeSpinner);
        // The spinner is filled after launch returns, so its count is waited for before any item
        // is read.
        waitFor("the employees", () -> employees.getCount() == 3);
        assertEquals("Ravi Kumar", employees.getItemAtPosition(1).toString());
        employees.setSelection(1);
        searchJanuary2030(screen);
        RecyclerView leaves = screen.findViewById(R.id.leaveDetails);
        waitFor("the leaves", () -> leaves.getAdapter() != null && leaves.getAdapter().getItemCount() == 1);
        assertEquals(LEAVE, texts(row(leaves, 0)));

        // Position 2 is an employee with no leave in January 2030, so the same search must empty
        // the list rather than keep the earlier row.
        employees.setSelection(2);
        searchJanuary2030(screen);
        waitFor("Meena's leaves, none", () -> leaves.getAdapter().getItemCount() == 0);
        // No log line may hold an SSN- value, whichever employee was searched.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("SSN-")));
    }

    @Test
    public void aReversedRangeIsRefusedOnSearch() {
        signIn("E001", "secret1");
        LeaveDetailActitivty screen = launch(LeaveDetailActitivty.class);
        settle();
        // Requests to getLeaveDetails before the search; the equality below shows that the refused
        // search sent none.
        int searches = server.count("getLeaveDetails");
        pickDate(screen, R.id.fromDate, 2030, 1, 9);
        pickDate(screen, R.id.toDate, 2030, 1, 8);
        click(screen, R.id.btnSearch);
        waitForToast("From Date should not be greater than To Date");
        assertEquals(searches, server.count("getLeaveDetails"));
    }
}
