/*
 * Describes one holiday: its date, a description, and the company, department, branch and division
 * codes it belongs to.
 */
package com.lorviren.phoneapp.vo;

import java.util.Date;

public class HolidayResponse {

    /**
     * Stored as a Date object rather than text; DateUtil.convertDateToString renders it as
     * dd/MM/yyyy text.
     */
    private Date holidayDate;
    private String description;
    /**
     * The four code fields use the same spellings as in HolidayRequest, so values can be compared
     * field by field.
     */
    private String companycode;
    private String departmentcode;
    private String branchCode;
    private String divisioncode;

    public Date getHolidayDate() {
        return holidayDate;
    }

    public void setHolidayDate(Date holidayDate) {
        this.holidayDate = holidayDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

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
