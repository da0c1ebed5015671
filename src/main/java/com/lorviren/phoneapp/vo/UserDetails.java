package com.lorviren.phoneapp.vo;

import java.util.Date;

/**
 * Attendance settings of the user: autoUpdateTimeInterval is in minutes, and only the hour and
 * minute of the shift times count.
 */
public class UserDetails {

    private int autoUpdateTimeInterval;
    private boolean enableMarkAttendance;
    private boolean enableAutoMarkAttendance;
    private Date shiftStartTime;
    private Date shiftEndTime;

    public int getAutoUpdateTimeInterval() {
        return autoUpdateTimeInterval;
    }

    public boolean isEnableMarkAttendance() {
        return enableMarkAttendance;
    }

    public boolean isEnableAutoMarkAttendance() {
        return enableAutoMarkAttendance;
    }

    public Date getShiftStartTime() {
        return shiftStartTime;
    }

    public Date getShiftEndTime() {
        return shiftEndTime;
    }
}
