/*
 * True for null, empty or blank text, so "  " counts as empty.
 */
package com.lorviren.phoneapp.utils;

public class StringUtil {

    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }
}
