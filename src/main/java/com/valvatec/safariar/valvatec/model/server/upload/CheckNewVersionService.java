/*
 * Asks the server whether a newer app version exists for the version code given at construction,
 * and keeps the answer. onBeforeSend sets method code 1, the check-version endpoint and a request
 * type that carries no token. buildRequestBody serializes the code through the shared Gson
 * instance. isSuccessResponse turns the reply into a CheckNewUpdateEntity, which
 * getCheckNewUpdateEntity then returns. The image hooks return null and onImageSaved does nothing.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.model.server.request_json.CheckNewVersionUpdateGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.CheckNewVersionGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import context.CheckNewUpdateEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckNewVersionService extends SendDataHandeler {


    private String versionCode;
    /**
     * Null until isSuccessResponse has run. It is assigned before the flags and links are read, so
     * if a later read throws, the field still holds the partly filled entity even though the
     * method returns false.
     */
    private CheckNewUpdateEntity checkNewUpdateEntity;


    public CheckNewVersionService(String versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public JSONObject buildRequestBody() {

        JSONObject formJson = new JSONObject();

        CheckNewVersionUpdateGsonUpload checkNewVersionUpdateGsonUpload = new CheckNewVersionUpdateGsonUpload(
                versionCode
        );

        // If the Gson output cannot be parsed as JSON, the error is printed and the empty object
        // created above is returned instead.
        try {

            formJson = new JSONObject(
                    GsonSingleton.getInstance().getGson().toJson(checkNewVersionUpdateGsonUpload));

        } catch (JSONException e) {
            e.printStackTrace();

        }

        return formJson;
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
        setMethodSendToServer(1);
        setUrlSendToServer("https://backend.example/api/v3/checkNewVersion");
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITHOUT_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {

            CheckNewVersionGsonDownload checkNewVersionGsonDownload =
                    GsonSingleton.getInstance().getGson().fromJson(
                            response.getJSONObject("data").toString(),
                            CheckNewVersionGsonDownload.class);

            checkNewUpdateEntity = checkNewVersionGsonDownload.toModel();

            // optBoolean gives false when force_update is absent, so a reply without it still
            // succeeds. The reads below use getBoolean and getString, so a missing
            // update_available or link key throws and the method returns false.
            checkNewUpdateEntity.setForceUpdate(response.optBoolean("force_update"));

            checkNewUpdateEntity.setUpdateAvailable(response.getBoolean("update_available"));
            // The links object is read from the top level of the response, not from inside data.
            checkNewUpdateEntity.setLink(response.getJSONObject("links").getString("link"));
            checkNewUpdateEntity.setCafebazaarLink(response.getJSONObject("links").getString("cafebazaar_link"));
            checkNewUpdateEntity.setGoogleplayLink(response.getJSONObject("links").getString("googleplay_link"));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onImageSaved() {

    }

    public CheckNewUpdateEntity getCheckNewUpdateEntity() {
        return checkNewUpdateEntity;
    }
}
