/*
 * Declares an empty class with no fields or methods.
 */
package com.lorviren.phoneapp.utils;

public class ErrorUtils {
}
