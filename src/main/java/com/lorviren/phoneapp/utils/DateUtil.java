/*
 * Static helpers that parse, compare and format dates as strings, creating a new SimpleDateFormat
 * on each call; parse failures are printed and turned into false or null results.
 */
package com.lorviren.phoneapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static boolean startDateIsBeforeEndDate(String inputStartDate, String inputEndDate) {
        boolean result = true;
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Date startDate;
        try {
            startDate = formatter.parse(inputStartDate);
            Date endDate = formatter.parse(inputEndDate);
            // When both strings parse to the same instant, neither branch runs and result stays
            // true, so equal dates pass this check.
            if (startDate.before(endDate)) {
                result = true;
            } else if (endDate.before(startDate)) {
                result = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            result = false;
        }
        return result;

    }

    public static Date convertStringToDate(String dateString) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        try {
            return formatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            // Callers get null for unparseable input and must check for it before using the Date.
            return null;
        }

    }

    public static String convertDateToString(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        return formatter.format(date);
    }


    public static boolean isValidDate(String inputDate) {

        boolean result = true;
        // Uses dashes, unlike the slash pattern of the other methods in this class, so
        // slash-separated input fails to parse here and yields false.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        try {
            formatter.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
            result = false;
        }

        return result;

    }

    public static String convertDateTimeToHourMin(Date dateTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(dateTime);
    }

    public static String convertDateTimeToHourMin(String dateTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");

        // This is a 12-hour pattern with no AM/PM marker, so an input time of 14:30 gives 2:30,
        // while the Date overload gives 14:30.
        SimpleDateFormat timeFormatter = new SimpleDateFormat("h:mm");

        String time = null;
        try {
            Date date = formatter.parse(dateTime);
            time = timeFormatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stays null when the input does not match the day/month/year hour:minute pattern.
        return time;
    }

}
