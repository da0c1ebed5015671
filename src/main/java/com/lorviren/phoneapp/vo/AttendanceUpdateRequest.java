/*
 * Write-only holder for the attendance data that CameraActivity sends as separate multipart parts:
 * identity codes, coordinates and six address parts, here carried as one object. Nothing can be
 * read back except through serialization of the fields.
 */
package com.lorviren.phoneapp.vo;

public class AttendanceUpdateRequest {

    private String payCode;
    private String ssn;
    private String cardNo;
    private String companyCode;
    /**
     * Primitive, so an unset coordinate is 0.0 rather than absent, while unset strings stay null.
     */
    private double latitude;
    private double longitude;
    /**
     * Spelled addressLine here but addressline in GeoAddress, so copying between the two must go
     * through the getters and setters.
     */
    private String addressLine;
    private String city;
    private String state;
    private String country;
    private String zipCode;
    private String knownName;

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setKnownName(String knownName) {
        this.knownName = knownName;
    }
}
