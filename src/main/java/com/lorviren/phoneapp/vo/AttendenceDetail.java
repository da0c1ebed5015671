package com.lorviren.phoneapp.vo;

import java.util.Date;

/**
 * One day of attendance: first in, last out, the minutes worked between them and a status.
 */
public class AttendenceDetail {

    private Date attendanceDate;
    private Date inTime;
    private Date outTime;
    private double hoursWorked;
    private String status;

    public Date getAttendanceDate() {
        return attendanceDate;
    }

    public Date getInTime() {
        return inTime;
    }

    public Date getOutTime() {
        return outTime;
    }

    public double getHoursWorked() {
        return hoursWorked;
    }

    public String getStatus() {
        return status;
    }
}
