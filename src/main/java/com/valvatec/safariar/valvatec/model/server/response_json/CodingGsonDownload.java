/*
 * Parses an accounting code and maps it onto a Measurement: type becomes weight, code becomes the
 * label and level becomes the height. ContactGsonDownload and EvlavoGsonDownload call toModel and
 * then set the owner category and owner id themselves.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.database.gen.Measurement;

import com.google.gson.annotations.SerializedName;

public class CodingGsonDownload {
    // id سرور
    @SerializedName("id")
    private Long serverId;

    // کد
    @SerializedName("code")
    private String code;

    // سطح
    @SerializedName("level")
    private int level;

    // نوع
    @SerializedName("type")
    private int type;

    public Measurement toModel() {
        Measurement measurement = new Measurement();
        measurement.setId(serverId);
        measurement.setWeight(type);
        measurement.setLabel(code);
        measurement.setHeight(level);
        return measurement;
    }
}
