/*
 * Captures device details from an ActivityContext at construction: serial, model, platform code
 * and OS version. Later changes to the context are not reflected.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

import context.ActivityContext;

public class DeviceGsonUpload {
    @Expose private String serial;
    @Expose private String model;
    @Expose private int platform;
    @Expose private String os_version;

    /**
     * activityContext must not be null, since every field is read from it with no check.
     */
    public DeviceGsonUpload(ActivityContext activityContext) {
        this.serial = activityContext.getSerial();
        this.model = activityContext.getModel();
        this.platform = activityContext.getPlatform();
        this.os_version = activityContext.getOsVersion();
    }
}
