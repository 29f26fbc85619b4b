/*
 * Holds one feedback topic from the server (id, title and link) and copies it into a new
 * MozoBazkhordEntity. The JSON title is stored through setMozo.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

import context.MozoBazkhordEntity;

public class MozoBazkhordGsonDownload {
    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String mozo;
    @SerializedName("link")
    private String link;


    public MozoBazkhordEntity toMozoBazkhordModel(){
        MozoBazkhordEntity mozoBazkhordEntity=new MozoBazkhordEntity();
        mozoBazkhordEntity.setId(id);
        mozoBazkhordEntity.setMozo(mozo);
        mozoBazkhordEntity.setLink(link);
        return  mozoBazkhordEntity;
    }
}
