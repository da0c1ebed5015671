/*
 * Declares one Retrofit POST that sends a LeaveStatisticsRequest as the JSON body and returns a
 * LeaveStatisticsResponse.
 */
package com.lorviren.phoneapp.service;

import com.lorviren.phoneapp.vo.LeaveStatisticsRequest;
import com.lorviren.phoneapp.vo.LeaveStatisticsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DashboardService {

    @POST("/api/leave/getLeaveStatistics")
    Call<LeaveStatisticsResponse> getLeaveStatistics(@Body LeaveStatisticsRequest leaveStatisticsRequest);
}
