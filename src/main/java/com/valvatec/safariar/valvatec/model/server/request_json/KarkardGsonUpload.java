/*
 * Turns one LocationRecord into the upload form used for each stored or updated entry of the batch
 * request.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.LocationRecord;

import com.google.gson.annotations.Expose;

public class KarkardGsonUpload {

    @Expose
    private Long id;
    @Expose
    private int type;
    @Expose
    private String start_at;
    @Expose
    private String end_at;
    @Expose
    private long minutes;
    @Expose
    private Long contact_id;
    @Expose
    private Long construction_phase_id;

    /**
     * The getter names do not match the JSON keys, so keep this mapping as written. getRegionId()
     * is the id and getRankLevel() the type. getShortName() and getLongName() give start_at and
     * end_at, getUpdatedAt() gives the minutes, and getStartTime() and getEndTime() give the
     * contact and construction phase ids.
     */
    public KarkardGsonUpload(LocationRecord karkard) {
        this.id = karkard.getRegionId();
        this.type = karkard.getRankLevel();
        this.start_at = karkard.getShortName();
        this.end_at = karkard.getLongName();
        this.minutes = karkard.getUpdatedAt();
        this.contact_id = karkard.getStartTime();
        this.construction_phase_id = karkard.getEndTime();
    }
}
