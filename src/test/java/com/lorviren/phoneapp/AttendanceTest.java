/*
 * Tests the attendance details list for E001's seeded punches. showsTheSeededDays searches 1 to 4
 * November 2026 and expects one row per day: date, in time, out time, worked hours and status.
 * Days without punches still get a row. An employee sees their own days directly, while a manager
 * first picks E001 from a spinner of employees.
 */
package com.lorviren.phoneapp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import java.util.Arrays;

import org.junit.Test;

/** Attendance details from the punches seeded for E001 on 2 and 3 November 2026. */
public class AttendanceTest extends AppTest {

    private void showsTheSeededDays(Activity screen) {
        pickDate(screen, R.id.fromDate, 2026, 11, 1);
        pickDate(screen, R.id.toDate, 2026, 11, 4);
        click(screen, R.id.btnSearch);
        RecyclerView days = screen.findViewById(R.id.attendenceDetails);
        // Four rows for four days, so days with no punches are listed too.
        waitFor("the days", () -> days.getAdapter() != null && days.getAdapter().getItemCount() == 4);
        // 1 November 2026 is a Sunday; with no punches it shows as Off.
        assertEquals(Arrays.asList("01/11/2026", "-", "-", "-", "Off"), texts(row(days, 0)));
        // 08:55 to 17:00 is 8 hours 5 minutes, shown as 8:05.
        assertEquals(Arrays.asList("02/11/2026", "08:55", "17:00", "8:05", "Present"), texts(row(days, 1)));
        // 09:20 to 18:00 gives 8:40; the later arrival is marked Late.
        assertEquals(Arrays.asList("03/11/2026", "09:20", "18:00", "8:40", "Late"), texts(row(days, 2)));
        assertEquals(Arrays.asList("04/11/2026", "-", "-", "-", "Absent"), texts(row(days, 3)));
    }

    @Test
    public void anEmployeeSeesEachDayOfTheRange() {
        signIn("E001", "secret1");
        showsTheSeededDays(launch(AttandanceActivity.class));
    }

    @Test
    public void aManagerPicksTheEmployee() {
        signIn("M001", "manager1");
        AttandanceActivity screen = launch(AttandanceActivity.class);
        Spinner employees = screen.findViewById(R.id.listOfEmployeeSpinner);
        // The spinner fills asynchronously; the test waits for all three entries.
        waitFor("the employees", () -> employees.getCount() == 3);
        // Position 1 is expected to be E001, whose seeded days are then checked.
        employees.setSelection(1);
        showsTheSeededDays(screen);
    }
}
