/*
 * Holds one daryaft row for the tankhah screen. The record supplies the title, amount and
 * selection id, date is the value the row is sorted by and shown with, and registrant, hesabBanki
 * and sandogh are optional extras filled by TankhahListHelper.
 */
package com.valvatec.safariar.valvatec.tankhah.add;

import app.database.gen.ItemRecord;
import app.database.gen.ProjectRecord;
import app.database.gen.ReferenceBundle;
import app.database.gen.UserProfile;

public class DaryaftItem {

    private ProjectRecord record;
    private UserProfile registrant;

    /**
     * Stays null when buildDaryaftItems finds no matching type or check rank.
     */
    private String date;

    private ReferenceBundle hesabBanki;
    private ItemRecord sandogh;

    public UserProfile getRegistrant() {
        return registrant;
    }

    public ProjectRecord getRecord() {
        return record;
    }

    public String getDate() {
        return date;
    }

    public ReferenceBundle getHesabBanki() {
        return hesabBanki;
    }

    public ItemRecord getSandogh() {
        return sandogh;
    }

    void setRegistrant(UserProfile registrant) {
        this.registrant = registrant;
    }

    public void setRecord(ProjectRecord record) {
        this.record = record;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHesabBanki(ReferenceBundle hesabBanki) {
        this.hesabBanki = hesabBanki;
    }

    public void setSandogh(ItemRecord sandogh) {
        this.sandogh = sandogh;
    }
}
