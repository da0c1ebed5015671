/*
 * Three strings, each with a getter and setter. AppTest.saveLogin shows the saved form: the pay
 * code goes in userName, with the company code beside it.
 */
package com.lorviren.phoneapp.vo;

/**
 * The saved login, and the credentials sent for the user's details.
 */
public class LoginRequest {

    /**
     * Holds the pay code when the login is saved, not a separate account name.
     */
    private String userName;
    private String password;
    private String companyCode;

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
}
