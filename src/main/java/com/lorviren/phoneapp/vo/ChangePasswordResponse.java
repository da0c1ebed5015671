/*
 * Read-only result flag and message, with no setters, so filled reflectively.
 */
package com.lorviren.phoneapp.vo;

public class ChangePasswordResponse {

    private boolean result;
    private String message;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
