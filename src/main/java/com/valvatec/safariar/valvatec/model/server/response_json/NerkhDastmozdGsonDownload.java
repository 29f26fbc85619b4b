package com.valvatec.safariar.valvatec.model.server.response_json;

import app.database.gen.QueryRecord;

import com.google.gson.annotations.SerializedName;

/**
 * A contact's wage rate. "price" is the rate in nerkh, valid from tarikhShoro.
 */
public class NerkhDastmozdGsonDownload {
    @SerializedName("id")
    private Long serverId;
    @SerializedName("contact_id")
    private Long    contactId;
    @SerializedName("price")
    private long    nerkh;
    @SerializedName("type")
    private int     type;
    @SerializedName("start_date")
    private String  tarikhShoro;

    /**
     * The server id goes to ownerId and the contact id to parentId. Type is copied as a raw int.
     */
    public QueryRecord toNerkhDastmozdModel() {
        QueryRecord item = new QueryRecord();
        item.setParentId(contactId);
        item.setTimeout(nerkh);
        item.setOwnerId(serverId);
        item.setKind(tarikhShoro);
        item.setLevel(type);
        return item;
    }
}
