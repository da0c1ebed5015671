/*
 * Checks that E002 sees the two seeded holidays in date order, each row giving the date and the
 * holiday's name.
 */
package com.lorviren.phoneapp;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;

/** The company's holidays. */
public class HolidayTest extends AppTest {

    @Test
    public void theSeededHolidaysAreListed() {
        signIn("E002", "secret2");
        RecyclerView holidays = list(launch(HolidayActivity.class), R.id.holidayDetails);
        assertEquals(2, holidays.getAdapter().getItemCount());
        assertEquals(Arrays.asList("26/01/2027", "Republic Day"), texts(row(holidays, 0)));
        assertEquals(Arrays.asList("15/08/2027", "Independence Day"), texts(row(holidays, 1)));
    }
}
