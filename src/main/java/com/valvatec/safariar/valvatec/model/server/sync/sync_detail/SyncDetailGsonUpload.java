package com.valvatec.safariar.valvatec.model.server.sync.sync_detail;

import f7.a_2;

/**
 * Body of a detail sync request: the same fields as the base sync plus the project. project_id is
 * a Long, so it can be null.
 */
public class SyncDetailGsonUpload {
    @a_2
    private String uuid;

    @a_2
    private String last_sync_time;

    @a_2
    private int page;

    @a_2
    private Long project_id;

    public SyncDetailGsonUpload(String uuid, String last_sync_time, int page, Long project_id) {
        this.uuid = uuid;
        this.last_sync_time = last_sync_time;
        this.page = page;
        this.project_id = project_id;
    }
}
