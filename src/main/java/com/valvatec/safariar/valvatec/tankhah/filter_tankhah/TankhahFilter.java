/*
 * Holds the current filter criteria: a sort option, an account, a mahal, from and to date strings,
 * and a category. Every field starts null, and the setters store any value, null included, without
 * checks.
 */
package com.valvatec.safariar.valvatec.tankhah.filter_tankhah;

import app.accounting.AccountType;

import app.database.gen.UserProfile;
import app.database.gen.ReferenceBundle;
import app.database.gen.ItemRecord;

public class TankhahFilter {
    private AccountType sortOption = null;
    private ItemRecord account = null;
    private ReferenceBundle mahal = null;

    /**
     * Both dates are kept as plain strings; nothing here parses them or compares the from-date
     * with the to-date.
     */
    private String azTarikh = null;
    private String taTarikh = null;

    private UserProfile category = null;

    /**
     * Package-private, so only classes in this package can create a filter.
     */
    TankhahFilter() {

    }

    public ReferenceBundle getMahal() {
        return mahal;
    }

    public void setMahal(ReferenceBundle mahal) {
        this.mahal = mahal;
    }

    public void setAccount(ItemRecord account) {
        this.account = account;
    }

    public ItemRecord getAccount() {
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

    public UserProfile getCategory() {
        return category;
    }

    public void setCategory(UserProfile category) {
        this.category = category;
    }

    public String getTaTarikh() {
        return taTarikh;
    }

    public void setTaTarikh(String taTarikh) {
        this.taTarikh = taTarikh;
    }
}
