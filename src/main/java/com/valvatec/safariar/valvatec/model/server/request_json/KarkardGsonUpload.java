package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.LocationRecord;

import annotation.SerializedField;

public class KarkardGsonUpload {

    @SerializedField
    private Long id;
    @SerializedField
    private int type;
    @SerializedField
    private String start_at;
    @SerializedField
    private String end_at;
    @SerializedField
    private long minutes;
    @SerializedField
    private Long contact_id;
    @SerializedField
    private Long construction_phase_id;

    /**
     * record must be non-null. KarkardsGsonUpload uses this same conversion for both stored and
     * updated records.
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
