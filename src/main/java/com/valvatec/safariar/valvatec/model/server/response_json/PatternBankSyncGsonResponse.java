/*
 * Gson target for a synced bank pattern whose "pattern" value is kept as a raw JsonElement.
 * toPatternEntity stores that element's JSON text as a string in a new BankSource.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.JsonElement;

import entity.BankSource;

import com.google.gson.annotations.SerializedName;

public class PatternBankSyncGsonResponse {
    @SerializedName("id")
    private Long id;
    @SerializedName("pattern")
    private JsonElement pattern;

    public BankSource toPatternEntity() {
        final BankSource bankSource = new BankSource();
        bankSource.setId(id);
        // String.valueOf turns a null element into the text "null" instead of throwing.
        bankSource.setJsonPattern(String.valueOf(pattern));
        return bankSource;
    }
}
