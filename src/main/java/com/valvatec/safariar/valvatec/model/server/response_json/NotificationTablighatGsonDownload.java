/*
 * Builds an advertising notification by joining the shared envelope fields with this message's
 * title, text and link. There is no reminder type here.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

import context.NotificationTablighatEntity;

import app.domain.NotificationType;

public class NotificationTablighatGsonDownload {



    @SerializedName("message")
    private String description;
    @SerializedName("link")
    private String link;
    @SerializedName("title")
    private String title;



    /**
     * The link is copied unchanged. All the other shared fields come from the envelope passed in,
     * which must not be null.
     */
    public NotificationTablighatEntity toTablighatModel(NotificationGsonDownload notificationGsonDownload){
        NotificationTablighatEntity tablighatEntity=new NotificationTablighatEntity();
        tablighatEntity.setId(notificationGsonDownload.getId());
        tablighatEntity.setType(NotificationType.fromClassName(notificationGsonDownload.getType()));
        tablighatEntity.setRead(notificationGsonDownload.isRead());
        tablighatEntity.setExpire(notificationGsonDownload.getExpire());
        tablighatEntity.setTarikh(notificationGsonDownload.getCreatedAt());
        tablighatEntity.setTimestamp(notificationGsonDownload.getTimestamp());
        tablighatEntity.setTitle(title);
        tablighatEntity.setDescription(description);
        tablighatEntity.setLink(link);
        return tablighatEntity;
    }
}
