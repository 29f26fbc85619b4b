/*
 * Maps notification class names received as strings to notification types, and falls back to
 * HICHKODAM when no name matches.
 */
package app.domain;

public enum NotificationType {

    /**
     * Each doubled backslash in the source is one backslash at runtime, so UPDATE matches
     * App\Notifications\UpdateNotification exactly.
     */
    UPDATE("App\\Notifications\\UpdateNotification"), DAVATNAME(
            "App\\Notifications\\InviteProjectNotification"), ACCEPT(
            "App\\Notifications\\AcceptProjectInvitationNotification"), REJECT(
            "App\\Notifications\\RejectProjectInvitationNotification"), CHANGE_DATA(
            "App\\Notifications\\UpdateByOwnerNotification"), TABLIGHAT(
            "App\\Notifications\\AdvertisementNotification"), HICHKODAM("");

    /**
     * Comparison is exact and case-sensitive, and a null className throws at the first equals
     * call; HICHKODAM is never compared and is only returned as the default.
     */
    public static NotificationType fromClassName(String className) {

        if (className.equals(UPDATE.className)) {
            return UPDATE;
        }

        if (className.equals(DAVATNAME.className)) {
            return DAVATNAME;
        }

        if (className.equals(ACCEPT.className)) {
            return ACCEPT;
        }

        if (className.equals(REJECT.className)) {
            return REJECT;
        }

        if (className.equals(CHANGE_DATA.className)) {
            return CHANGE_DATA;
        }

        if (className.equals(TABLIGHAT.className)) {
            return TABLIGHAT;
        }

        return HICHKODAM;
    }

    private String className;

    NotificationType(String className) {
        this.className = className;
    }

}
