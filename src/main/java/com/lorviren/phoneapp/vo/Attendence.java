/*
 * Groups a pay code and ssn with a list of AttendenceDetail entries.
 */
package com.lorviren.phoneapp.vo;

import java.util.List;

public class Attendence {

    private String payCode;
    private String ssn;
    /**
     * The setter stores the caller's list itself, and the getter returns that same list, so
     * changes made through either reference show here; it stays null until set.
     */
    private List<AttendenceDetail> attendenceDetails;

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getSsn() {
        return ssn;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public List<AttendenceDetail> getAttendenceDetails() {
        return attendenceDetails;
    }

    public void setAttendenceDetails(List<AttendenceDetail> attendenceDetails) {
        this.attendenceDetails = attendenceDetails;
    }
}
