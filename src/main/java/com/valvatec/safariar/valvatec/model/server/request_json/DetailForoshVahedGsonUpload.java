/*
 * Copies the start and end codes of an ItemSlot into type and area for upload.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.ItemSlot;

import com.google.gson.annotations.Expose;

public class DetailForoshVahedGsonUpload {
    @Expose private int type;
    @Expose private Integer area;

    public DetailForoshVahedGsonUpload(ItemSlot detailForoshVahedEntity) {
        // A null slot leaves type at 0 and area null.
        if (detailForoshVahedEntity != null) {
            this.type = detailForoshVahedEntity.getStartCode();
            this.area = detailForoshVahedEntity.getEndCode();
        }
    }
}
