/*
 * Immutable body for a file request: a file type string and a use_detail flag, both fixed at
 * construction.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

public class FileTarakoneshRequest {
    @Expose private final String file_type;
    @Expose private final boolean use_detail;

    public FileTarakoneshRequest(String file_type, boolean use_detail) {
        this.file_type = file_type;
        this.use_detail = use_detail;
    }
}
