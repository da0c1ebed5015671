/*
 * Holds an employee's pay code, ssn and company code plus one attendance date, with plain getters
 * and setters for each.
 */
package com.lorviren.phoneapp.vo;

import java.util.Date;

public class AttendanceStatusRequest {

    private String payCode;
    private String ssn;
    /**
     * Stored as a Date rather than as text; DateUtil.convertStringToDate can produce one from
     * dd/MM/yyyy text.
     */
    private Date attendanceDate;
    private String companyCode;

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getSsn() {
        return ssn;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public Date getAttendanceDate() {
        return attendanceDate;
    }

    public void setAttendanceDate(Date attendanceDate) {
        this.attendanceDate = attendanceDate;
    }


}
