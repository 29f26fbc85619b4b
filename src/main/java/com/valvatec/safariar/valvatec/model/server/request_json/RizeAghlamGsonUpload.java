/*
 * Turns one ProjectRecord2 row into a nested detail of a payment upload, with an amount, a
 * description, a quantity and component and phase ids.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.ProjectRecord2;

import com.google.gson.annotations.Expose;

public class RizeAghlamGsonUpload {

    @Expose
    private long amount;
    @Expose
    private String description;
    @Expose
    private Long quantity;
    @Expose
    private Long construction_component_id;
    @Expose
    private Long sub_construction_component_id;
    @Expose
    private Long construction_phase_id;
    @Expose
    private Long sub_construction_phase_id;

    /**
     * getBudget(), getReason() and getCost() give amount, description and quantity. getOpenedAt(),
     * getDueAt(), getEndedAt() and getClosedAt() give the component, sub component, phase and sub
     * phase ids, in that order.
     */
    public RizeAghlamGsonUpload(ProjectRecord2 item) {
        this.amount = item.getBudget();
        this.description = item.getReason();
        this.quantity = item.getCost();
        this.construction_component_id = item.getOpenedAt();
        this.sub_construction_component_id = item.getDueAt();
        this.construction_phase_id = item.getEndedAt();
        this.sub_construction_phase_id = item.getClosedAt();
    }
}
