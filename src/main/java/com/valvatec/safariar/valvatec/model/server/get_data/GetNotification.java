/*
 * Downloads notifications with the REQUEST_WITH_TOKEN mode and routes each one by its type into
 * one of three lists. processData reads every element twice, once as a common
 * NotificationGsonDownload header and once as the type-specific "data" object, then combines the
 * two through that type's to...Model method. Update notifications are kept only for the android
 * platform when their version is newer than the versionCode given to the constructor. After the
 * loop the meta value "notification" is stored through UserSession.setRankCode.
 */
package com.valvatec.safariar.valvatec.model.server.get_data;

import com.valvatec.safariar.valvatec.model.server.response_json.NotificationAcceptGsonDownload;
import com.valvatec.safariar.valvatec.model.server.response_json.NotificationChangeDataGsonDownload;
import com.valvatec.safariar.valvatec.model.server.response_json.NotificationDavatnameGsonDownload;
import com.valvatec.safariar.valvatec.model.server.response_json.NotificationGsonDownload;
import com.valvatec.safariar.valvatec.model.server.response_json.NotificationRejectGsonDownload;
import com.valvatec.safariar.valvatec.model.server.response_json.NotificationTablighatGsonDownload;
import com.valvatec.safariar.valvatec.model.server.response_json.NotificationUpdateGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GetDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;

import app.domain.NotificationType;

import context.AcceptNotificationItem;
import context.NotificationChangeDataEntity;
import context.NotificationDavatnameEntity;
import context.NotificationEntity;
import context.NotificationRejectEntity;
import context.NotificationTablighatEntity;
import context.NotificationUpdateEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetNotification extends GetDataHandeler {

    /**
     * Receives TABLIGHAT, UPDATE and CHANGE_DATA entities; all three lists only grow, since
     * nothing clears them.
     */
    private List<NotificationEntity> notificationEntities = new ArrayList<>();
    /**
     * Receives only DAVATNAME entities.
     */
    private List<NotificationEntity> notificationDavatname = new ArrayList<>();
    /**
     * Receives both REJECT and ACCEPT entities, mixed in server order.
     */
    private List<NotificationEntity> notificationAcceptReject = new ArrayList<>();
    /**
     * The threshold that an update's version must strictly exceed for the update to be listed.
     */
    private int versionCode;

    public GetNotification(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public TypeRequestServerEnum getRequestType() {
        return TypeRequestServerEnum.REQUEST_WITH_TOKEN;
    }

    @Override
    public String getUrl() {
        return "https://backend.example/api/v3/notifications";
    }

    @Override
    public boolean processData(JSONArray data, JSONObject meta) {
        try {
            // Read before the loop, but stored only after every element has been handled; optInt
            // gives 0 when the key is missing or not numeric.
            int rankCode = meta.optInt("notification");
            for (int i = 0; i < data.length(); i++) {
                // optString returns an empty string for a missing type; a null result from
                // fromClassName would make the switch below throw, which aborts the whole call
                // with false.
                NotificationType notificationType = NotificationType.fromClassName(data.getJSONObject(i).optString("type"));
                // This header parse sits outside the per-case try blocks, so one element that
                // fails here ends processing for all the remaining elements.
                NotificationGsonDownload notificationGsonDownload = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject(i).toString(), NotificationGsonDownload.class);
                // The switch has no default branch, so enum values not listed below are silently
                // skipped.
                switch (notificationType) {
                    case DAVATNAME:
                        // Each case has its own try, so a bad or missing "data" object only drops
                        // that notification and the loop continues.
                        try {
                            NotificationDavatnameEntity notificationDavatnameEntity = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject(i).getJSONObject("data").toString(), NotificationDavatnameGsonDownload.class).toDavatnameModel(notificationGsonDownload);
                            notificationDavatname.add(notificationDavatnameEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case TABLIGHAT:
                        try {
                            NotificationTablighatEntity notificationTablighatEntity = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject(i).getJSONObject("data").toString(), NotificationTablighatGsonDownload.class).toTablighatModel(notificationGsonDownload);
                            notificationEntities.add(notificationTablighatEntity);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case UPDATE:
                        try {
                            NotificationUpdateGsonDownload notificationUpdateGsonDownload = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject(i).getJSONObject("data").toString(), NotificationUpdateGsonDownload.class);
                            // A null platform throws inside the try and the update is skipped,
                            // while any platform other than android is skipped quietly.
                            if (notificationUpdateGsonDownload.getUpdateGsonDownload().getPlatform().equals("android")) {
                                // For example, with versionCode 56 a version of "57" is listed,
                                // while "56" or a non-numeric string, which makes parseInt throw,
                                // is not.
                                if (Integer.parseInt(notificationUpdateGsonDownload.getUpdateGsonDownload().getVersion()) > versionCode) {
                                    NotificationUpdateEntity notificationUpdateEntity = notificationUpdateGsonDownload.toUpdateModel(notificationGsonDownload);
                                    notificationEntities.add(notificationUpdateEntity);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case CHANGE_DATA:
                        try {
                            NotificationChangeDataEntity notificationChangeDataEntity = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject(i).getJSONObject("data").toString(), NotificationChangeDataGsonDownload.class).toChangeDataModel(notificationGsonDownload);
                            notificationEntities.add(notificationChangeDataEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case REJECT:
                        try {
                            NotificationRejectEntity notificationRejectEntity = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject(i).getJSONObject("data").toString(), NotificationRejectGsonDownload.class).toRejectModel(notificationGsonDownload);
                            notificationAcceptReject.add(notificationRejectEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case ACCEPT:
                        try {
                            AcceptNotificationItem acceptNotificationItem = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject(i).getJSONObject("data").toString(), NotificationAcceptGsonDownload.class).toAcceptModel(notificationGsonDownload);
                            notificationAcceptReject.add(acceptNotificationItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                }
            }
            // This runs only if the loop finished without an uncaught exception; skipped per-case
            // failures do not prevent it.
            UserSession.setRankCode(rankCode);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Each getter returns its live list, raw-typed, so elements need casting to their concrete
     * entity types.
     */
    public List getNotificationAcceptReject() {
        return notificationAcceptReject;
    }

    public List getNotificationDavatname() {
        return notificationDavatname;
    }

    public List getNotificationEntities() {
        return notificationEntities;
    }
}
