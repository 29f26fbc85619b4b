package com.valvatec.safariar.valvatec.model.server.request_json;

import f7.a_2;

/**
 * Body with only the archive flag; as a primitive it is never null.
 */
public class ArchiveProjectGsonRequest {
    @a_2 private boolean archive_state;

    public ArchiveProjectGsonRequest(boolean archive_state) {
        this.archive_state = archive_state;
    }
}
