/*
 * Body for editing the user's name, family, email and company. Each value is stored as passed,
 * with no checks or trimming.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

public class EditUserGsonUpload {
    @Expose private String name;
    @Expose private String family;
    @Expose private String email;
    @Expose private String company;

    public EditUserGsonUpload(String name, String family, String email,String company) {
        this.name = name;
        this.family = family;
        this.email = email;
        this.company = company ;
    }
}
