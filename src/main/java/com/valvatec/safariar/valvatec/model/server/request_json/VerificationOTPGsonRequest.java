/*
 * Request body for OTP verification, with phone number, the texted code and an optional country
 * code id.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import model2.RecordHolder;

import com.google.gson.annotations.Expose;

public class VerificationOTPGsonRequest {
    // شماره موبایل
    @Expose
    private String phone_number;
    // کد پیامک شده
    @Expose
    private String otp;
    // id کد کشور
    @Expose
    private Long country_code_id;

    public VerificationOTPGsonRequest(String phone_number, String otp, RecordHolder countryCode) {
        this.phone_number = phone_number;
        this.otp = otp;
        // Without a country code the id stays null, and with Gson's default settings a null field
        // is left out of the JSON. The id is the RecordHolder amount, which
        // CountryCodeGsonResponse.toModel fills from the server id.
        if(countryCode!=null)
        country_code_id=countryCode.getAmount();
    }
}
