package com.valvatec.safariar.valvatec.model.server.request_json;

import f7.a_2;

public class ChangePasswordMainGsonUpload {
    @a_2 private String password;
    @a_2 private String old_password;

    /**
     * Parameter order is old password first, then the new one.
     */
    public ChangePasswordMainGsonUpload (String old_password, String password){
        this.old_password = old_password;
        this.password = password;
    }
}
