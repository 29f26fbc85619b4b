/*
 * Mutable pair of a Long id and an SmsSettingType item; both stay null until set, and the setters
 * do no checks.
 */
package model;

import app.settings.SmsSettingType;

public class ItemRef {
    private Long id;
    private SmsSettingType item;

    public Long getId() {
        return id;
    }

    public SmsSettingType getItem() {
        return item;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setItem(SmsSettingType item) {
        this.item = item;
    }
}
