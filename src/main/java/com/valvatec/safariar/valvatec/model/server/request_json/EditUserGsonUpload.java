package com.valvatec.safariar.valvatec.model.server.request_json;

import f7.a_2;

public class EditUserGsonUpload {
    @a_2 private String name;
    @a_2 private String family;
    @a_2 private String email;
    @a_2 private String company;

    /**
     * Values are copied as given; a null argument leaves that key null.
     */
    public EditUserGsonUpload(String name, String family, String email,String company) {
        this.name = name;
        this.family = family;
        this.email = email;
        this.company = company ;
    }
}
