/*
 * Holds seven attendance counts (head count, present, absent, leave, holiday, off and late), each
 * as a String with a getter and setter.
 */
package com.lorviren.phoneapp.vo;

public class AttendanceStatusResponse {

    /**
     * The counts are Strings, so callers must parse them before doing arithmetic, and a value that
     * was never set stays null rather than zero.
     */
    private String headCount;
    private String presentCount;
    private String absentCount;
    private String leaveCount;
    private String holidayCount;
    private String offCount;
    /**
     * Late is kept apart from present and absent, and nothing here checks that the counts add up
     * to the head count.
     */
    private String lateCount;

    public String getHeadCount() {
        return headCount;
    }

    public void setHeadCount(String headCount) {
        this.headCount = headCount;
    }

    public String getPresentCount() {
        return presentCount;
    }

    public void setPresentCount(String presentCount) {
        this.presentCount = presentCount;
    }

    public String getAbsentCount() {
        return absentCount;
    }

    public void setAbsentCount(String absentCount) {
        this.absentCount = absentCount;
    }

    public String getLeaveCount() {
        return leaveCount;
    }

    public void setLeaveCount(String leaveCount) {
        this.leaveCount = leaveCount;
    }

    public String getHolidayCount() {
        return holidayCount;
    }

    public void setHolidayCount(String holidayCount) {
        this.holidayCount = holidayCount;
    }

    public String getOffCount() {
        return offCount;
    }

    public void setOffCount(String offCount) {
        this.offCount = offCount;
    }

    public String getLateCount() {
        return lateCount;
    }

    public void setLateCount(String lateCount) {
        this.lateCount = lateCount;
    }
}
