/*
 * Reminder kinds for premium subscriptions, each holding a code plus a title and message fetched
 * from string resources when the enum loads. leadDays gives a fixed number per kind.
 */
package app.accounting;

import com.valvatec.safariar.valvatec.base.MyApplication;

import app.resources.ResourceIds2;

public enum PremiumReminderType {

    REMIND_EXPIRED_PREMIUM(
        2,
        MyApplication.getAppContext().getString(ResourceIds2.resId_expiredPremiumTitle),
        MyApplication.getAppContext().getString(ResourceIds2.resId_expiredPremiumMessage)
    ),
    REMIND_NEAR_ENDING_PREMIUM(
        3,
        MyApplication.getAppContext().getString(ResourceIds2.resId_nearEndingPremiumTitle),
        MyApplication.getAppContext().getString(ResourceIds2.resId_nearEndingPremiumMessage)
    );

    private int code;
    private String title;
    private String message;

    PremiumReminderType(int code, String title, String message) {
        this.code = code;
        this.title = title;
        this.message = message;
    }

    /**
     * Returns 15 only for REMIND_EXPIRED_PREMIUM; REMIND_NEAR_ENDING_PREMIUM and even null get 1,
     * since the comparison never dereferences type.
     */
    public static int leadDays(PremiumReminderType type) {
        return type == REMIND_EXPIRED_PREMIUM ? 15 : 1;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public int getCode() {
        return code;
    }
}
