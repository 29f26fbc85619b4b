package com.valvatec.safariar.valvatec.model.server.sync.sync_base;

import f7.a_2;

/**
 * Body of each base sync request. An empty last_sync_time asks for a full sync, and page 0 marks
 * the initial request.
 */
public class SyncBaseGsonUpload {
    @a_2
    private String uuid;

    @a_2
    private String last_sync_time;

    @a_2
    private int page;

    public SyncBaseGsonUpload(String uuid, String last_sync_time, int page) {
        this.uuid = uuid;
        this.last_sync_time = last_sync_time;
        this.page = page;
    }
}
