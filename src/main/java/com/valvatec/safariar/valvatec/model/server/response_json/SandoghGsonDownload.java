package com.valvatec.safariar.valvatec.model.server.response_json;

import app.database.gen.ItemRecord;

import json.JsonName;

public class SandoghGsonDownload {
    @JsonName("id")
    private Long serverId;
    @JsonName("project_id")
    private Long projectId;
    @JsonName("creator_user_id")
    private Long creatUserId;
    @JsonName("name")
    private String naam;
    @JsonName("description")
    private String sharh;
    @JsonName("is_default")
    private boolean isDefault;

    /**
     * The server id becomes ownerId, the project becomes parentId and the creator becomes groupId.
     * is_default is stored in the enabled flag.
     */
    public ItemRecord toBoxEntity() {
        final ItemRecord boxEntity = new ItemRecord();
        boxEntity.setOwnerId(serverId);
        boxEntity.setParentId(projectId);
        boxEntity.setGroupId(creatUserId);
        boxEntity.setName(naam);
        boxEntity.setDescription(sharh);
        boxEntity.setEnabled(isDefault);
        return boxEntity;
    }
}
