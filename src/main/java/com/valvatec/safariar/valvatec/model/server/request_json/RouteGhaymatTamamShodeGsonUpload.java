/*
 * Holds one report source as an id and a type. The constructor takes the id first.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

public class RouteGhaymatTamamShodeGsonUpload {
    @Expose
    private long id;
    @Expose
    private int type;

    public RouteGhaymatTamamShodeGsonUpload(long id, int type) {
        this.id = id;
        this.type = type;
    }
}
