/*
 * Parses an id, a name and a symbol and copies them into a new UnitAjzaSakhtEntity; the getters
 * return the same values.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import context.UnitAjzaSakhtEntity;

import com.google.gson.annotations.SerializedName;

public class UnitAjzaSakhtGsonDownload {

    /**
     * This is a primitive long, so an absent id parses as 0 rather than null.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String naam;

    @SerializedName("symbol")
    private String symbol;

    public UnitAjzaSakhtEntity toUnitAjzaSakhtEntity(){
        UnitAjzaSakhtEntity unitAjzaSakhtEntity = new UnitAjzaSakhtEntity();
        unitAjzaSakhtEntity.setId(id);
        unitAjzaSakhtEntity.setName(naam);
        unitAjzaSakhtEntity.setSymbol(symbol);
        return unitAjzaSakhtEntity;
    }

    public long getId() {
        return id;
    }

    public String getNaam() {
        return naam;
    }

    public String getSymbol() {
        return symbol;
    }
}
