/*
 * Holds one leave application: who asked and for whom, the from and to dates, the leave code and
 * field, a half-day flag, remarks, the request date, the application number, a day count, a status
 * and two approval stages. The fields are package-private, so classes in the same package can read
 * them directly as well as through the accessors. toString prints only a subset of them.
 */
package com.lorviren.phoneapp.vo;

import java.util.Date;

public class LeaveInfo {

    String ssn;
    String payCode;
    String requestedBy;
    Date leaveFrom;
    Date leaveTo;
    String leaveCode;
    /**
     * The half-day flag is a String, not a boolean, so any text is accepted here.
     */
    String isHalfDay;
    String userRemarks;
    Date requestDate;
    /**
     * A boxed Long that stays null until assigned, unlike the primitive day count, which defaults
     * to 0.
     */
    Long applicationNo;
    /**
     * The day count is an int, so it cannot hold a half day.
     */
    int leaveDetays;
    String leaveStatus;
    String remarks1;
    String remarks2;
    /**
     * Each approval stage is a String rather than a boolean, with the separate remarks1 and
     * remarks2 fields kept beside them.
     */
    String stage1Approved;
    String stage2Approved;

    /**
     * This is the only field with a capital initial, yet its accessors still use the usual
     * getLeaveField and setLeaveField names.
     */
    String LeaveField;

    public String getLeaveField() {
        return LeaveField;
    }

    public void setLeaveField(String leaveField) {
        LeaveField = leaveField;
    }

    public void setRequestDate(Date requestDate) {
        this.requestDate = requestDate;
    }

    public String getSsn() {
        return ssn;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getRequestedBy() {
        return requestedBy;
    }

    public void setRequestedBy(String requestedBy) {
        this.requestedBy = requestedBy;
    }

    public Date getLeaveFrom() {
        return leaveFrom;
    }

    public void setLeaveFrom(Date leaveFrom) {
        this.leaveFrom = leaveFrom;
    }

    public Date getLeaveTo() {
        return leaveTo;
    }

    public void setLeaveTo(Date leaveTo) {
        this.leaveTo = leaveTo;
    }

    public String getLeaveCode() {
        return leaveCode;
    }

    public void setLeaveCode(String leaveCode) {
        this.leaveCode = leaveCode;
    }

    public String getIsHalfDay() {
        return isHalfDay;
    }

    public void setIsHalfDay(String isHalfDay) {
        this.isHalfDay = isHalfDay;
    }

    public String getUserRemarks() {
        return userRemarks;
    }

    public void setUserRemarks(String userRemarks) {
        this.userRemarks = userRemarks;
    }

    public Date getRequestDate() {
        return requestDate;
    }



    public Long getApplicationNo() {
        return applicationNo;
    }

    public void setApplicationNo(Long applicationNo) {
        this.applicationNo = applicationNo;
    }

    public int getLeaveDetays() {
        return leaveDetays;
    }

    public void setLeaveDetays(int leaveDetays) {
        this.leaveDetays = leaveDetays;
    }

    public String getLeaveStatus() {
        return leaveStatus;
    }

    public void setLeaveStatus(String leaveStatus) {
        this.leaveStatus = leaveStatus;
    }

    public String getRemarks1() {
        return remarks1;
    }

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }

    public String getRemarks2() {
        return remarks2;
    }

    public void setRemarks2(String remarks2) {
        this.remarks2 = remarks2;
    }

    public String getStage1Approved() {
        return stage1Approved;
    }

    public void setStage1Approved(String stage1Approved) {
        this.stage1Approved = stage1Approved;
    }

    public String getStage2Approved() {
        return stage2Approved;
    }

    public void setStage2Approved(String stage2Approved) {
        this.stage2Approved = stage2Approved;
    }

    @Override
    public String toString() {
        // Prints only the pay code, requester, dates, leave code, half-day flag and user remarks.
        // The dates appear in Date.toString form, and null fields appear as the text "null".
        return "Paycode: " + payCode + " Requested By: " + requestedBy + " leaveFrom: "
                + leaveFrom + " leaveTo: " + leaveTo + " leaveCode: " + leaveCode + " isHalfDay: "
                + isHalfDay + " userRemarks: " + userRemarks;
    }
}
