/*
 * Writes a parsed token response onto an existing Building record in place, and does nothing when
 * the record is null.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.database.gen.Building;

import com.google.gson.annotations.SerializedName;

import java.sql.Timestamp;

public class TokenGsonDownload {

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("expires_in")
    private long expiresId;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    public void applyToken(Building userEntity) {
        if (userEntity != null) {
            userEntity.setPhone(tokenType);
            // expires_in is given in seconds, stored in milliseconds
            userEntity.setStartTime(expiresId * 1000);
            // Records, in epoch milliseconds, the moment the token was applied, next to its
            // lifetime. For example, expires_in 3600 stores 3600000 above.
            userEntity.setEndTime(new Timestamp(System.currentTimeMillis()).getTime());
            userEntity.setNotes(accessToken);
            userEntity.setReference(refreshToken);
        }
    }
}
