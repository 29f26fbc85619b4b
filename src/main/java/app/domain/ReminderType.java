/*
 * Reminder kinds with codes 1 to 3.
 */
package app.domain;

public enum ReminderType {

    INVITE(1), COME_BACK(2), COME_BACK_DELETE(3);

    public static ReminderType fromCode(int code) {
        if (code == INVITE.code) {
            return INVITE;
        } else if (code == COME_BACK.code) {
            return COME_BACK;
        } else if (code == COME_BACK_DELETE.code) {
            return COME_BACK_DELETE;
        } else {
            // Any unmatched code, such as 0 or 9, falls back to INVITE rather than failing.
            return INVITE;
        }
    }

    private int code;

    ReminderType(int code) {
        this.code = code;
    }

}
