/*
 * Holds a username, password and company code, which callers can only set: the class has no
 * getters for them.
 */
package com.lorviren.phoneapp.vo;

public class RegisterUser {

	private String username;
	private String password;
	private String companyCode;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
}
