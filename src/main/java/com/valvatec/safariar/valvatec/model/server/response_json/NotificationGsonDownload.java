/*
 * Holds the fields shared by every notification kind. The body classes read them through these
 * getters when they build their entities. Here the id is a string, and the dates stay unparsed
 * strings.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

public class NotificationGsonDownload {
    @SerializedName("id")
    private String  id;
    @SerializedName("type")
    private String  type;
    /**
     * The JSON key "read_at" is bound to a boolean, so the server must send true or false here for
     * Gson to read it.
     */
    @SerializedName("read_at")
    private boolean read;
    @SerializedName("created_at")
    private String  tarikh;
    @SerializedName("created_time")
    private String  timestamp;
    @SerializedName("expired_at")
    private String  expire;

    public String getExpire() {
        return expire;
    }

    public String getId() {
        return id;
    }

    public String getCreatedAt() {
        return tarikh;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }

    public boolean isRead() {
        return read;
    }
}
