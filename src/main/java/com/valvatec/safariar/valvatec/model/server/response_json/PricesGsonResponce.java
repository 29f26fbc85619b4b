/*
 * Gson reads one price plan. toPriceItem packs all of its fields into a TaskRecord through that
 * class's constructor. The getters expose the id, the titles and the gift flag to other responses
 * such as ProjectStatusGsonResponse and ProjectUserGsonResponse.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.database.gen.TaskRecord;

import com.google.gson.annotations.SerializedName;

public class PricesGsonResponce {
    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("title3")
    private String titleParent;
    @SerializedName("volume_price")
    private int volumePrice;
    @SerializedName("user_price")
    private int userPrice;
    @SerializedName("discount_percent")
    private int discountPercent;
    /**
     * The month count is a float, so a non-whole value from the server is kept as is.
     */
    @SerializedName("month_count")
    private float tedadMonth;
    @SerializedName("is_gift")
    private boolean isGift;
    @SerializedName("constant_price")
    private long constant_price;

    public long getId() {
        return id;
    }

    /**
     * The argument order must match TaskRecord's constructor: id, title, parent title, volume
     * price, user price, discount percent, month count, gift flag, constant price.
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
