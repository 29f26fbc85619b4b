package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.ItemSlot;

import f7.a_2;

public class DetailForoshVahedGsonUpload {
    @a_2 private int type;
    @a_2 private Integer area;

    /**
     * A null entity leaves type at 0 and area null; otherwise they come from the start and end
     * codes.
     */
    public DetailForoshVahedGsonUpload(ItemSlot detailForoshVahedEntity) {
        if (detailForoshVahedEntity != null) {
            this.type = detailForoshVahedEntity.getStartCode();
            this.area = detailForoshVahedEntity.getEndCode();
        }
    }
}
