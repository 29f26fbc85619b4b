/*
 * Holds the paging metadata of a list response. Of its fields, only the last page number is
 * exposed, and callers use it to know how many pages to request.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

public class MetaDataGetGsonDownload {
    @SerializedName("per_page")
    private int    perPage;
    @SerializedName("total")
    private int    totalObject;
    /**
     * Mapped from "last_page", so this is the number of the last page, not the record count, which
     * is in totalObject.
     */
    @SerializedName("last_page")
    private int    totalPage;
    @SerializedName("from")
    private int    fromPage;
    @SerializedName("current_page")
    private int    currentPage;
    @SerializedName("path")
    private String path;

    public int getTotalPage() {
        return totalPage;
    }
}
