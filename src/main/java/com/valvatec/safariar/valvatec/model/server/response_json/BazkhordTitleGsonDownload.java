/*
 * Holds the title object nested in a feedback item; BazkhordGsonDownload reads its id and text
 * through the two getters.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

public class BazkhordTitleGsonDownload {
    // id
    @SerializedName("id")
    private long id;

    // عنوان
    @SerializedName("title")
    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
