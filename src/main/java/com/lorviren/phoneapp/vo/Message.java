/*
 * Notice record. MessageAdapter reads the text and the start and expiry dates, while company,
 * author and the published flag are write-only.
 */
package com.lorviren.phoneapp.vo;

import java.util.Date;

public class Message {

    private String messageText;
    private String companyCode;
    private String createdBy;
    /**
     * Primitive, so an unset notice is unpublished (false).
     */
    private boolean published;
    /**
     * The start and expiry dates are shown together by MessageAdapter as one "start to end" line.
     */
    private Date startsOn;
    private Date expiresOn;

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public Date getStartsOn() {
        return startsOn;
    }

    public void setStartsOn(Date startsOn) {
        this.startsOn = startsOn;
    }

    public Date getExpiresOn() {
        return expiresOn;
    }

    public void setExpiresOn(Date expiresOn) {
        this.expiresOn = expiresOn;
    }
}
