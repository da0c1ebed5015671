/*
 * Declares Retrofit calls for dashboard messages. A POST saves a Message, and the GETs load
 * current or all messages for the company passed as the companyCode query parameter.
 */
package com.lorviren.phoneapp.service;

import com.lorviren.phoneapp.vo.Message;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessageService {
    /**
     * Returns the unparsed ResponseBody, which the caller must read and close.
     */
    @POST("/api/dashboard/saveDashboardMessage")
    Call<ResponseBody> addMessage(@Body Message message);

    /**
     * loadCurrentDashboardMessages and loadCurrentMessages hit the same endpoint with the same
     * query.
     */
    @GET("/api/dashboard/getCurrentDashboardMessage")
    Call<List<Message>> loadCurrentDashboardMessages(@Query("companyCode") String companyCode);

    @GET("/api/dashboard/getCurrentDashboardMessage")
    Call<List<Message>> loadCurrentMessages(@Query("companyCode") String companyCode);

    @GET("/api/dashboard/getAllDashboardMessage")
    Call<List<Message>> loadMessages(@Query("companyCode") String companyCode);
}
