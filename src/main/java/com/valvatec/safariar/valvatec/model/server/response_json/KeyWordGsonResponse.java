/*
 * Maps a server keyword entry onto a BankSender. The numeric type is resolved to a Bank, and the
 * word becomes the sender string.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import sms.parser.BankSender;

import app.model.type.Bank;

import com.google.gson.annotations.SerializedName;

public class KeyWordGsonResponse {

    @SerializedName("type")
    private int    type;
    @SerializedName("word")
    private String word;

    public BankSender toKeyWordModel() {
        try {
            BankSender item = new BankSender();
            item.setBank(Bank.fromCode(type));
            item.setSender(word);
            return item;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
