/*
 * Gson reads one turnover detail line of a payment, and toTurnoverEntity turns it into a
 * ProjectRecord2. PardakhtGsonDownload then adds the project, creator and payment links.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.database.gen.ProjectRecord2;

import com.google.gson.annotations.SerializedName;

public class RizeAghlamGsonDownload {
    @SerializedName("id")
    private Long serverId;
    /**
     * A primitive, so a missing amount becomes 0, while the boxed id fields stay null.
     */
    @SerializedName("amount")
    private long mablagh;
    @SerializedName("quantity")
    private Long meghdar;
    @SerializedName("description")
    private String sharh;
    @SerializedName("construction_phase_id")
    private Long marahelSakht1id;
    @SerializedName("construction_component_id")
    private Long ajzaSakht1id;
    @SerializedName("sub_construction_phase_id")
    private Long marahelSakht2Id;
    @SerializedName("sub_construction_component_id")
    private Long ajzaSakht2id;

    /**
     * The columns pair with the fields as set here: component ids go to openedAt and dueAt, phase
     * ids go to endedAt and closedAt, and quantity goes to cost. Code that reads these rows must
     * use the same pairing.
     */
    public ProjectRecord2 toTurnoverEntity() {
        final ProjectRecord2 projectRecord = new ProjectRecord2();
        projectRecord.setUserId(serverId);
        projectRecord.setBudget(mablagh);
        projectRecord.setReason(sharh);
        projectRecord.setCost(meghdar);
        projectRecord.setOpenedAt(ajzaSakht1id);
        projectRecord.setDueAt(ajzaSakht2id);
        projectRecord.setEndedAt(marahelSakht1id);
        projectRecord.setClosedAt(marahelSakht2Id);
        return projectRecord;
    }
}
