package com.lorviren.phoneapp.vo;

import java.util.Date;

/**
 * A pending leave request. As a query it carries the approver's ssn and the date range; the
 * replies fill in the request itself.
 */
public class PendingLeave {

	private String ssn;
	private String companyCode;
	private String payCode;
	private Date fromDate;
	private Date toDate;
	private String leaveType;
	private Double numberOfDays;
	private String leaveNotes;
	private Long applicationNo;
	/**
	 * @return the companyCode
	 */
	public String getCompanyCode() {
		return companyCode;
	}
	/**
	 * @param companyCode the companyCode to set
	 */
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
	}

	public String getPayCode() {
		return payCode;
	}

	public Date getFromDate() {
		return fromDate;
	}

	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public Date getToDate() {
		return toDate;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	public String getLeaveType() {
		return leaveType;
	}

	public Double getNumberOfDays() {
		return numberOfDays;
	}

	public String getLeaveNotes() {
		return leaveNotes;
	}

	public Long getApplicationNo() {
		return applicationNo;
	}
}
