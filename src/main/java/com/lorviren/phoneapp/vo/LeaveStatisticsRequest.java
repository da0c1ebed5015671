/*
 * Write-only pay code, company code and ssn, sent as one query.
 */
package com.lorviren.phoneapp.vo;

public class LeaveStatisticsRequest {

    private String payCode;
    private String companyCode;
    private String ssn;

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }
}
