package com.valvatec.safariar.valvatec.model.server.request_json;

import annotation.SerializedField;

/**
 * One route entry, built from the parallel arrays given to
 * GetFileMororGhaymatTamamShodeGsonUpload.
 */
public class RouteGhaymatTamamShodeGsonUpload {
    @SerializedField
    private long id;
    @SerializedField
    private int type;

    public RouteGhaymatTamamShodeGsonUpload(long id, int type) {
        this.id = id;
        this.type = type;
    }
}
