/*
 * Gson body holding a phone number and a country code id. Both fields stay null here.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

public class CheckPhoneNumberGsonRequest {
    @Expose private String phone_number;
    @Expose private Long country_code_id;
}
