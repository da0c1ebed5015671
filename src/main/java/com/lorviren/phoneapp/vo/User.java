/*
 * Of the eleven fields, only userName, password and companyCode have setters. The other eight are
 * read-only and are filled reflectively from the server's reply. CameraActivity reads company
 * code, pay code, ssn and card number from the stored user to tag each attendance upload. The
 * remaining getters expose profile and organisation codes unchanged.
 */
package com.lorviren.phoneapp.vo;

/**
 * The signed-in user as the server returns it; userName carries the pay code typed at sign-in.
 */
public class User {

    private String userName;
    private String password;
    private String companyCode;
    /**
     * A separate field from userName, and the one CameraActivity sends with attendance.
     */
    private String payCode;
    private String ssn;
    private String employeeName;
    private String userType;
    /**
     * Sent as its own part of each attendance upload.
     */
    private String cardNo;
    private String branchCode;
    private String departmentCode;
    private String divisioncode;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getSsn() {
        return ssn;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getUserType() {
        return userType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public String getDivisioncode() {
        return divisioncode;
    }
}
