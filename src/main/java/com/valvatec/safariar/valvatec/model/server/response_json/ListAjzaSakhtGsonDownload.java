/*
 * Wraps the "data" array of a construction-part list response. The getter returns Gson's list as
 * it is, which is null when the key is absent.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListAjzaSakhtGsonDownload {
    @SerializedName("data")
    private List<AjzaSakhtGsonDownload> sarfasleHesabGsonDownloads;

    public List<AjzaSakhtGsonDownload> getAjzaSakhtList() {
        return sarfasleHesabGsonDownloads;
    }
}
