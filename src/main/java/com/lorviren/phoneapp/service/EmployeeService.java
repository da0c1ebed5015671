/*
 * Declares one Retrofit POST that sends an EmployeeRequest body and returns a list of Employee
 * records parsed by the converter.
 */
package com.lorviren.phoneapp.service;

import com.lorviren.phoneapp.vo.Employee;
import com.lorviren.phoneapp.vo.EmployeeRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EmployeeService {

    @POST("/api/user/getAllEmployee")
    Call<List<Employee>> getAllEmployee(@Body EmployeeRequest employeeRequest);
}
