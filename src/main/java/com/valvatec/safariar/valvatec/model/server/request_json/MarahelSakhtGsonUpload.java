/*
 * Turns a SessionInfo record into a JSON upload with a name, a description, an accounting code, a
 * parent id and a favorite flag.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.SessionInfo;

import com.google.gson.annotations.Expose;

public class MarahelSakhtGsonUpload {
    @Expose
    private String name;
    @Expose
    private String description;
    @Expose
    private String accounting_code;
    @Expose
    private Long parent_id;
    @Expose
    private boolean is_favorite;

    /**
     * getTitle(), getLabel() and getNote() become name, description and accounting_code.
     * getUpdatedAt() supplies parent_id, and getActive() supplies the favorite flag.
     */
    public MarahelSakhtGsonUpload(SessionInfo marahelSakt) {
        this.name = marahelSakt.getTitle();
        this.description = marahelSakt.getLabel();
        this.accounting_code = marahelSakt.getNote();
        this.parent_id = marahelSakt.getUpdatedAt();
        this.is_favorite = marahelSakt.getActive();
    }
}
