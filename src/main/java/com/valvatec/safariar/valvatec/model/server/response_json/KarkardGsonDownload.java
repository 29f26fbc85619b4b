/*
 * Holds one work-time record from the server and passes its ten fields straight to the
 * LocationRecord constructor. The minutes value and the start, end and creation timestamps are
 * passed through without being parsed.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.database.gen.LocationRecord;

import com.google.gson.annotations.SerializedName;

public class KarkardGsonDownload {
    @SerializedName("id")
    private Long    serverId;
    @SerializedName("creator_user_id")
    private Long    creatorUserId;
    @SerializedName("project_id")
    private Long    projectId;
    @SerializedName("contact_id")
    private Long    contactId;
    @SerializedName("construction_phase_id")
    private Long    marhaleSakhtId;
    @SerializedName("type")
    private int     type;
    @SerializedName("minutes")
    private long    modatZaman;
    @SerializedName("start_at")
    private String  tarikhShoro;
    @SerializedName("end_at")
    private String  tarikhPayan;
    @SerializedName("created_at")
    private String  createAt;

    public LocationRecord toKarkardModel() {
        // Arguments are positional and not in declaration order. projectId comes before
        // creatorUserId here, so any change to the constructor must keep this order.
        LocationRecord item = new LocationRecord(
                serverId,
                projectId,
                creatorUserId,
                contactId,
                marhaleSakhtId,
                type,
                modatZaman,
                tarikhShoro,
                tarikhPayan,
                createAt);
        return item;
    }
}
