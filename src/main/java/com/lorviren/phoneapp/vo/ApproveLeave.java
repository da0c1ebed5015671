/*
 * Carries an application number, a boolean status, a remark and an approver name for a leave
 * decision, with plain getters and setters.
 */
package com.lorviren.phoneapp.vo;

public class ApproveLeave {

    private long applicationNo;
    private boolean leaveStatus;
    private String leaveRemark;
    private String approvedBy;
    public long getApplicationNo() {
        return applicationNo;
    }

    public void setApplicationNo(long applicationNo) {
        this.applicationNo = applicationNo;
    }

    /**
     * The boolean getter uses the "is" prefix, so bean-style tools see the property as
     * leaveStatus.
     */
    public boolean isLeaveStatus() {
        return leaveStatus;
    }

    public void setLeaveStatus(boolean leaveStatus) {
        this.leaveStatus = leaveStatus;
    }

    public String getLeaveRemark() {
        return leaveRemark;
    }

    public void setLeaveRemark(String leaveRemark) {
        this.leaveRemark = leaveRemark;
    }

    public String getApprovedBy() {
        return approvedBy;
    }

    public void setApprovedBy(String approvedBy) {
        this.approvedBy = approvedBy;
    }




}
