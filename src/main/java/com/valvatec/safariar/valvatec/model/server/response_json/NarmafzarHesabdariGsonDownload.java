/*
 * Holds one accounting-software entry (id and name). It is either copied into a
 * NarmafzarHesabdariEntity or read directly through its two getters.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

import context.NarmafzarHesabdariEntity;

public class NarmafzarHesabdariGsonDownload {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String naam;

    public NarmafzarHesabdariEntity toNarmafzarModel(){
        NarmafzarHesabdariEntity narmafzarHesabdariEntity=new NarmafzarHesabdariEntity();
        narmafzarHesabdariEntity.setId(id);
        narmafzarHesabdariEntity.setName(naam);
        return  narmafzarHesabdariEntity;
    }

    /**
     * These getters let callers read the values without building an entity. id is a primitive, so
     * a missing key reads as 0.
     */
    public long getId() {
        return id;
    }

    public String getName() {
        return naam;
    }
}
