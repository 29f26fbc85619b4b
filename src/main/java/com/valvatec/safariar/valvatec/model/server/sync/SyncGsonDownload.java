/*
 * Carries the metadata of one sync response: page and record totals, the server's max_time,
 * counters for announcements, feedback and notifications, two flags and the premium data. Both
 * premium accessors catch any exception, so a response without premium objects still yields an
 * empty list, or no change.
 */
package com.valvatec.safariar.valvatec.model.server.sync;

import com.valvatec.safariar.valvatec.model.server.response_json.PremiumGsonResponce;
import com.valvatec.safariar.valvatec.model.server.response_json.PremiumInitGsonResponce;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SyncGsonDownload {

    @SerializedName("total_page_count")
    private int sizeAllPage;

    @SerializedName("total_record_count")
    private int sizeAllData;

    @SerializedName("max_time")
    private String timeSync;

    /**
     * Read back through isSyncZero without change.
     */
    @SerializedName("garbage_danger")
    private boolean isSyncZero;

    @SerializedName("announcement")
    private int countFirebase;

    @SerializedName("feedback_responses")
    private int countFeedback;

    @SerializedName("notification")
    private int countNotif;

    @SerializedName("user_limit_exceeded")
    private boolean userLimitExceeded;

    @SerializedName("premium_init")
    private PremiumInitGsonResponce premiumInitGsonResponce;

    @SerializedName("premium")
    private PremiumGsonResponce premiumGsonResponce;

    public int getCountFeedback() {
        return countFeedback;
    }

    public int getCountFirebase() {
        return countFirebase;
    }

    public int getCountNotif() {
        return countNotif;
    }

    /**
     * Returns a raw list. When premium_init is null or toPriceList throws, the stack trace is
     * printed and a new empty list is returned instead.
     */
    public List getPremiumInitList() {
        try {
            return premiumInitGsonResponce.toPriceList();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    public int getSizeAllData() {
        return sizeAllData;
    }

    public int getSizeAllPage() {
        return sizeAllPage;
    }

    public String getTimeSync() {
        return timeSync;
    }

    public boolean isSyncZero() {
        return isSyncZero;
    }

    public boolean isUserLimitExceeded() {
        return userLimitExceeded;
    }

    /**
     * Passes both times unchanged to saveLimits. Any failure there, including a missing premium
     * object, is printed and not rethrown.
     */
    public void updatePremium(Long currentTime, Long currentServerTime) {
        try {
            premiumGsonResponce.saveLimits(currentTime, currentServerTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
