/*
 * Subscription states with integer codes; declaration order differs from code order, so ordinals
 * don't match codes.
 */
package app.accounting;

public enum SubscriptionStatus {

    FREE(1),
    EXPIRED_PREMIUM(3),
    PREMIUM(2),
    NEAR_ENDING_PREMIUM(4);

    private int code;

    SubscriptionStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
