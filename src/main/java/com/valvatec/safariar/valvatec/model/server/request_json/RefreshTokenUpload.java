package com.valvatec.safariar.valvatec.model.server.request_json;

import annotation.SerializedField;

public class RefreshTokenUpload {
    @SerializedField
    private String grant_type;
    @SerializedField
    private Long client_id;
    @SerializedField
    private String client_secret;
    @SerializedField
    private String refresh_token;
    @SerializedField
    private String scope;

    /**
     * Carries the same client fields as LoginGsonUpload, but with a refresh token instead of phone
     * and password. All values are passed through unchanged.
     */
    public RefreshTokenUpload(String grant_type, Long client_id, String client_secret, String refresh_token, String scope) {
        this.grant_type = grant_type;
        this.client_id = client_id;
        this.client_secret = client_secret;
        this.refresh_token = refresh_token;
        this.scope = scope;
    }
}
