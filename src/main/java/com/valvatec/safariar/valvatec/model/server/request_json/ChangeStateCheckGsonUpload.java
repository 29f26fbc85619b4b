/*
 * Body that sets a status for an item named by source type and id. The status is a primitive int,
 * so it always has a value, while the boxed type and id may be null.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

public class ChangeStateCheckGsonUpload {
    @Expose private int status;
    @Expose private Integer source_type;
    @Expose private Long source_id;

    public ChangeStateCheckGsonUpload(int status, Integer source_type, Long source_id) {
        this.status = status;
        this.source_type = source_type;
        this.source_id = source_id;
    }
}
