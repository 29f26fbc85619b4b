/*
 * Builds a data-change notification by joining the shared envelope fields with this message's
 * title and text. Unlike the accept and reject forms, it carries no reminder type.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

import context.NotificationChangeDataEntity;

import app.domain.NotificationType;

public class NotificationChangeDataGsonDownload {

    @SerializedName("message")
    private String description;
    @SerializedName("title")
    private String title;



  /**
   * The envelope passed in must not be null, because all six shared fields are read from it. The
   * title and description come from this body.
   */
  public NotificationChangeDataEntity toChangeDataModel(NotificationGsonDownload notificationGsonDownload){
        NotificationChangeDataEntity changeDataEntity=new NotificationChangeDataEntity();
        changeDataEntity.setId(notificationGsonDownload.getId());
        changeDataEntity.setType(NotificationType.fromClassName(notificationGsonDownload.getType()));
        changeDataEntity.setRead(notificationGsonDownload.isRead());
        changeDataEntity.setExpire(notificationGsonDownload.getExpire());
        changeDataEntity.setTarikh(notificationGsonDownload.getCreatedAt());
        changeDataEntity.setTimestamp(notificationGsonDownload.getTimestamp());
        changeDataEntity.setTitle(title);
        changeDataEntity.setDescription(description);

        return changeDataEntity;
    }

}
