/*
 * Request body reporting a sync result to the server. With Gson set to exclude fields lacking
 * @Expose, all six fields are still written, under their Java names such as is_empty and
 * project_id.
 */
package com.valvatec.safariar.valvatec.model.server.sync;

import com.google.gson.annotations.Expose;

public class SyncOkGsonUpload {

    @Expose
    private String uuid;

    @Expose
    private String version;

    @Expose
    private String data;

    @Expose
    private String platform;

    @Expose
    private boolean is_empty;

    @Expose
    private Long project_id;

    public SyncOkGsonUpload(String uuid, String versionAndroid, String data, boolean isZero, Long projectId) {
        this.uuid = uuid;
        this.version = versionAndroid;
        this.data = data;
        // The platform is fixed to android for every instance.
        this.platform = "android";
        this.is_empty = isZero;
        this.project_id = projectId;
    }
}
