/*
 * Builds an invitation notification. The shared envelope passed in supplies the id, type, read
 * state and dates. This body adds the title, message text and a reminder type resolved from its
 * int code.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

import context.NotificationDavatnameEntity;

import app.domain.ReminderType;
import app.domain.NotificationType;

public class NotificationDavatnameGsonDownload {
    @SerializedName("message")
    private String description;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private int     type;

    /**
     * The result is copied field by field from the envelope at call time, so later changes to the
     * envelope do not affect it. The envelope must be non-null.
     */
    public NotificationDavatnameEntity toDavatnameModel(NotificationGsonDownload notificationGsonDownload) {
        NotificationDavatnameEntity davatnameEntity = new NotificationDavatnameEntity();
        davatnameEntity.setId(notificationGsonDownload.getId());
        davatnameEntity.setType(NotificationType.fromClassName(notificationGsonDownload.getType()));
        davatnameEntity.setRead(notificationGsonDownload.isRead());
        davatnameEntity.setExpire(notificationGsonDownload.getExpire());
        davatnameEntity.setTarikh(notificationGsonDownload.getCreatedAt());
        davatnameEntity.setTimestamp(notificationGsonDownload.getTimestamp());
        davatnameEntity.setTitle(title);
        davatnameEntity.setDescription(description);
        davatnameEntity.setReminderType(ReminderType.fromCode(type));
        return davatnameEntity;
    }




}
