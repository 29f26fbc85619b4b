/*
 * Copies a Task record into the flat JSON fields used for upload; only the @Expose fields are
 * meant for Gson.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

import app.database.gen.Task;

public class AjzaSakhtGsonUpload {
    @Expose private String name;
    @Expose private String description;
    @Expose private String accounting_code;
    @Expose private Long parent_id;
    @Expose private Integer type;
    @Expose private Long unit_id;

    /**
     * The fields map to the getters as written: accounting_code takes getStatus, parent_id
     * getUserId, unit_id getCreatedAt and type getLevel.
     */
    public AjzaSakhtGsonUpload(Task ajzaSakhtEntity) {
        this.name = ajzaSakhtEntity.getName();
        this.description = ajzaSakhtEntity.getDescription();
        this.accounting_code = ajzaSakhtEntity.getStatus();
        this.parent_id = ajzaSakhtEntity.getUserId();
        this.unit_id = ajzaSakhtEntity.getCreatedAt();
        this.type = ajzaSakhtEntity.getLevel();
    }
}
