/*
 * Body carrying a single password string, stored as passed.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

public class GetFileBackupGsonUpload {
    @Expose private String password;

    public GetFileBackupGsonUpload(String password) {
        this.password = password;
    }
}
