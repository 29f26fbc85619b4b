/*
 * Pairs a Firebase messaging token with device details for upload.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

import context.ActivityContext;

public class FirebaseTokenGsonRequest {
    @Expose private String firebase_token;
    @Expose private DeviceGsonUpload device_info;

    public FirebaseTokenGsonRequest(String firebase_token, ActivityContext activityContext) {
        this.firebase_token = firebase_token;
        // device_info stays null if the context is null or if reading the device details throws.
        // In the second case the trace is printed and the token is still kept.
        if(activityContext!=null) {
            try {
                this.device_info = new DeviceGsonUpload(activityContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
