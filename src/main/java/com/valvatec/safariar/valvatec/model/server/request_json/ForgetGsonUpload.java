package com.valvatec.safariar.valvatec.model.server.request_json;

import f7.a_2;

import model2.RecordHolder;

public class ForgetGsonUpload {
    @a_2 private String phone_number;
    @a_2 private int type;
    @a_2 private int platform;
    @a_2 private Long country_code_id ;

    public ForgetGsonUpload(String phone_number,RecordHolder countryCodeEntity) {
        this.phone_number = phone_number;
        // platform and type are the same fixed values for every request; country_code_id stays
        // null without a country code entity.
        platform = 7;
        type = 1;
        if (countryCodeEntity != null) {
            this.country_code_id = countryCodeEntity.getAmount();
        }
    }
}
