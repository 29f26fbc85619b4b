/*
 * Turns a MemberRecord into a JSON upload of a title and a type, with the type taken from
 * getRank().
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.MemberRecord;

import com.google.gson.annotations.Expose;

public class SaierMozoDaryaftGsonUpload {
    @Expose
    private String title;
    @Expose
    private int type;

    public SaierMozoDaryaftGsonUpload(MemberRecord information) {
        this.title = information.getTitle();
        this.type = information.getRank();
    }
}
