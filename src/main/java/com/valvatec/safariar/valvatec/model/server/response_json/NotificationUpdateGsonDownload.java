/*
 * Builds an update notification from the shared envelope and this message's title and text. The
 * nested application-version object is not copied into the entity and is read separately through
 * its getter.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

import context.NotificationUpdateEntity;

import app.domain.NotificationType;

public class NotificationUpdateGsonDownload {


    @SerializedName("message")
    private String description;
    @SerializedName("title")
    private String title;

    @SerializedName("application_version")
    private UpdateGsonDownload updateGsonDownload;

   /**
    * Only the envelope fields and the title and description reach the entity. Callers that need
    * the version details must also call getUpdateGsonDownload.
    */
   public NotificationUpdateEntity toUpdateModel(NotificationGsonDownload notificationGsonDownload){
        NotificationUpdateEntity updateEntity=new NotificationUpdateEntity();
       updateEntity.setId(notificationGsonDownload.getId());
       updateEntity.setType(NotificationType.fromClassName(notificationGsonDownload.getType()));
       updateEntity.setRead(notificationGsonDownload.isRead());
       updateEntity.setExpire(notificationGsonDownload.getExpire());
       updateEntity.setTarikh(notificationGsonDownload.getCreatedAt());
       updateEntity.setTimestamp(notificationGsonDownload.getTimestamp());
       updateEntity.setTitle(title);
       updateEntity.setDescription(description);
        return updateEntity;
    }

    /**
     * Returns the nested version object as deserialized, or null when "application_version" was
     * absent from the JSON.
     */
    public UpdateGsonDownload getUpdateGsonDownload() {
        return updateGsonDownload;
    }
}
