/*
 * Gson reads the volume and user-count range bounds and a list of prices. Only toPriceList reads a
 * field; it converts each price into a price item in server order.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PremiumInitGsonResponce {
    @SerializedName("volume_size_min")
    private int volumeSizeMin;
    @SerializedName("volume_size_step")
    private int volumeSizeStep;
    @SerializedName("volume_size_max")
    private int volumeSizeMax;
    @SerializedName("user_count_min")
    private int userCountMin;
    /**
     * This key is matched exactly as written, in camel case, unlike the snake-case keys around it.
     */
    @SerializedName("userCountStep")
    private int userCountStep;
    @SerializedName("user_count_max")
    private int userCountMax;
    @SerializedName("prices")
    private List<PricesGsonResponce> pricesGsonResponces;

    public List toPriceList() {
        final List list = new ArrayList();
        // Requires "prices" in the JSON; an empty array gives an empty list.
        for (PricesGsonResponce pricesGsonResponce : pricesGsonResponces) {
            list.add(pricesGsonResponce.toPriceItem());
        }
        return list;
    }

}
