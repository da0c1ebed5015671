/*
 * Mutable holder of six address parts. CameraActivity starts with an empty one, so a failed lookup
 * still yields an object. Each part that stays null is then left out of the attendance upload.
 * Each getter returns exactly what its setter stored.
 */
package com.lorviren.phoneapp.vo;

public class GeoAddress {

    /**
     * CameraActivity sends this as the first address part, followed by city, state, country, zip
     * code and known name.
     */
    private String addressline;
    private String knownName;
    private String city;
    private String state;
    private String country;
    private String zipCode;

    public String getAddressline() {
        return addressline;
    }

    public void setAddressline(String addressline) {
        this.addressline = addressline;
    }

    public String getKnownName() {
        return knownName;
    }

    public void setKnownName(String knownName) {
        this.knownName = knownName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
