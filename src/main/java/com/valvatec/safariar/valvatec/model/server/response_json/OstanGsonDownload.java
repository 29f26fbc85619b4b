/*
 * Holds an id and a name that Gson reads from the JSON keys "id" and "name", and copies both into
 * a new OstanEntity when asked.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import context.OstanEntity;

import com.google.gson.annotations.SerializedName;

public class OstanGsonDownload {
    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String naam;
    public OstanEntity toOstanEntity() {
        OstanEntity ostanEntity = new OstanEntity();
        ostanEntity.setId(id);
        ostanEntity.setName(naam);
        return ostanEntity;
    }
    /**
     * Unboxes the Long id, so the JSON must carry an "id" value before this getter is called.
     */
    public long getId() {
        return id;
    }

    public String getName() {
        return naam;
    }
}
