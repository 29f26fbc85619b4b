/*
 * Builds a feedback upload body from the entity's text, title id and tag, plus the app version, a
 * uuid and device details taken from the activity context.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

import context.BazkhordEntity;
import context.ActivityContext;

public class BazkhordGsonUpload {
    @Expose private Long feedback_title_id;
    @Expose private String text;
    @Expose private String application_version;
    @Expose private DeviceGsonUpload device_info;
    @Expose private String feedback_title_tag;
    @Expose private String uuid;

    public BazkhordGsonUpload(BazkhordEntity bazkhordEntity, String application_version, ActivityContext activityContext, String uuid) {
        this.uuid = uuid;
        this.text =  bazkhordEntity.getText();
        // Only a positive title id is sent as is; zero or a negative value sets feedback_title_id
        // to null.
        if (bazkhordEntity.getFeedbackTitleId() > 0) {
            this.feedback_title_id = bazkhordEntity.getFeedbackTitleId();
        }
        else {
            this.feedback_title_id = null;
        }
        this.application_version = application_version ;
        this.feedback_title_tag = bazkhordEntity.getFeedbackTitleTag();
        // Device details are read from activityContext here, so a null context throws inside
        // DeviceGsonUpload.
        this.device_info =  new DeviceGsonUpload(activityContext);
    }
}
