/*
 * Gson model of one stored log: its time and the contact info the user gave, both shown as lines
 * of the SettingsPage record list.
 */
package com.renvenix.x431pro.module.feedback.model;

import com.renvenix.x431pro.module.base.BaseModel;

/**
 * A diagnostic log the service took, with what the user told about it.
 */
public class FeedbackRecord extends BaseModel {

    /** As "yyyy-MM-dd HH:mm:ss". */
    private String feedbackTime;
    private String contactInfo;

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public String getContactInfo() {
        return contactInfo;
    }
}
