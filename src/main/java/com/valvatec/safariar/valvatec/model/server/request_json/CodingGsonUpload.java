/*
 * Copies three values of a Measurement into code, level and type for upload.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.Measurement;

import com.google.gson.annotations.Expose;

public class CodingGsonUpload {
    @Expose private String code;
    @Expose private int level;
    @Expose private int type;

    /**
     * type comes from getWeight, code from getLabel and level from getHeight, as the getters are
     * written.
     */
    public CodingGsonUpload(Measurement codingEntity) {
        this.type = codingEntity.getWeight();
        this.code = codingEntity.getLabel();
        this.level = codingEntity.getHeight();
    }
}
