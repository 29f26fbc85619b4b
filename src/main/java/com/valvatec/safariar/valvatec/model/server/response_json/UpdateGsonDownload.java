/*
 * Holds one parsed update entry; callers read its type, version string and platform through the
 * getters.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateGsonDownload {

    @SerializedName("id")
    private long id;

    @SerializedName("type")
    private String type;

    /**
     * Kept as the raw string from the JSON; nothing here parses it into numbers.
     */
    @SerializedName("version_number")
    private String version;

    @SerializedName("release_date")
    private String tarikhRelease;

    @SerializedName("features")
    private List<String> features;

    @SerializedName("platform")
    private String platform;

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public String getPlatform() {
        return platform;
    }
}
