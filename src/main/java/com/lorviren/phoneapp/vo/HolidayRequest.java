/*
 * Holds company, department, branch and division codes with plain getters and setters.
 */
package com.lorviren.phoneapp.vo;

public class HolidayRequest {

    private String companycode;
    private String departmentcode;
    /**
     * Only branchCode is camel-cased, while the other codes are all lower case, and serializers
     * that use field names emit these exact spellings.
     */
    private String branchCode;
    private String divisioncode;


    public String getCompanycode() {
        return companycode;
    }

    public void setCompanycode(String companycode) {
        this.companycode = companycode;
    }

    public String getDepartmentcode() {
        return departmentcode;
    }

    public void setDepartmentcode(String departmentcode) {
        this.departmentcode = departmentcode;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getDivisioncode() {
        return divisioncode;
    }

    public void setDivisioncode(String divisioncode) {
        this.divisioncode = divisioncode;
    }
}
