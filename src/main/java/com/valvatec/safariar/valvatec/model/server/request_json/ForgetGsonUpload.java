/*
 * Body for a forgotten-password request: a phone number, fixed type and platform codes, and an
 * optional country code id.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

import model2.RecordHolder;

public class ForgetGsonUpload {
    @Expose private String phone_number;
    @Expose private int type;
    @Expose private int platform;
    @Expose private Long country_code_id ;

    public ForgetGsonUpload(String phone_number,RecordHolder countryCodeEntity) {
        this.phone_number = phone_number;
        // platform and type are constants set here, not taken from the caller.
        platform = 7;
        type = 1;
        // country_code_id stays null when no entity is given; otherwise it takes the entity's
        // getAmount value.
        if (countryCodeEntity != null) {
            this.country_code_id = countryCodeEntity.getAmount();
        }
    }
}
