package com.valvatec.safariar.valvatec.model.server.request_json;

import f7.a_2;

import model2.RecordHolder;

public class ChangePasswordGsonUpload {
    @a_2 private String phone_number ;

    @a_2 private String password;
    @a_2 private String token;
    @a_2 private String grant_type;
    @a_2 private Long country_code_id;
    @a_2 private Long client_id;
    @a_2 private String client_secret;
    @a_2 private String scope;

    /**
     * Every value except the country code is copied as given, without checks.
     */
    public ChangePasswordGsonUpload(String phone_number, String password, String token, String grant_type, Long client_id,
                                    String client_secret, String scope, RecordHolder countryCodeEntity) {
        this.phone_number = phone_number;
        this.password = password;
        this.token = token;
        this.grant_type = grant_type;
        this.client_id = client_id;
        this.client_secret = client_secret;
        this.scope = scope;
        // country_code_id stays null when no country code entity is given; otherwise it comes from
        // getAmount.
        if (countryCodeEntity != null) {
            this.country_code_id = countryCodeEntity.getAmount();
        }
    }
}
