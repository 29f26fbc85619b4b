package com.valvatec.safariar.valvatec.model.server.request_json;

import f7.a_2;

public class ChangeStateCheckGsonUpload {
    @a_2 private int status;
    @a_2 private Integer source_type;
    @a_2 private Long source_id;

    /**
     * status cannot be null; the source type and id may be.
     */
    public ChangeStateCheckGsonUpload(int status, Integer source_type, Long source_id) {
        this.status = status;
        this.source_type = source_type;
        this.source_id = source_id;
    }
}
