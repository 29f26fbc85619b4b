/*
 * Body of a base sync page request, built by SyncBase from the device uuid, the stored sync token
 * (empty after a restart) and the current page number.
 */
package com.valvatec.safariar.valvatec.model.server.sync.sync_base;

import com.google.gson.annotations.Expose;

public class SyncBaseGsonUpload {
    @Expose
    private String uuid;

    @Expose
    private String last_sync_time;

    @Expose
    private int page;

    public SyncBaseGsonUpload(String uuid, String last_sync_time, int page) {
        this.uuid = uuid;
        this.last_sync_time = last_sync_time;
        this.page = page;
    }
}
