/*
 * Holds a numeric status code and a message, exposed through read-only accessors.
 */
package com.lorviren.phoneapp.utils;

public class APIError {
    private int statusCode;
    private String message;

    public int status() {
        return statusCode;
    }

    public String message() {
        return message;
    }
}
