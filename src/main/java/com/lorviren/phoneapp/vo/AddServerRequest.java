/*
 * Holds one server address string behind a getter and setter.
 */
package com.lorviren.phoneapp.vo;

public class AddServerRequest {
    private String ServerIPAddress;

    public String getServerIPAddress() {
        return ServerIPAddress;
    }

    public void setServerIPAddress(String serverIPAddress) {
        ServerIPAddress = serverIPAddress;
    }
}
