/*
 * Builds an accept notification from two parsed parts of the same message. The shared envelope is
 * passed in and supplies the id, type, read state and dates. This class supplies the title,
 * message text and reminder code.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

import context.AcceptNotificationItem;

import app.domain.ReminderType;
import app.domain.NotificationType;

public class NotificationAcceptGsonDownload {

    @SerializedName("message")
    private String  description;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private int     type;


  public AcceptNotificationItem toAcceptModel(NotificationGsonDownload notificationGsonDownload){
        AcceptNotificationItem acceptNotificationEntity=new AcceptNotificationItem();
        acceptNotificationEntity.setId(notificationGsonDownload.getId());
        // The envelope's type is a string and is resolved by class name. Separately, the body's
        // int type, resolved below, sets the reminder kind.
        acceptNotificationEntity.setType(NotificationType.fromClassName(notificationGsonDownload.getType()));
        acceptNotificationEntity.setRead(notificationGsonDownload.isRead());
        acceptNotificationEntity.setExpire(notificationGsonDownload.getExpire());
        acceptNotificationEntity.setTarikh(notificationGsonDownload.getCreatedAt());
        acceptNotificationEntity.setTimestamp(notificationGsonDownload.getTimestamp());
        acceptNotificationEntity.setTitle(title);
        acceptNotificationEntity.setDescription(description);
        // A missing "type" key leaves type at 0, so ReminderType.fromCode receives 0.
        acceptNotificationEntity.setReminderType(ReminderType.fromCode(type));
        return acceptNotificationEntity;
    }

}
