/*
 * Holds six selections behind plain getters and setters with no checks, so any value, null
 * included, is stored as given. Every getter is public, and so are the setters for description,
 * mahal, resource and account.
 */
package com.valvatec.safariar.valvatec.tankhah.add;

import app.database.gen.ConnectionRecord;
import app.database.gen.Member;
import app.database.gen.UserProfile;
import app.database.gen.ReferenceBundle;
import app.database.gen.ItemRecord;

public class AddTankhahData {
    private UserProfile category;
    private String description;
    private Member kind;
    private ConnectionRecord resource;
    private ReferenceBundle mahal;
    private ItemRecord account;

    public UserProfile getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public ReferenceBundle getMahal() {
        return mahal;
    }

    public Member getKind() {
        return kind;
    }


    public ConnectionRecord getResource() {
        return resource;
    }


    public ItemRecord getAccount() {
        return account;
    }


    /**
     * Package-private, unlike most setters here, so code outside this package can read the
     * category but cannot replace it; setKind is restricted the same way.
     */
    void setCategory(UserProfile category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMahal(ReferenceBundle mahal) {
        this.mahal = mahal;
    }

    void setKind(Member kind) {
        this.kind = kind;
    }

    public void setResource(ConnectionRecord resource) {
        this.resource = resource;
    }

    public void setAccount(ItemRecord account) {
        this.account = account;
    }
}
