/*
 * Holds the button nested in an ad response; AdSyncGsonDownload reads its name and link through
 * these getters.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

public class ButtonGsonDownload {
    // نام
    @SerializedName("name")
    private String name;

    // لینک
    @SerializedName("link")
    private String link;

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }
}
