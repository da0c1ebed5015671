/*
 * Bundles the identifiers for one employee (ssn, pay code and company code) with the current and
 * new password for a password change.
 */
package com.lorviren.phoneapp.vo;

public class ChangePasswordRequest {

    private String ssn;
    private String payCode;
    private String companyCode;
    /**
     * Both password fields are plain Strings, set only through their setters.
     */
    private String currentPassword;
    private String newPassword;

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getSsn() {
        return ssn;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public String getCurrentPassword() {
        return currentPassword;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
