package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.SessionInfo;

import annotation.SerializedField;

public class MarahelSakhtGsonUpload {
    @SerializedField
    private String name;
    @SerializedField
    private String description;
    @SerializedField
    private String accounting_code;
    @SerializedField
    private Long parent_id;
    @SerializedField
    private boolean is_favorite;

    /**
     * marahelSakt must be non-null. Its five values are copied as is, with no checks.
     */
    public MarahelSakhtGsonUpload(SessionInfo marahelSakt) {
        this.name = marahelSakt.getTitle();
        this.description = marahelSakt.getLabel();
        this.accounting_code = marahelSakt.getNote();
        this.parent_id = marahelSakt.getUpdatedAt();
        this.is_favorite = marahelSakt.isActive();
    }
}
