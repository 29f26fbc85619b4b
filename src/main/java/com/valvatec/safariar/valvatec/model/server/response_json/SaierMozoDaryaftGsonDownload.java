package com.valvatec.safariar.valvatec.model.server.response_json;

import app.database.gen.MemberRecord;

import json.JsonName;

public class SaierMozoDaryaftGsonDownload {
    @JsonName("id")
    private Long serverId;
    @JsonName("project_id")
    private Long projectId;
    @JsonName("creator_user_id")
    private Long creatUserId;
    @JsonName("title")
    private String naam;
    @JsonName("type")
    private int type;

    /**
     * Constructor order is server id, project id, creator id, title, type.
     */
    public MemberRecord toReceiptEntity() {
        return new MemberRecord(serverId,
                projectId, creatUserId, naam, type);
    }
}
