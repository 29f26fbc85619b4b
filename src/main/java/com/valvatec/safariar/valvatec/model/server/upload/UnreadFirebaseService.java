/*
 * Tells the server that announcement id is unread, using method code 0, an empty body and token
 * authentication. It then copies the "announcement" value from the reply into the session's stage
 * code.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import announcement.AnnouncementEntity;

import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;

import java.util.List;

import org.json.JSONObject;

public class UnreadFirebaseService extends SendDataHandeler {

    private long id ;
    private AnnouncementEntity entity;


    public UnreadFirebaseService(long id) {

        this.id = id;
    }

    @Override
    public JSONObject buildRequestBody() {

        return new JSONObject();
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

        setUrlSendToServer("https://backend.example/api/v3/announcements/" + id + "/unread");
        setMethodSendToServer(0);
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {

        try {

            // optInt yields 0 when the "announcement" key is missing or not numeric, so such a
            // reply still counts as success and sets the stage code to 0.
            UserSession.setStageCode(response.optInt("announcement"));

            return  true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onImageSaved() {

    }
}
