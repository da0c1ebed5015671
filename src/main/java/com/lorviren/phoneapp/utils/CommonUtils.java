package com.lorviren.phoneapp.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CommonUtils {

    /**
     * The whole stack trace as text, for the logs.
     */
    public static String convertPrintStackTraceToString(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }
}
