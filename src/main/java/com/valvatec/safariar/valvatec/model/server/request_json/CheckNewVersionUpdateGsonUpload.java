package com.valvatec.safariar.valvatec.model.server.request_json;

import f7.a_2;

public class CheckNewVersionUpdateGsonUpload {
    /**
     * type is fixed to "android" and application_type to 1; only build_number varies.
     */
    @a_2 private String type = "android";
    @a_2 private String build_number;
    @a_2 private int application_type;

    public CheckNewVersionUpdateGsonUpload(String build_number) {
        this.build_number = build_number;
        this.application_type = 1;
    }
}
