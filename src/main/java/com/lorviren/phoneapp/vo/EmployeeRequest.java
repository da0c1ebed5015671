/*
 * Holds a pay code, company code and user type. Only the pay code can be read back.
 */
package com.lorviren.phoneapp.vo;

public class EmployeeRequest {

    private String payCode;
    private String companyCode;
    private String userType;

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
