/*
 * Read-only Gson target for a panel user's "id" and "name". The id is a primitive, so a missing
 * key leaves it at 0.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

public class PanelUserGsonDownload {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String naam;

    public long getId() {
        return id;
    }

    public String getName() {
        return naam;
    }
}
