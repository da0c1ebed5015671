/*
 * Holds accumulated, consumed and balance leave totals as doubles, each with a getter and setter.
 */
package com.lorviren.phoneapp.vo;

public class LeaveStatisticsResponse {

    /**
     * Named leavesAccumulated in the plural, unlike leaveConsumed here and leaveAccumulated in
     * LeaveBalanceInfo, so copying between the two classes must map this name explicitly.
     */
    private double leavesAccumulated;
    private double leaveConsumed;
    private double leaveBalance;

    public double getLeavesAccumulated() {
        return leavesAccumulated;
    }

    public void setLeavesAccumulated(double leavesAccumulated) {
        this.leavesAccumulated = leavesAccumulated;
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
}
