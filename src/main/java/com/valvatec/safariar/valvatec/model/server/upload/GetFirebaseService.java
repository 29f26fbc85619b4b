/*
 * Loads one announcement by its id. The request has an empty body and method code 0. The id is
 * placed directly after announcements in the path, with no project segment. A successful
 * response's data object is mapped through FirebaseGsonDownload into an AnnouncementEntity, which
 * getEntity returns; before that, getEntity returns null.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import announcement.AnnouncementEntity;

import com.valvatec.safariar.valvatec.model.server.response_json.FirebaseGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import java.util.List;

import org.json.JSONObject;

public class GetFirebaseService extends SendDataHandeler {

    /**
     * A primitive long, so the path always contains a number; zero is sent as 0 rather than
     * rejected.
     */
    private long id;
    private AnnouncementEntity entity ;

    public GetFirebaseService(long id) {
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
        // Unlike the project-scoped services, this URL does not read UserSession.
        setUrlSendToServer("https://server.example/api/v3/announcements/"+id);
        setMethodSendToServer(0);
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            // Any exception while reading data or converting it makes the method return false, and
            // entity keeps its prior value.
            FirebaseGsonDownload firebaseGsonDownload = GsonSingleton.getInstance().getGson().fromJson(response.getJSONObject("data").toString(), FirebaseGsonDownload.class);
            entity = firebaseGsonDownload.toFirebaseModel();
            return true;

        } catch (Exception exc){
            exc.printStackTrace();
        }
        return false;
    }

    @Override
    public void onImageSaved() {

    }

    public AnnouncementEntity getEntity() {
        return entity;
    }
}
