/*
 * Wraps a Catalog memo as a note upload item. The uuid is passed in separately, while text, date
 * and contact id come from the memo's name, code and unit id.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.Catalog;

import com.google.gson.annotations.Expose;

public class YaddashtGsonUpload {
    // id محلی
    @Expose
    private String uuid;
    // متن
    @Expose
    private String text;
    // تاریخ
    @Expose
    private String date;
    // id شخص
    @Expose
    private Long contact_id;

    public YaddashtGsonUpload(Catalog memo, String uuid) {
        this.uuid=uuid;
        text = memo.getName();
        date = memo.getCode();
        contact_id = memo.getUnitId();
    }
}
