/*
 * Declares the Retrofit endpoints for leave: applying for and approving leave, and reading leave
 * details, pending leaves, holidays, balances and leave types. Each is a POST whose single
 * argument is sent as the JSON body.
 */
package com.lorviren.phoneapp.service;

import com.lorviren.phoneapp.vo.ApproveLeave;
import com.lorviren.phoneapp.vo.HolidayRequest;
import com.lorviren.phoneapp.vo.HolidayResponse;
import com.lorviren.phoneapp.vo.LeaveBalanceInfo;
import com.lorviren.phoneapp.vo.LeaveDetailsRequest;
import com.lorviren.phoneapp.vo.LeaveInfo;
import com.lorviren.phoneapp.vo.LeaveStatisticsRequest;
import com.lorviren.phoneapp.vo.LeaveTypesRequest;
import com.lorviren.phoneapp.vo.LeaveTypesResponse;
import com.lorviren.phoneapp.vo.PendingLeave;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LeaveService {

    /**
     * Returns the raw ResponseBody rather than a parsed type, so the caller must read and close
     * it.
     */
    @POST("/api/leave/applyForLeave")
    Call<ResponseBody> saveLeave(@Body LeaveInfo leaveInfo);

    @POST("/api/leave/getLeaveDetails")
    Call<List<LeaveInfo>> getLeaveDetails(@Body LeaveDetailsRequest leaveDetailsRequest);

    @POST("/api/leave/approveLeave")
    Call<ResponseBody> approveLeave(@Body ApproveLeave approveLeave);

    /**
     * PendingLeave serves as the request body and as the element type of the returned list.
     */
    @POST("/api/leave/getAllPendingLeaves")
    Call<List<PendingLeave>>pendingLeaves(@Body PendingLeave pendingLeave);

    @POST("/api/leave/getHolidays")
    Call<List<HolidayResponse>> getHolidays(@Body HolidayRequest holidayRequest);

    /**
     * Takes the same request type as DashboardService.getLeaveStatistics but returns a list of
     * LeaveBalanceInfo.
     */
    @POST("/api/leave/getLeaveBalanceInfo")
    Call<List<LeaveBalanceInfo>> getLeaveBalanceInfo(@Body LeaveStatisticsRequest leaveStatisticsRequest);

    @POST("/api/leave/getLeaveTypes")
    Call<List<LeaveTypesResponse>> getLeaveTypes(@Body LeaveTypesRequest leaveTypesRequest);
}
