/*
 * Holds the fields for a password change request. Besides the phone number, new password and
 * token, it carries a grant type, client id, client secret and scope, and it can add a country
 * code id.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

import model2.RecordHolder;

public class ChangePasswordGsonUpload {
    @Expose private String phone_number ;

    @Expose private String password;
    @Expose private String token;
    @Expose private String grant_type;
    @Expose private Long country_code_id;
    @Expose private Long client_id;
    @Expose private String client_secret;
    @Expose private String scope;

    /**
     * Client id, secret, grant type and scope are stored unchanged from the caller.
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
        // Without a country code entity, country_code_id stays null; otherwise it takes that
        // entity's getAmount value.
        if (countryCodeEntity != null) {
            this.country_code_id = countryCodeEntity.getAmount();
        }
    }
}
