/*
 * Parses a country code entry and offers it both through getters and as a RecordHolder.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

import model2.RecordHolder;

public class CountryCodeGsonResponse {
    // id سرور
    @SerializedName("id")
    private Long id;

    // کد
    @SerializedName("code")
    private String code;

    // نام
    @SerializedName("name")
    private String naam;

    /**
     * The server id goes into amount, which VerificationOTPGsonRequest later reads back as
     * country_code_id; the name goes into code and the code string into label.
     */
    public RecordHolder toModel() {
        RecordHolder recordHolder = new RecordHolder();
        recordHolder.setAmount(id);
        recordHolder.setCode(naam);
        recordHolder.setLabel(code);
        return recordHolder;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns a primitive long, so a null id throws when it is unboxed here.
     */
    public long getId() {
        return id;
    }

    public String getName() {
        return naam;
    }
}
