/*
 * Carries the fields of a refresh-token request: grant type, client id, client secret, refresh
 * token and scope. Each is copied as given into the JSON key of the same name.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

public class RefreshTokenUpload {
    @Expose
    private String grant_type;
    @Expose
    private Long client_id;
    @Expose
    private String client_secret;
    @Expose
    private String refresh_token;
    @Expose
    private String scope;

    public RefreshTokenUpload(String grant_type, Long client_id, String client_secret, String refresh_token, String scope) {
        this.grant_type = grant_type;
        this.client_id = client_id;
        this.client_secret = client_secret;
        this.refresh_token = refresh_token;
        this.scope = scope;
    }
}
