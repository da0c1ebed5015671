/*
 * Persists login, user, user-detail and server-config objects as Gson JSON strings in one private
 * SharedPreferences file, along with a server address and a role check. Each put method serializes
 * its object and commits it under a fixed key. The matching get method reads that key back and
 * deserializes it into the same type. Every call reopens the file by name, so nothing is cached,
 * and reads see whatever the last committed write left.
 */
package com.lorviren.phoneapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorviren.phoneapp.vo.LoginRequest;
import com.lorviren.phoneapp.vo.ServerConfig;
import com.lorviren.phoneapp.vo.User;
import com.lorviren.phoneapp.vo.UserDetails;

import java.lang.reflect.Type;

public class SharedPreferencesUtil {

    // All SharedPreferences of the app are saved in this one file
    public static final String SHARED_PREFERENCES = "TIME_TRACK_PREFERENCES";

    public static void putLoginInSharedPreferences(LoginRequest loginRequest, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(loginRequest);
        editor.putString("loginDetails", json);
        // commit() writes synchronously before it returns, so a get called right after sees the
        // value; its success flag is ignored.
        editor.commit();
    }

    public static LoginRequest getLoginFromSharedPreferences(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // With no stored key the JSON is null, and Gson returns null for it, so callers receive
        // null until a login has been saved.
        String json = sharedPreferences.getString("loginDetails", null);
        Type type = new TypeToken<LoginRequest>() {}.getType();
        // Gson skips JSON keys that have no matching LoginRequest field and leaves fields missing
        // from the JSON at their defaults.
        return gson.fromJson(json, type);
    }

    public static void putUserInSharedPreferences(User user, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(user);
        // Uses the key "user"; a later put replaces the previous JSON entirely.
        editor.putString("user", json);
        editor.commit();
    }

    public static User getUserFromSharedPreferences(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("user", null);
        Type type = new TypeToken<User>() {}.getType();
        return gson.fromJson(json, type);
    }

    public static void putUserDetailsInSharedPreferences(UserDetails userDetails, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(userDetails);
        // The key "userDetails" is distinct from "user", so both objects can be kept at the same
        // time.
        editor.putString("userDetails", json);
        editor.commit();
    }

    public static UserDetails getUserDetailsFromSharedPreferences(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("userDetails", null);
        Type type = new TypeToken<UserDetails>() {}.getType();
        return gson.fromJson(json, type);
    }

    public static void putServerConfigInSharedPreferences(ServerConfig config, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(config);
        // Stored under "config", separate from the plain server address string that
        // ServiceGenerator uses to build URLs.
        editor.putString("config", json);
        editor.commit();
    }

    public static ServerConfig getServerConfigFromSharedPreferences(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("config", null);
        Type type = new TypeToken<ServerConfig>() {}.getType();
        return gson.fromJson(json, type);
    }



    public static boolean isManager(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // A missing roleId reads as 0, so the check is false until a role of 1 has been stored.
        int roleId = sharedPreferences.getInt("roleId", 0);
        return roleId == 1;
    }

    public static void setServerIPAddress(Context context, String serverIPAddress) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Passing null removes the key, after which the getter falls back to its default address.
        editor.putString("ServerIPAddress", serverIPAddress);
        editor.commit();

    }

    public static String getServerIPAddress(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Returns the default host and port when no address has been stored.
        return sharedPreferences.getString("ServerIPAddress", "203.0.113.60:90");
    }
}
