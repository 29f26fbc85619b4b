package com.valvatec.safariar.valvatec.tankhah.filter_tankhah;

import app.accounting.AccountType;

import database.MoneyAccount;
import app.database.gen.ReferenceBundle;
import database.SandoghInfo;

/**
 * Filter criteria, with every field starting null. The constructor is package-private, so only
 * this package creates instances.
 */
public class TankhahFilter {
    private AccountType sortOption = null;
    private SandoghInfo account = null;
    private ReferenceBundle mahal = null;

    /**
     * Dates are kept as plain strings, in whatever form the setters receive them.
     */
    private String azTarikh = null;
    private String taTarikh = null;

    private MoneyAccount category = null;

    TankhahFilter() {

    }

    public ReferenceBundle getMahal() {
        return mahal;
    }

    public void setMahal(ReferenceBundle mahal) {
        this.mahal = mahal;
    }

    public void setAccount(SandoghInfo account) {
        this.account = account;
    }

    public SandoghInfo getAccount() {
        return account;
    }

    public String getAzTarikh() {
        return azTarikh;
    }

    public void setAzTarikh(String azTarikh) {
        this.azTarikh = azTarikh;
    }

    public AccountType getSortOption() {
        return sortOption;
    }

    public void setSortOption(AccountType sortOption) {
        this.sortOption = sortOption;
    }

    public MoneyAccount getCategory() {
        return category;
    }

    public void setCategory(MoneyAccount category) {
        this.category = category;
    }

    public String getTaTarikh() {
        return taTarikh;
    }

    public void setTaTarikh(String taTarikh) {
        this.taTarikh = taTarikh;
    }
}
