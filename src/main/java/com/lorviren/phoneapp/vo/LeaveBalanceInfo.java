/*
 * Describes the balance of one kind of leave: its field, code, type and description, plus
 * accumulated, consumed and balance amounts held as doubles.
 */
package com.lorviren.phoneapp.vo;

public class LeaveBalanceInfo {

    private String leaveField;
    private String leaveCode;
    /**
     * The amounts are doubles, so fractions such as a half day of 0.5 fit.
     */
    private double leaveAccumulated;
    private double leaveConsumed;
    /**
     * The balance is stored as given and is not derived from accumulated minus consumed; with 10
     * accumulated and 3.5 consumed, nothing here sets it to 6.5.
     */
    private double leaveBalance;
    private String leaveType;
    private String leaveDescription;

    public String getLeaveDescription() {
        return leaveDescription;
    }

    public void setLeaveDescription(String leaveDescription) {
        this.leaveDescription = leaveDescription;
    }

    public String getLeaveCode() {
        return leaveCode;
    }

    public void setLeaveCode(String leaveCode) {
        this.leaveCode = leaveCode;
    }

    public String getLeaveField() {
        return leaveField;
    }

    public void setLeaveField(String leaveField) {
        this.leaveField = leaveField;
    }

    public double getLeaveAccumulated() {
        return leaveAccumulated;
    }

    public void setLeaveAccumulated(double leaveAccumulated) {
        this.leaveAccumulated = leaveAccumulated;
    }

    public double getLeaveConsumed() {
        return leaveConsumed;
    }

    public void setLeaveConsumed(double leaveConsumed) {
        this.leaveConsumed = leaveConsumed;
    }

    public double getLeaveBalance() {
        return leaveBalance;
    }

    public void setLeaveBalance(double leaveBalance) {
        this.leaveBalance = leaveBalance;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }
}
