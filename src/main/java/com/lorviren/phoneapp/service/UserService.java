/*
 * Declares Retrofit POST endpoints for login, fetching user details, changing passwords,
 * registering users and adding a server address, each sending one JSON body.
 */
package com.lorviren.phoneapp.service;

import com.lorviren.phoneapp.vo.AddServerRequest;
import com.lorviren.phoneapp.vo.AddServerResponse;
import com.lorviren.phoneapp.vo.ChangePasswordRequest;
import com.lorviren.phoneapp.vo.ChangePasswordResponse;
import com.lorviren.phoneapp.vo.LoginRequest;
import com.lorviren.phoneapp.vo.RegisterUser;
import com.lorviren.phoneapp.vo.ServerConfig;
import com.lorviren.phoneapp.vo.User;
import com.lorviren.phoneapp.vo.UserDetails;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserService {

    /**
     * Only this path starts with a slash, so it resolves from the server root, while the others
     * resolve relative to the base URL's path. The request and response are both User.
     */
    @POST("/api/user/checkLogin")
    Call<User> login(@Body User user);

    @POST("api/user/getUserDetails")
    Call<UserDetails> getUserDetails(@Body LoginRequest loginRequest);

    @POST("api/user/changePassword")
    Call<ChangePasswordResponse> changePassword(@Body ChangePasswordRequest changePasswordRequest);

    @POST("api/user/registerUser")
    Call<ServerConfig> registerUser(@Body RegisterUser registerUser);

    @POST("api/user/addServerAddress")
    Call<AddServerResponse> addServerAddress(@Body AddServerRequest addServerRequest);
}
