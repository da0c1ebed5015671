/*
 * Checks the notice screens as seen by a manager. The list shows the company's notices, and the
 * add button opens the form. A notice running from today to a week ahead is saved, then appears
 * both in the full list and among the dashboard's current notices. The form refuses missing dates
 * or too short a text without calling the server.
 */
package com.lorviren.phoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

/** The notices, and adding one. */
public class NoticeTest extends AppTest {

    /**
     * Takes the first text of each row by walking every position of the list's adapter, so the
     * adapter must already be set.
     */
    private static List<String> notices(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(texts(row(list, i)).get(0));
        }
        return texts;
    }

    @Test
    public void everyNoticeOfTheCompanyIsListedAndAddOpensTheForm() {
        signIn("M001", "manager1");
        MessageActivity screen = launch(MessageActivity.class);
        List<String> all = notices(list(screen, R.id.holidayDetails));
        assertEquals(2, all.size());
        assertTrue(all.contains("The office moved to the second floor."));
        click(screen, R.id.addMessage);
        opened(AddMessageActivity.class);
    }

    @Test
    public void aNoticeRunningTodayIsSavedListedAndOnTheDashboard() {
        signIn("M001", "manager1");
        AddMessageActivity screen = launch(AddMessageActivity.class);
        Calendar today = Calendar.getInstance();
        Calendar nextWeek = Calendar.getInstance();
        nextWeek.add(Calendar.DATE, 7);
        // Calendar months count from 0, so 1 is added to give pickDate a month from 1 to 12, as
        // the fixed January dates further down use.
        pickDate(screen, R.id.startDate, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DATE));
        pickDate(screen, R.id.expDate, nextWeek.get(Calendar.YEAR), nextWeek.get(Calendar.MONTH) + 1, nextWeek.get(Calendar.DATE));
        type(screen, R.id.message, "Team lunch on Friday");
        click(screen, R.id.saveBtn);
        waitForToast("Message is successfully added");
        opened(MessageActivity.class);

        assertTrue(notices(list(launch(MessageActivity.class), R.id.holidayDetails)).contains("Team lunch on Friday"));
        DashBoardActivity dashboard = launch(DashBoardActivity.class);
        RecyclerView current = dashboard.findViewById(R.id.holidayDetails);
        waitFor("the notices", () -> current.getAdapter() != null);
        // Two current notices, the new one among them, since its dates include today.
        assertEquals(2, current.getAdapter().getItemCount());
        assertTrue(notices(current).contains("Team lunch on Friday"));
    }

    @Test
    public void missingDatesOrAShortTextAreRefused() {
        signIn("M001", "manager1");
        AddMessageActivity screen = launch(AddMessageActivity.class);
        type(screen, R.id.message, "Team lunch on Friday");
        click(screen, R.id.saveBtn);
        waitForToast("please select start and expiry date");

        pickDate(screen, R.id.startDate, 2030, 1, 1);
        pickDate(screen, R.id.expDate, 2030, 1, 2);
        // Seven characters with its spaces and five without, and still refused.
        type(screen, R.id.message, " Lunch ");
        click(screen, R.id.saveBtn);
        waitForToast("Please provide message value, minimum 5 chars");
        // Neither refusal sent a saveDashboardMessage request.
        assertEquals(0, server.count("saveDashboardMessage"));
    }
}
