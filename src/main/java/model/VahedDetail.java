package model;

/**
 * Row kinds of the notification list: the invitations cover row, the feedback-answers cover row
 * and a plain notification.
 */
public enum VahedDetail {
    DAVATNAME(0),
    PASOKH_BAZKHORD_COVER(1),
    ITEM(2);

    private final int value;

    VahedDetail(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
