package com.valvatec.safariar.valvatec.model.server.request_json;

import f7.a_2;

import app.database.gen.Task;

/**
 * Getter names differ from the keys they fill, e.g. accounting_code comes from getStatus and
 * parent_id from getUserId.
 */
public class AjzaSakhtGsonUpload {
    @a_2 private String name;
    @a_2 private String description;
    @a_2 private String accounting_code;
    @a_2 private Long parent_id;
    @a_2 private Integer type;
    @a_2 private Long unit_id;

    public AjzaSakhtGsonUpload(Task ajzaSakhtEntity) {
        this.name = ajzaSakhtEntity.getName();
        this.description = ajzaSakhtEntity.getDescription();
        this.accounting_code = ajzaSakhtEntity.getStatus();
        this.parent_id = ajzaSakhtEntity.getUserId();
        this.unit_id = ajzaSakhtEntity.getRemark();
        this.type = ajzaSakhtEntity.getLevel();
    }
}
