/*
 * Turns one parsed note into a new Catalog record.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.database.gen.Catalog;

import com.google.gson.annotations.SerializedName;

public class YaddashtGsonDownload {

    @SerializedName("id")
    private Long serverId;

    @SerializedName("contact_id")
    private Long contactId;

    @SerializedName("text")
    private String sharh;

    @SerializedName("creator_user_id")
    private Long userCreatorId;

    @SerializedName("date")
    private String tarikh;

    @SerializedName("project_id")
    private Long projectId;

    /**
     * The server id becomes the Catalog id, the text becomes the name and the date string becomes
     * the code. contact_id goes to unitId, project_id to categoryId and creator_user_id to
     * sortOrder.
     */
    public Catalog toYaddashtEntity(){
        Catalog yaddashtEntity = new Catalog();
        yaddashtEntity.setId(serverId);
        yaddashtEntity.setName(sharh);
        yaddashtEntity.setCode(tarikh);
        yaddashtEntity.setUnitId(contactId);
        yaddashtEntity.setCategoryId(projectId);
        yaddashtEntity.setSortOrder(userCreatorId);
        return yaddashtEntity;
    }
}
