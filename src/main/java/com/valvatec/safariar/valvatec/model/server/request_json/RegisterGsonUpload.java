/*
 * Builds the JSON body for registering a user. Name, credentials and client settings are copied as
 * given, device details are built from the ActivityContext, and a reference code and an optional
 * country code are added.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

import context.ActivityContext;
import model2.RecordHolder;

public class RegisterGsonUpload {
    @Expose
    private String phone_number;
    @Expose
    private String name;
    @Expose
    private String family;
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
    private DeviceGsonUpload device_info;
    @Expose
    private int platform;
    @Expose
    private int type;
    @Expose
    private String reference_code;
    @Expose
    private Long country_code_id;


    public RegisterGsonUpload(String phone_number,
                              String name,
                              String family,
                              String password,
                              String grant_type,
                              Long client_id,
                              String client_secret,
                              String scope,
                              RecordHolder countryCode,
                              ActivityContext c,
                              String reference_code) {
        this.phone_number = phone_number;
        this.name = name;
        this.family = family;
        this.password = password;
        this.grant_type = grant_type;
        this.client_id = client_id;
        this.client_secret = client_secret;
        this.scope = scope;
        this.device_info = new DeviceGsonUpload(c);
        // platform is always 7 and type is always 1 for every registration. Neither comes from the
        // caller, so changing them changes what every client sends.
        this.platform = 7;
        this.type = 1;
        this.reference_code = reference_code;
        // A null countryCode leaves country_code_id null; otherwise it takes the record's
        // getAmount().
        if (countryCode != null){this.country_code_id = countryCode.getAmount();}
    }
}
