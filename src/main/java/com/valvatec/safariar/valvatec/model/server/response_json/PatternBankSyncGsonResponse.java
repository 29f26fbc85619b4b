package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.j_2;

import bank.BankSource;

import json.JsonName;

public class PatternBankSyncGsonResponse {
    @JsonName("id")
    private Long id;
    @JsonName("pattern")
    private j_2 pattern;

    public BankSource toPatternEntity() {
        final BankSource bankSource = new BankSource();
        bankSource.setId(id);
        // String.valueOf stores the pattern's text form. A missing pattern becomes the text
        // "null".
        bankSource.setPattern(String.valueOf(pattern));
        return bankSource;
    }
}
