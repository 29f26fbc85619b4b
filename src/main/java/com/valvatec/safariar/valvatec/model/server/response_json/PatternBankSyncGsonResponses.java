/*
 * Wraps one sync item: the pattern payload under "data" and a "type" string that
 * TypeSyncEnum.fromType maps to a sync type.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.valvatec.safariar.valvatec.model.server.sync.TypeSyncEnum;

import entity.BankSource;

import com.google.gson.annotations.SerializedName;

public class PatternBankSyncGsonResponses {
    @SerializedName("data")
    private PatternBankSyncGsonResponse data;
    @SerializedName("type")
    private String type;
    /**
     * Delegates conversion to the payload, so "data" must be present.
     */
    public BankSource getPatternEntity() {
        return data.toPatternEntity();
    }
    public TypeSyncEnum getSyncType() {
        return TypeSyncEnum.fromType(type);
    }
}
