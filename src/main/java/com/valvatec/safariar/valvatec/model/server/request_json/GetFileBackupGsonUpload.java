package com.valvatec.safariar.valvatec.model.server.request_json;

import f7.a_2;

/**
 * Body carrying only the password, copied as given.
 */
public class GetFileBackupGsonUpload {
    @a_2 private String password;

    public GetFileBackupGsonUpload(String password) {
        this.password = password;
    }
}
