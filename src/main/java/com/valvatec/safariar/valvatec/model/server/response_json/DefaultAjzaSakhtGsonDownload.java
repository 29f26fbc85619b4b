/*
 * Holds one id and name pair that Gson reads from JSON, and toAjzaSakhtModel copies both into a
 * new AjzaSakhtEntity. Each call builds a fresh entity, so repeated calls never share state.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import context.AjzaSakhtEntity;

import com.google.gson.annotations.SerializedName;

public class DefaultAjzaSakhtGsonDownload {
    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String naam;

    public AjzaSakhtEntity toAjzaSakhtModel(){
        AjzaSakhtEntity ajzaSakhtEntity  = new AjzaSakhtEntity();
        ajzaSakhtEntity .setId(id);
        ajzaSakhtEntity .setName(naam);
        return ajzaSakhtEntity;

    }

}
