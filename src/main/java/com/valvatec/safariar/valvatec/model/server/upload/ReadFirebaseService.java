/*
 * Marks one announcement as read on the server by its id and stores a number from the reply in
 * UserSession. The request uses method code 0, an empty body and the token request type.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import announcement.AnnouncementEntity;

import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;

import java.util.List;

import org.json.JSONObject;

public class ReadFirebaseService  extends SendDataHandeler {

    private AnnouncementEntity entity;

    /**
     * Announcement id placed into the URL path.
     */
    private long id;

    public ReadFirebaseService( long id) {
        this.id = id;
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
        setUrlSendToServer("https://api.example/api/v3/announcements/"+id+"/read");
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

            // Reads announcement from the top level of the response, not from a data object.
            // optInt yields 0 when the key is missing or not numeric, so such a reply sets the
            // stage code to 0 and still counts as success.
            UserSession.setStageCode(response.optInt("announcement"));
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

}
