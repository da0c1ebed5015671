/*
 * Tests the manager's handling of a pending leave. openTheRequest has E001 apply for 4 and 5
 * January 2030, then signs in as M001, searches the pending list and opens ApproveRejectActivity
 * from the intent the row click starts. It checks each field shown and types the approver's
 * remarks. Each test then presses approve or reject and signs back in as E001 to read the status
 * from the leave details, and for approval the remaining balance.
 */
package com.lorviren.phoneapp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;

/** Pending leaves, and approving or rejecting one. */
public class ApproveLeaveTest extends AppTest {

    /** E001's request for 4 and 5 January 2030, opened from the manager's pending list. */
    private ApproveRejectActivity openTheRequest() {
        // A two-day Casual Leave, shown later as type CL with a count of 2.0.
        applyForLeave("E001", "secret1", 4, 5);
        signIn("M001", "manager1");
        ApproveLeaveActivity list = launch(ApproveLeaveActivity.class);
        searchJanuary2030(list);
        RecyclerView pending = list.findViewById(R.id.holidayDetails);
        waitFor("the request", () -> pending.getAdapter() != null && pending.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("E001", "04/01/2030 to 05/01/2030", "CL"), texts(row(pending, 0)));
        row(pending, 0).performClick();
        // Launching with the intent the row started gives the screen the row's data, as the app
        // itself would.
        Intent request = opened(ApproveRejectActivity.class);
        ApproveRejectActivity screen = launch(request, ApproveRejectActivity.class);
        assertEquals(Arrays.asList("E001", "04/01/2030", "05/01/2030", "CL", "2.0", "Family visit"),
                Arrays.asList(text(screen, R.id.payCode), text(screen, R.id.fromDate), text(screen, R.id.toDate),
                        text(screen, R.id.leaveType), text(screen, R.id.leaveCount), text(screen, R.id.userRemarks)));
        type(screen, R.id.approverRemakrs, "Enjoy");
        return screen;
    }

    private static String text(ApproveRejectActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private String leaveStatusOfE001() {
        signIn("E001", "secret1");
        LeaveDetailActitivty details = launch(LeaveDetailActitivty.class);
        searchJanuary2030(details);
        RecyclerView leaves = details.findViewById(R.id.leaveDetails);
        waitFor("the leave", () -> leaves.getAdapter() != null && leaves.getAdapter().getItemCount() == 1);
        // The second text of a leave row is its status.
        return texts(row(leaves, 0)).get(1);
    }

    @Test
    public void anApprovedRequestLeavesThePendingListAndCountsAsConsumed() {
        click(openTheRequest(), R.id.approveBtn);
        waitForToast("Leave approved successfully");
        opened(ApproveLeaveActivity.class);
        ApproveLeaveActivity list = launch(ApproveLeaveActivity.class);
        searchJanuary2030(list);
        RecyclerView pending = list.findViewById(R.id.holidayDetails);
        // Waiting on the call count as well ties the empty list to a reply after the approval, not
        // to an adapter that has not loaded yet.
        waitFor("the empty list", () -> server.count("getAllPendingLeaves") == 4 && pending.getAdapter().getItemCount() == 0);

        assertEquals("Approved", leaveStatusOfE001());
        ApplyLeaveActivity apply = launch(ApplyLeaveActivity.class);
        TextView balance = apply.findViewById(R.id.countNumber);
        waitFor("the balance", () -> balance.getText().length() > 0);
        // The Casual Leave balance of 3 less the 2 approved days gives 1.0.
        assertEquals("Casual Leave Balance is : 1.0", balance.getText().toString());
    }

    @Test
    public void aRejectedRequestIsMarkedSo() {
        click(openTheRequest(), R.id.rejectBtn);
        waitForToast("Leave rejected successfully");
        opened(ApproveLeaveActivity.class);
        // Rejecting only changes the status; it is read from E001's own leave details.
        assertEquals("Rejected", leaveStatusOfE001());
    }
}
