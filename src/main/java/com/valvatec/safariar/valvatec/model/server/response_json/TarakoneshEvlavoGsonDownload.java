/*
 * Turns one parsed count and amount record, tied to a tool_id, into a new NodeLink.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.database.gen.NodeLink;

import com.google.gson.annotations.SerializedName;

public class TarakoneshEvlavoGsonDownload {

    @SerializedName("id")
    private Long serverId;

    @SerializedName("count")
    private long tedad;

    @SerializedName("amount")
    private long mablagh;

    @SerializedName("tool_id")
    private Long evlavoId;

    /**
     * The server id goes to sourceId and tool_id to groupId. The amount is stored as updatedAt and
     * the count as createdAt, so code that reads this NodeLink must use the same placement.
     */
    public NodeLink toTarakoneshEvlavoEntity() {
        NodeLink tarakoneshEvlavoEntity = new NodeLink();
        tarakoneshEvlavoEntity.setSourceId(serverId);
        tarakoneshEvlavoEntity.setGroupId(evlavoId);
        tarakoneshEvlavoEntity.setUpdatedAt(mablagh);
        tarakoneshEvlavoEntity.setCreatedAt(tedad);
        return tarakoneshEvlavoEntity;
    }
}
