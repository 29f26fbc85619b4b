/*
 * Wraps the "data" array of a construction-phase list response. The getter returns the
 * deserialized list itself, or null if no "data" key was present.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListMarhaleSakhtGsonDownload {
    @SerializedName("data")
    private List<MarahelSakhtGsonDownload> marahelSakhtGsonDownloads;

    public List<MarahelSakhtGsonDownload> getMarahelSakhtList() {
        return marahelSakhtGsonDownloads;
    }
}
