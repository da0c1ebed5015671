/*
 * A User whose toString returns only its employee name.
 */
package com.lorviren.phoneapp.vo;

public class Employee extends User{

    @Override
    public String toString(){
        return this.getEmployeeName();
    }
}
