/*
 * Gson reads one named item of a project with its creator, description and default flag.
 * toBoxEntity copies it into a new ItemRecord.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.database.gen.ItemRecord;

import com.google.gson.annotations.SerializedName;

public class SandoghGsonDownload {
    @SerializedName("id")
    private Long serverId;
    @SerializedName("project_id")
    private Long projectId;
    @SerializedName("creator_user_id")
    private Long creatUserId;
    @SerializedName("name")
    private String naam;
    @SerializedName("description")
    private String sharh;
    @SerializedName("is_default")
    private boolean isDefault;

    public ItemRecord toBoxEntity() {
        final ItemRecord boxEntity = new ItemRecord();
        // The server id goes to ownerId, the project to parentId and the creator to groupId, the
        // same id columns used for the other converted records.
        boxEntity.setOwnerId(serverId);
        boxEntity.setParentId(projectId);
        boxEntity.setGroupId(creatUserId);
        boxEntity.setName(naam);
        boxEntity.setDescription(sharh);
        // The is_default flag is stored in the enabled column.
        boxEntity.setEnabled(isDefault);
        return boxEntity;
    }
}
