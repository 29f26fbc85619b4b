/*
 * Request body for an update check. Only the build number comes from the caller; type is fixed to
 * "android" and application_type to 1.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

public class CheckNewVersionUpdateGsonUpload {
    @Expose private String type = "android";
    @Expose private String build_number;
    @Expose private int application_type;

    public CheckNewVersionUpdateGsonUpload(String build_number) {
        this.build_number = build_number;
        this.application_type = 1;
    }
}
