package com.lorviren.phoneapp.vo;

/**
 * Has no fields or methods, so instances carry no state.
 */
public class LoginDetails {
}
