package com.lorviren.phoneapp.vo;

/**
 * Only the company code can be read or set, and it is null until set.
 */
public class PendingLeaveRequest {

	private String ssn;
	private String companyCode;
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

}
