/*
 * Parses the latest-version check response, with version name, release date and feature list, and
 * copies the three values into a CheckNewUpdateEntity.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import context.CheckNewUpdateEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckNewVersionGsonDownload {

    @SerializedName("version_number")
    private String lastVersionName;

    @SerializedName("release_date")
    private String lastTarikhEnteshar;

    /**
     * Stays null if the response has no features key, and toModel passes that null on.
     */
    @SerializedName("features")
    private List<String> propertys;

    public CheckNewUpdateEntity toModel() {
        CheckNewUpdateEntity checkNewUpdateEntity = new CheckNewUpdateEntity();
        checkNewUpdateEntity.setVersionName(lastVersionName);
        checkNewUpdateEntity.setReleaseDate(lastTarikhEnteshar);
        checkNewUpdateEntity.setFeatures(propertys);
        return checkNewUpdateEntity;
    }
}
