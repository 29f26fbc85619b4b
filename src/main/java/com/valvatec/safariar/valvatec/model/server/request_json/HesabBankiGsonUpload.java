/*
 * Turns a ReferenceBundle that holds a bank account into its JSON upload form.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.ReferenceBundle;

import com.google.gson.annotations.Expose;

public class HesabBankiGsonUpload {
    @Expose
    private Long bank_id;
    @Expose
    private String branch;
    @Expose
    private String account_number;
    @Expose
    private boolean is_default;
    @Expose
    private String card_number;
    @Expose
    private String sheba;

    /**
     * The getters are not named after the keys. The bank id comes from getFourthRef(); branch,
     * account number, card number and sheba come from the third, second, fourth and fifth labels;
     * and isFlagged() marks the default account.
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
