package com.lorviren.phoneapp.vo;

/**
 * Holds the username, password and company code, each null by default.
 */
public class RegisterUserResponse {

	private String username;
	private String password;
	private String companyCode;
}
