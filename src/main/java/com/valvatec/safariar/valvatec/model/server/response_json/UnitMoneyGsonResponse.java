/*
 * Copies a parsed id and its symbol_fa text into a NamedEntity, using the symbol as the entity's
 * name.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import entity.NamedEntity;

import com.google.gson.annotations.SerializedName;

public class UnitMoneyGsonResponse {

    @SerializedName("id")
    private Long id;

    @SerializedName("symbol_fa")
    private String naam;

    public NamedEntity toUnitMoneyEntity(){
        NamedEntity unitMoneyEntity = new NamedEntity();
        unitMoneyEntity.setId(id);
        unitMoneyEntity.setName(naam);
        return unitMoneyEntity;
    }

    /**
     * Unboxes the Long id, so a missing id throws NullPointerException.
     */
    public long getId() {
        return id;
    }

    public String getNaam() {
        return naam;
    }
}
