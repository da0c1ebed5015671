/*
 * Leave query by employee, status and date range. Only ssn has a getter; the other four fields
 * travel through serialization of the fields.
 */
package com.lorviren.phoneapp.vo;

import java.util.Date;

public class LeaveDetailsRequest {

    private String payCode;
    private String ssn;
    private String status;
    private Date fromDate;
    private Date toDate;

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getSsn() {
        return ssn;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }
}
