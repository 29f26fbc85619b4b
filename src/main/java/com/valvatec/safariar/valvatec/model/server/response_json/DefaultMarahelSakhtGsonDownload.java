/*
 * Holds one id and name pair that Gson reads from JSON, and toMarahelSakhtModel copies both into a
 * new DefaultMarahelSakhtEntity. Each call returns a fresh entity, so changing one result does not
 * affect any other.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import context.DefaultMarahelSakhtEntity;

import com.google.gson.annotations.SerializedName;

public class DefaultMarahelSakhtGsonDownload {
    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String naam;

    public DefaultMarahelSakhtEntity toMarahelSakhtModel() {
        DefaultMarahelSakhtEntity marahelSakhtEntity = new DefaultMarahelSakhtEntity();
        marahelSakhtEntity.setId(id);
        marahelSakhtEntity.setName(naam);
        return marahelSakhtEntity;

    }

}
