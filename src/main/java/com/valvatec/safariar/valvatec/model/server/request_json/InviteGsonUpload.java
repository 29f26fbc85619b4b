/*
 * Builds the JSON body for inviting a phone number, with a token and an optional country code.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

import model2.RecordHolder;

public class InviteGsonUpload {
    @Expose
    private String phone_number;
    @Expose
    private String token;
    @Expose
    private Long country_code_id;

    public InviteGsonUpload(String phone_number, String token, RecordHolder countryCode) {
        this.phone_number = phone_number;
        this.token = token;
        // With no country code, country_code_id stays null; otherwise it holds the record's
        // getAmount().
        if (countryCode != null){this.country_code_id = countryCode.getAmount();}
    }
}
