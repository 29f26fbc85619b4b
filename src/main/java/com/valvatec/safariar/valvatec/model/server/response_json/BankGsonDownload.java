/*
 * Parses a bank with id and name, exposes both through getters and copies them into a BankEntity.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import context.BankEntity;

import com.google.gson.annotations.SerializedName;

public class BankGsonDownload {
    /**
     * A primitive long, so a response without an id leaves it 0.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String naam;

    public long getId() {
        return id;
    }

    public String getName() {
        return naam;
    }

    public BankEntity toModel() {
        BankEntity bankEntity = new BankEntity();
        bankEntity.setId(id);
        bankEntity.setName(naam);
        return bankEntity;
    }
}
