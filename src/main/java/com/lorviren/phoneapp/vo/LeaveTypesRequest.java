/*
 * A single write-only company code.
 */
package com.lorviren.phoneapp.vo;

public class LeaveTypesRequest {

    private String companyCode;

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }
}
