/*
 * Builds the HTTP base URL from the server address kept in shared preferences.
 */
package com.lorviren.phoneapp.utils;

import android.content.Context;

public class ServiceGenerator {

   public static final String PROTOCOL = "http";
   public static final String PATH_SEPARATOR = "/";

   public static String getBaseURL(Context context) {
      return PROTOCOL + "://" + SharedPreferencesUtil.getServerIPAddress(context) + PATH_SEPARATOR;
   }

   public static final String API_BASE_URL = "http://your.api-base.url";
}
