package com.valvatec.safariar.valvatec.model.server.request_json;

import f7.a_2;

/**
 * Immutable: both fields are final and set once in the constructor.
 */
public class FileTarakoneshRequest {
    @a_2 private final String file_type;
    @a_2 private final boolean use_detail;

    public FileTarakoneshRequest(String file_type, boolean use_detail) {
        this.file_type = file_type;
        this.use_detail = use_detail;
    }
}
