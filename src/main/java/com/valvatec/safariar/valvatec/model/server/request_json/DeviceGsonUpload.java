package com.valvatec.safariar.valvatec.model.server.request_json;

import f7.a_2;

import context.ActivityContext;

public class DeviceGsonUpload {
    @a_2 private String serial;
    @a_2 private String model;
    @a_2 private int platform;
    @a_2 private String os_version;

    /**
     * Snapshot of the device data at construction time; a null context throws
     * NullPointerException.
     */
    public DeviceGsonUpload(ActivityContext activityContext) {
        this.serial = activityContext.getSerial();
        this.model = activityContext.getModel();
        this.platform = activityContext.getPlatform();
        this.os_version = activityContext.getOsVersion();
    }
}
