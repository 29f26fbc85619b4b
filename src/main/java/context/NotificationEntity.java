/*
 * Holds one server notification, with each field reachable through one or two getters. The
 * subclasses add no state except a link on one of them. Every value, including the dates and the
 * id, is kept as a String exactly as received.
 */
package context;

import app.domain.NotificationType;
import app.domain.ReminderType;

/**
 * A notification of the server's list; the subclasses are its kinds. getSortDate orders the list
 * by the server's timestamp; getTarikh and getDate give the shown date, getTarikhExpire and
 * getExpireDate the expiry.
 */
public class NotificationEntity {
    /**
     * A String, not a number, so ids are compared as text.
     */
    private String id;
    private String title;
    private String description;
    private String tarikh;
    private String expire;
    private String timestamp;
    private boolean read;
    private NotificationType type;
    private ReminderType reminderType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTarikh() {
        return tarikh;
    }

    /**
     * Returns the same tarikh as getTarikh.
     */
    public String getDate() {
        return tarikh;
    }

    public void setTarikh(String tarikh) {
        this.tarikh = tarikh;
    }

    public String getTarikhExpire() {
        return expire;
    }

    /**
     * Returns the same expire value as getTarikhExpire. Both are null until setExpire is called.
     */
    public String getExpireDate() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    /**
     * Returns the raw timestamp string, which is separate from the shown tarikh. Any ordering uses
     * whatever text the server sent.
     */
    public String getSortDate() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * False until setRead(true) is called.
     */
    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public NotificationType getType() {
        return type;
    }

    public void setType(NotificationType type) {
        this.type = type;
    }

    /**
     * Stored apart from type and null until setReminderType is called.
     */
    public ReminderType getReminderType() {
        return reminderType;
    }

    public void setReminderType(ReminderType reminderType) {
        this.reminderType = reminderType;
    }
}
