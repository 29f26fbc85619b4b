/*
 * Request body for a detail sync page: the uuid, last_sync_time and page fields of the base sync
 * upload, plus a project id, each marked @Expose for Gson.
 */
package com.valvatec.safariar.valvatec.model.server.sync.sync_detail;

import com.google.gson.annotations.Expose;

public class SyncDetailGsonUpload {
    @Expose
    private String uuid;

    @Expose
    private String last_sync_time;

    @Expose
    private int page;

    /**
     * Boxed, so the caller may pass null.
     */
    @Expose
    private Long project_id;

    public SyncDetailGsonUpload(String uuid, String last_sync_time, int page, Long project_id) {
        this.uuid = uuid;
        this.last_sync_time = last_sync_time;
        this.page = page;
        this.project_id = project_id;
    }
}
