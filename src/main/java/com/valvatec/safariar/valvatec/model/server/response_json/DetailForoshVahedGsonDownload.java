/*
 * Reads one detail row (id, type and area) from JSON and turns it into an ItemSlot through
 * toForoshVahedModel.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.database.gen.ItemSlot;

import com.google.gson.annotations.SerializedName;

public class DetailForoshVahedGsonDownload {
    @SerializedName("id")
    private Long    serverId;
    @SerializedName("type")
    private int     type;
    @SerializedName("area")
    private Integer meghdar;

    /**
     * The id goes to itemId, type to startCode and area to endCode. If any exception is thrown
     * while the slot is built, the method prints it and returns null, so callers must check for
     * null.
     */
    public ItemSlot toForoshVahedModel() {
        try {
            ItemSlot pointItem = new ItemSlot();
            pointItem.setItemId(serverId);
            pointItem.setStartCode(type);
            pointItem.setEndCode(meghdar);
            return pointItem;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
