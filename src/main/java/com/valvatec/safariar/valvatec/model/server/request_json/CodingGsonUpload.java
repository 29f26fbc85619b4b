package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.Measurement;

import f7.a_2;

public class CodingGsonUpload {
    @a_2 private String code;
    @a_2 private int level;
    @a_2 private int type;

    /**
     * Getter names differ from the keys: type from getWeight, level from getHeight, code from
     * getLabel.
     */
    public CodingGsonUpload(Measurement codingEntity) {
        this.type = codingEntity.getWeight();
        this.code = codingEntity.getLabel();
        this.level = codingEntity.getHeight();
    }
}
