/*
 * Gson reads a project's plan period, user count, volume size and price. The date getters return
 * only the part before the first space. The price id getter falls back to null.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

public class ProjectStatusGsonResponse {
    @SerializedName("start_date")
    private String tarikhShoro;
    @SerializedName("end_date")
    private String tarikhPayan;
    @SerializedName("user_count")
    private int userCount;
    @SerializedName("volume_size")
    private Long volumeSize;
    @SerializedName("price")
    private PricesGsonResponce pricesGsonResponce;


    /**
     * Returns null, after printing the stack trace, when no price object came with the status.
     */
    public Long getPriceId() {
        try {
            return pricesGsonResponce.getId();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public PricesGsonResponce getPrice() {
        return pricesGsonResponce;
    }

    /**
     * Keeps the text before the first space; for example, a value "day time" yields "day". A value
     * with no space is returned whole, and a null end date gives an empty string.
     */
    public String getEndDateOnly() {
        try {
            return tarikhPayan.split(" ")[0];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getStartDateOnly() {
        try {
            return tarikhShoro.split(" ")[0];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public int getUserCount() {
        return userCount;
    }


    public Long getVolumeSize() {
        return volumeSize;
    }
}
