/*
 * Copies one parsed imprest record, field by field, into a new Schedule.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.database.gen.Schedule;

import com.google.gson.annotations.SerializedName;

public class TankhahGsonDownload {

    @SerializedName("id")
    private Long serverId;

    @SerializedName("creator_user_id")
    private Long creatUserId;

    @SerializedName("project_id")
    private Long projectId;

    @SerializedName("imprest_number")
    private int shomareTankhah;

    @SerializedName("description")
    private String sharh;

    @SerializedName("start_date")
    private String tarikhShoro;

    @SerializedName("end_date")
    private String tarikhPayan;

    /**
     * Placement is fixed: project_id goes to endId, creator_user_id to categoryId, the server id
     * to startId, imprest_number to priority and description to code. The start and end dates go
     * to label and note as unparsed strings.
     */
    public Schedule toTankhahEntity() {
        Schedule TankhahEntity = new Schedule();
        TankhahEntity.setEndId(projectId);
        TankhahEntity.setCategoryId(creatUserId);
        TankhahEntity.setStartId(serverId);
        TankhahEntity.setPriority(shomareTankhah);
        TankhahEntity.setCode(sharh);
        TankhahEntity.setLabel(tarikhShoro);
        TankhahEntity.setNote(tarikhPayan);
        return TankhahEntity;
    }


}
