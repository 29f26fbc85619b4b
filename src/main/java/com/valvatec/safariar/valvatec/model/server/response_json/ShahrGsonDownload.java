/*
 * Carries an id and a name from the JSON and copies both into a new ShahrEntity.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import context.ShahrEntity;

import com.google.gson.annotations.SerializedName;

public class ShahrGsonDownload {

    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String naam;

    public ShahrEntity toShahrEntity(){
        ShahrEntity shahrEntity = new ShahrEntity();
        shahrEntity.setId(id);
        shahrEntity.setName(naam);
        return shahrEntity;
    }

    /**
     * Unboxes the Long id, so a JSON object without an id throws NullPointerException here.
     */
    public long getId() {
        return id;
    }

    public String getNaam() {
        return naam;
    }
}
