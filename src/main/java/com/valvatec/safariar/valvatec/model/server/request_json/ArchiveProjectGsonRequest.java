/*
 * A Gson body with a single flag, archive_state, which is sent as given.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

public class ArchiveProjectGsonRequest {
    @Expose private boolean archive_state;

    public ArchiveProjectGsonRequest(boolean archive_state) {
        this.archive_state = archive_state;
    }
}
