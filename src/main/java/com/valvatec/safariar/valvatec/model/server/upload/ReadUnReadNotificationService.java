/*
 * Toggles a notification's read state on the server and rebuilds the local entity from the reply.
 * onBeforeSend chooses the unread or read path from the entity's current isRead value, so repeated
 * calls with refreshed entities flip the state back and forth. isSuccessResponse maps the
 * response's type string to a NotificationType and parses the shared fields into a parent object.
 * It then parses the data object with the class for that type and merges both into a new
 * NotificationEntity.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.model.server.response_json.NotificationAcceptGsonDownload;
import com.valvatec.safariar.valvatec.model.server.response_json.NotificationChangeDataGsonDownload;
import com.valvatec.safariar.valvatec.model.server.response_json.NotificationGsonDownload;
import com.valvatec.safariar.valvatec.model.server.response_json.NotificationRejectGsonDownload;
import com.valvatec.safariar.valvatec.model.server.response_json.NotificationTablighatGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import context.NotificationEntity;

import app.domain.NotificationType;

import java.util.List;

import org.json.JSONObject;

public class ReadUnReadNotificationService extends SendDataHandeler {

    private NotificationEntity notificationEntity;

    public ReadUnReadNotificationService(NotificationEntity notificationEntity) {

        this.notificationEntity = notificationEntity;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public List getImages() {
        return null;
    }

    @Override
    public Long getRecordId() {
        return null;
    }

    @Override
    public void onBeforeSend() {
        // Example: an entity with isRead true and id 7 is sent to the unread path for 7; with
        // isRead false it goes to the read path.
        if (notificationEntity.isRead())
            setUrlSendToServer("https://api.example/api/v3/notifications/" + notificationEntity.getId() + "/unread");
        else
            setUrlSendToServer("https://api.example/api/v3/notifications/" + notificationEntity.getId() + "/read");
        setMethodSendToServer(0);
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }


    @Override
    public JSONObject buildRequestBody() {
        JSONObject data = new JSONObject();

        return data;
    }




    @Override
    public boolean isSuccessResponse(JSONObject response) {
        boolean result = false;
        try {

            // The type comes from the top level of the response. If fromClassName yields null, the
            // switch below throws and the method returns false.
            NotificationType notificationEnum = NotificationType.fromClassName(response.optString("type"));
            // The whole response is parsed as the parent, so each branch takes shared fields from
            // the top level and type-specific ones from data.
            NotificationGsonDownload parent = GsonSingleton.getInstance().getGson().fromJson(response.toString(), NotificationGsonDownload.class);

            // A type with no case here leaves notificationEntity as it was passed in, yet the
            // method still returns true.
            switch (notificationEnum) {
                case ACCEPT:
                    // Every branch needs a data object; if it is missing, getJSONObject throws and
                    // the result is false.
                    NotificationAcceptGsonDownload notificationAccept = GsonSingleton.getInstance().getGson().fromJson(response.getJSONObject("data").toString(), NotificationAcceptGsonDownload.class);
                    notificationEntity = notificationAccept.toAcceptModel(parent);
                    break;
                case REJECT:
                   NotificationRejectGsonDownload  response2 = GsonSingleton.getInstance().getGson().fromJson(response.getJSONObject("data").toString(), NotificationRejectGsonDownload.class);
                    notificationEntity = response2.toRejectModel(parent);
                    break;
                case CHANGE_DATA:
                   NotificationChangeDataGsonDownload  response3 = GsonSingleton.getInstance().getGson().fromJson(response.getJSONObject("data").toString(), NotificationChangeDataGsonDownload.class);
                    notificationEntity = response3.toChangeDataModel(parent);
                    break;
                case TABLIGHAT:
                   NotificationTablighatGsonDownload  response4 = GsonSingleton.getInstance().getGson().fromJson(response.getJSONObject("data").toString(), NotificationTablighatGsonDownload.class);
                    notificationEntity = response4.toTablighatModel(parent);
                    break;
            }

            result = true;

        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onImageSaved() {

    }

    /**
     * Holds the rebuilt entity after a successful response that matched a case; otherwise it holds
     * the original.
     */
    public NotificationEntity getNotificationEntity() {
        return notificationEntity;
    }
}
