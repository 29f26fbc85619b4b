/*
 * Gson reads one titled, typed item tied to a project and its creator. toReceiptEntity passes its
 * five fields to MemberRecord's constructor in the order id, project, creator, title, type.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.database.gen.MemberRecord;

import com.google.gson.annotations.SerializedName;

public class SaierMozoDaryaftGsonDownload {
    @SerializedName("id")
    private Long serverId;
    @SerializedName("project_id")
    private Long projectId;
    @SerializedName("creator_user_id")
    private Long creatUserId;
    @SerializedName("title")
    private String naam;
    /**
     * A primitive int, so a missing "type" becomes 0.
     */
    @SerializedName("type")
    private int type;

    public MemberRecord toReceiptEntity() {
        return new MemberRecord(serverId,
                projectId, creatUserId, naam, type);
    }
}
