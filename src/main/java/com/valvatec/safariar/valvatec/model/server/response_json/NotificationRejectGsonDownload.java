/*
 * Builds a reject notification by joining the shared envelope fields with this message's title,
 * text and reminder type. The steps match the accept form, apart from the entity class.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

import context.NotificationRejectEntity;

import app.domain.ReminderType;
import app.domain.NotificationType;

public class NotificationRejectGsonDownload {


    @SerializedName("message")
    private String description;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private int     type;



  /**
   * A missing "type" key leaves type at 0, and that 0 is passed to ReminderType.fromCode. The
   * envelope must be non-null.
   */
  public NotificationRejectEntity toRejectModel(NotificationGsonDownload notificationGsonDownload){
        NotificationRejectEntity rejectEntity=new NotificationRejectEntity();
        rejectEntity.setId(notificationGsonDownload.getId());
        rejectEntity.setType(NotificationType.fromClassName(notificationGsonDownload.getType()));
        rejectEntity.setRead(notificationGsonDownload.isRead());
        rejectEntity.setExpire(notificationGsonDownload.getExpire());
        rejectEntity.setTarikh(notificationGsonDownload.getCreatedAt());
        rejectEntity.setTimestamp(notificationGsonDownload.getTimestamp());
        rejectEntity.setTitle(title);
        rejectEntity.setDescription(description);
        rejectEntity.setReminderType(ReminderType.fromCode(type));
        return rejectEntity;
    }

}
