package com.valvatec.safariar.valvatec.tankhah.add;

import app.database.gen.ConnectionRecord;
import app.database.gen.Member;
import database.MoneyAccount;
import app.database.gen.ReferenceBundle;
import database.SandoghInfo;

/**
 * Holds the choices made for one new tankhah entry. Every field starts null until its setter is
 * called.
 */
public class AddTankhahData {
    private MoneyAccount category;
    private String description;
    private Member kind;
    private ConnectionRecord resource;
    private ReferenceBundle mahal;
    private SandoghInfo account;

    public MoneyAccount getCategory() {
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


    public SandoghInfo getAccount() {
        return account;
    }


    /**
     * This setter is package-private, as is setKind, so only classes in this package can set the
     * category or the kind.
     */
    void setCategory(MoneyAccount category) {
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

    public void setAccount(SandoghInfo account) {
        this.account = account;
    }
}
