/*
 * Parses a bank entry with id, name and image address, and copies them into a Bank, where the
 * image address becomes the icon path.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import entity.Bank;

import com.google.gson.annotations.SerializedName;

public class BankSMSGsonDownload {
    // id
    @SerializedName("id")
    private Long id;

    // نام بانک
    @SerializedName("name")
    private String name;

    // آدرس عکس بانک
    @SerializedName("image")
    private String pathImage;

    public Bank toModel() {
        Bank bank = new Bank();
        bank.setId(id);
        bank.setName(name);
        bank.setPathIcon(pathImage);
        return bank;
    }
}
