package com.lorviren.phoneapp.vo;

/**
 * Plain holder for one leave type. The flags are kept as strings, so callers compare text values.
 * A field that is never set stays null for strings or 0.0 for numbers.
 */
public class LeaveTypesResponse {

	private String leaveFieldId;
	private String leaveCode;
	private String leaveDescription;
	private String isOffInclude;
	private String isHolidayInclude;
	private String isLeaveAccrual;
	private String leaveType;
	/**
	 * The accessors for sMin and sMax keep the lowercase s (getsMin), so bean introspection names
	 * the property sMin. A getter named getSMin would name it SMin.
	 */
	private double sMin;
	private double sMax;
	private double present;
	private double leave;
	private double leaveLimit;
	private String fixed;
	private String shownOnWeb;
	private String isMonthly;
	private String isCompOffType;


	/**
	 * Because the getter is getIsMonthly, the bean property is isMonthly and its value stays a
	 * string.
	 */
	public String getIsMonthly() {
		return isMonthly;
	}
	public void setIsMonthly(String isMonthly) {
		this.isMonthly = isMonthly;
	}
	/**
	 * @return the leaveFieldId
	 */
	public String getLeaveFieldId() {
		return leaveFieldId;
	}
	/**
	 * @param leaveFieldId the leaveFieldId to set
	 */
	public void setLeaveFieldId(String leaveFieldId) {
		this.leaveFieldId = leaveFieldId;
	}
	/**
	 * @return the leaveCode
	 */
	public String getLeaveCode() {
		return leaveCode;
	}
	/**
	 * @param leaveCode the leaveCode to set
	 */
	public void setLeaveCode(String leaveCode) {
		this.leaveCode = leaveCode;
	}
	/**
	 * @return the leaveDescription
	 */
	public String getLeaveDescription() {
		return leaveDescription;
	}
	/**
	 * @param leaveDescription the leaveDescription to set
	 */
	public void setLeaveDescription(String leaveDescription) {
		this.leaveDescription = leaveDescription;
	}
	/**
	 * @return the isOffInclude
	 */
	public String getIsOffInclude() {
		return isOffInclude;
	}
	/**
	 * @param isOffInclude the isOffInclude to set
	 */
	public void setIsOffInclude(String isOffInclude) {
		this.isOffInclude = isOffInclude;
	}
	/**
	 * @return the isHolidayInclude
	 */
	public String getIsHolidayInclude() {
		return isHolidayInclude;
	}
	/**
	 * @param isHolidayInclude the isHolidayInclude to set
	 */
	public void setIsHolidayInclude(String isHolidayInclude) {
		this.isHolidayInclude = isHolidayInclude;
	}
	/**
	 * @return the isLeaveAccrual
	 */
	public String getIsLeaveAccrual() {
		return isLeaveAccrual;
	}
	/**
	 * @param isLeaveAccrual the isLeaveAccrual to set
	 */
	public void setIsLeaveAccrual(String isLeaveAccrual) {
		this.isLeaveAccrual = isLeaveAccrual;
	}
	/**
	 * @return the leaveType
	 */
	public String getLeaveType() {
		return leaveType;
	}
	/**
	 * @param leaveType the leaveType to set
	 */
	public void setLeaveType(String leaveType) {
		this.leaveType = leaveType;
	}
	/**
	 * @return the sMin
	 */
	public double getsMin() {
		return sMin;
	}
	/**
	 * @param sMin the sMin to set
	 */
	public void setsMin(double sMin) {
		this.sMin = sMin;
	}
	/**
	 * @return the sMax
	 */
	public double getsMax() {
		return sMax;
	}
	/**
	 * @param sMax the sMax to set
	 */
	public void setsMax(double sMax) {
		this.sMax = sMax;
	}

	public double getPresent() {
		return present;
	}
	public void setPresent(double present) {
		this.present = present;
	}
	public double getLeave() {
		return leave;
	}
	public void setLeave(double leave) {
		this.leave = leave;
	}
	public double getLeaveLimit() {
		return leaveLimit;
	}
	public void setLeaveLimit(double leaveLimit) {
		this.leaveLimit = leaveLimit;
	}
	public String getFixed() {
		return fixed;
	}
	public void setFixed(String fixed) {
		this.fixed = fixed;
	}
	public String getShownOnWeb() {
		return shownOnWeb;
	}
	public void setShownOnWeb(String shownOnWeb) {
		this.shownOnWeb = shownOnWeb;
	}

	public String getIsCompOffType() {
		return isCompOffType;
	}
	public void setIsCompOffType(String isCompOffType) {
		this.isCompOffType = isCompOffType;
	}


	/**
	 * Returns only the description, so anything that shows this object as text shows the
	 * description. It returns null when no description was set.
	 */
	public String toString() {
		return leaveDescription;
	}


}
