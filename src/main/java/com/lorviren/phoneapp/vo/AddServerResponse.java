/*
 * Read-only pair of a validity flag and a message; with no setters, its fields can only be filled
 * reflectively.
 */
package com.lorviren.phoneapp.vo;

public class AddServerResponse {

    private boolean validAddress;
    private String message;

    public boolean isValidAddress() {
        return validAddress;
    }

    public String getMessage() {
        return message;
    }
}
