/*
 * Fetches the banner data for the signed-in user from the backend and turns the reply's data
 * object into an AdModel. onBeforeSend sets the address, method code 0 and a request type without
 * a token, and buildRequestBody sends an empty JSON object. isSuccessResponse parses the reply and
 * stores the model, which getAdEntity then returns.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.model.server.response_json.AdSyncGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;

import java.util.List;

import org.json.JSONObject;

import ads.AdModel;

public class GetAdSyncService extends SendDataHandeler {


    /**
     * Stays null until a reply has been parsed successfully, and keeps its earlier value when
     * parsing fails.
     */
    private AdModel adEntity;


    @Override
    public void onBeforeSend() {
        // The user id is read from UserSession when this method runs, not when the service is
        // built, so it follows whoever is signed in at send time.
        setUrlSendToServer("https://backend.example/api/v3/banners?user_id=" + UserSession.getUserId());
        setMethodSendToServer(0);
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITHOUT_TOKEN);


    }


    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {

            // A reply with no data object, or one that Gson cannot map, throws here and ends in
            // the catch, which returns false.
            AdSyncGsonDownload entityBackupUpload = GsonSingleton.getInstance().getGson().fromJson(response.getJSONObject("data").toString(), AdSyncGsonDownload.class);
            adEntity = entityBackupUpload.toModel();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public AdModel getAdEntity() {
        return adEntity;
    }

    @Override
    public List getImages() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public Long getRecordId() {
        return null;
    }

    @Override
    public JSONObject buildRequestBody() {
        return new JSONObject();
    }


    @Override
    public void onImageSaved() {

    }


}
