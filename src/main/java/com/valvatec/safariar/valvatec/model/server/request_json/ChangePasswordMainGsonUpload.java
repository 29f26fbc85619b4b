/*
 * Body that pairs the old password with the new one; both are sent exactly as passed.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

public class ChangePasswordMainGsonUpload {
    @Expose private String password;
    @Expose private String old_password;

    public ChangePasswordMainGsonUpload (String old_password, String password){
        this.old_password = old_password;
        this.password = password;
    }
}
