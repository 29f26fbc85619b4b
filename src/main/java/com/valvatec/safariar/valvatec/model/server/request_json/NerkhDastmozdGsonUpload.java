/*
 * Turns a QueryRecord into a JSON upload of a type, a price and a start date.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.QueryRecord;

import com.google.gson.annotations.Expose;

public class NerkhDastmozdGsonUpload  {

    @Expose
    private int type;
    @Expose
    private long price;
    @Expose
    private String start_date;

    /**
     * getLevel(), getTimeout() and getKind() supply type, price and start_date respectively.
     */
    public NerkhDastmozdGsonUpload(QueryRecord nerkh) {
        this.type = nerkh.getLevel();
        this.price = nerkh.getTimeout();
        this.start_date = nerkh.getKind();
    }
}
