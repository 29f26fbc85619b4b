package com.valvatec.safariar.valvatec.model.server.response_json;

import app.database.gen.TaskRecord;

import json.JsonName;

/**
 * One premium plan, which toPriceItem turns into a TaskRecord.
 */
public class PricesGsonResponce {
    @JsonName("id")
    private long id;
    @JsonName("title")
    private String title;
    /**
     * The JSON key "title3" is read into titleParent.
     */
    @JsonName("title3")
    private String titleParent;
    @JsonName("volume_price")
    private int volumePrice;
    @JsonName("user_price")
    private int userPrice;
    @JsonName("discount_percent")
    private int discountPercent;
    @JsonName("month_count")
    private float tedadMonth;
    @JsonName("is_gift")
    private boolean isGift;
    @JsonName("constant_price")
    private long constant_price;

    public long getId() {
        return id;
    }

    /**
     * The constructor takes its arguments by position: id, title, parent title, volume price, user
     * price, discount percent, month count (a float), gift flag, constant price.
     */
    public TaskRecord toPriceItem() {
        return new TaskRecord(id, title,
                titleParent, volumePrice, userPrice, discountPercent, tedadMonth, isGift,
                constant_price);
    }

    public String getTitle() {
        return title;
    }

    public String getTitleParent() {
        return titleParent;
    }

    public boolean isGift() {
        return isGift;
    }
}
