package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.ReferenceBundle;

import annotation.SerializedField;

public class HesabBankiGsonUpload {
    @SerializedField
    private Long bank_id;
    @SerializedField
    private String branch;
    @SerializedField
    private String account_number;
    @SerializedField
    private boolean is_default;
    @SerializedField
    private String card_number;
    @SerializedField
    private String sheba;

    /**
     * account must be non-null. Each value is copied from the bundle as is, with no validation or
     * formatting of the account, card or sheba numbers.
     */
    public HesabBankiGsonUpload(ReferenceBundle account) {
        this.bank_id = account.getFourthRef();
        this.branch = account.getThirdLabel();
        this.account_number = account.getSecondLabel();
        this.is_default = account.isFlagged();
        this.card_number = account.getFourthLabel();
        this.sheba = account.getFifthLabel();
    }
}
