/*
 * Declares the Retrofit endpoints for attendance: the JSON update used by the background pass, a
 * multipart photo mark, and reads of attendance details and status. Retrofit generates the
 * implementation from these annotations through retrofit.create.
 */
package com.lorviren.phoneapp.service;

import com.lorviren.phoneapp.vo.AttendanceRequest;
import com.lorviren.phoneapp.vo.AttendanceStatusRequest;
import com.lorviren.phoneapp.vo.AttendanceStatusResponse;
import com.lorviren.phoneapp.vo.AttendanceUpdateRequest;
import com.lorviren.phoneapp.vo.Attendence;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface AttendanceService {

    /**
     * The path starts with a slash, so Retrofit resolves it from the server root and ignores any
     * path in the base URL. The body is serialized by the configured converter.
     */
    @POST("/api/attendence/updateAttendence")
    Call<Boolean> updateAttendence(@Body AttendanceUpdateRequest attendenceUpdateRequest);

    /**
     * This path has no leading slash, so it resolves relative to the base URL's path. The image
     * carries its own part headers in MultipartBody.Part, and every other field is sent as a named
     * part.
     */
    @Multipart
    @POST("api/attendence/markAttendencePhoto")
    Call<List<String>> markAttendance(@Part MultipartBody.Part image,
                                      @Part("latitude") RequestBody latitude,
                                      @Part("longitude") RequestBody longitude,
                                      @Part("companyCode") RequestBody companyCode,
                                      @Part("payCode") RequestBody payCode,
                                      @Part("ssn") RequestBody ssn,
                                      @Part("cardNo") RequestBody cardNo,
                                      @Part("addressLine") RequestBody addressLine,
                                      @Part("city") RequestBody city,
                                      @Part("state") RequestBody state,
                                      @Part("country") RequestBody country,
                                      @Part("zipCode") RequestBody zipCode,
                                      @Part("knownName") RequestBody knownName);

    @POST("/api/attendence/getAttendenceDetails")
    Call<Attendence> getAttendanceDetails(@Body AttendanceRequest attendenceRequest);

    @POST("/api/attendence/getAttendanceStatus")
    Call<AttendanceStatusResponse> getAttendanceStatus(@Body AttendanceStatusRequest request);

}
