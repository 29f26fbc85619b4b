/*
 * Turns an ItemRecord into a JSON upload of a name, a description and a default flag, with the
 * flag taken from getEnabled().
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.ItemRecord;

import com.google.gson.annotations.Expose;

public class SandoghGsonUpload {
    @Expose
    private String name;
    @Expose
    private String description;
    @Expose
    private boolean is_default;

    public SandoghGsonUpload(ItemRecord sandogh) {
        this.name = sandogh.getName();
        this.description = sandogh.getDescription();
        this.is_default = sandogh.getEnabled();
    }
}
