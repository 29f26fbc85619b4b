package com.valvatec.safariar.valvatec.model.server.response_json;

import app.database.gen.SessionInfo;

import com.google.gson.annotations.SerializedName;

/**
 * A project construction phase. parentId links a phase under another phase, and the accounting
 * code is kept as text.
 */
public class MarahelSakhtGsonDownload {
    @SerializedName("parent_id")
    private Long    parentId;
    @SerializedName("creator_user_id")
    private Long    userCreatorId;
    @SerializedName("project_id")
    private Long    projectId;
    @SerializedName("id")
    private Long    serverId;
    @SerializedName("name")
    private String  naam;
    @SerializedName("description")
    private String  sharh;
    @SerializedName("accounting_code")
    private String  code;
    @SerializedName("is_favorite")
    private boolean isFavorite;


    /**
     * The server id goes to startTime, the project to endTime, the creator to createdAt and the parent to
     * updatedAt (the columns MarahelSakhtDBDao keeps them in). Favorite status is copied as received.
     */
    public SessionInfo toMarahelModel(){
        SessionInfo marahelSakhtEntity  = new SessionInfo();
        marahelSakhtEntity.setStartTime(serverId);
        marahelSakhtEntity.setCreatedAt(userCreatorId);
        marahelSakhtEntity.setEndTime(projectId);
        marahelSakhtEntity.setTitle(naam);
        marahelSakhtEntity.setLabel(sharh);
        marahelSakhtEntity.setNote(code);
        marahelSakhtEntity.setUpdatedAt(parentId);
        marahelSakhtEntity.setActive(isFavorite);
        return marahelSakhtEntity;
    }




}
