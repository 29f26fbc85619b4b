/*
 * Builds the JSON body for a password login. It carries the credentials and client settings as
 * given, plus an optional country code and a description of the device.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

import context.ActivityContext;
import model2.RecordHolder;

public class LoginGsonUpload {
    @Expose
    private String phone_number;
    @Expose
    private String password;
    @Expose
    private String grant_type;
    @Expose
    private Long client_id;
    @Expose
    private String client_secret;
    @Expose
    private String scope;
    @Expose
    private Long country_code_id;
    @Expose
    private DeviceGsonUpload device_info;

    public LoginGsonUpload(String phone_number,
                           String password,
                           String grant_type,
                           Long client_id,
                           String client_secret,
                           String scope,
                           RecordHolder countryCode,
                           ActivityContext c) {
        this.phone_number = phone_number;
        this.password = password;
        this.grant_type = grant_type;
        this.client_id = client_id;
        this.client_secret = client_secret;
        this.scope = scope;
        // A null country code leaves country_code_id null; otherwise it takes the record's
        // getAmount(). device_info is built from the ActivityContext on every login.
        if (countryCode != null){this.country_code_id = countryCode.getAmount();}
        this.device_info = new DeviceGsonUpload(c);
    }
}
