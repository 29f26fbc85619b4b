/*
 * Asks the backend to produce a backup file for the current project and keeps the download link it
 * returns. The constructor takes a password, which buildRequestBody wraps in a
 * GetFileBackupGsonUpload and serializes through the shared Gson instance into the JSON body.
 * onBeforeSend sets the project's backup address, method code 1 and a token-bearing request type.
 * isSuccessResponse maps the reply's data object to a LinkDownloadEntity, which
 * getLinkDownloadEntity returns afterwards.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.model.server.request_json.GetFileBackupGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.LinkeFileGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;

import context.LinkDownloadEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFileBackupService extends SendDataHandeler {


    private LinkDownloadEntity linkDownloadEntity;
    /**
     * Travels only inside the request body built in buildRequestBody and never goes into the
     * address.
     */
    private String password;


    public GetFileBackupService(String password) {
        this.password = password;
    }

    @Override
    public void onBeforeSend() {
        // The project id is read from the session at send time, so switching projects between
        // construction and sending changes the target.
        setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/reports/backup");
        setMethodSendToServer(1);
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);


    }


    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            // Any failure is caught here and reported as false: a missing data key, a Gson mapping
            // error or an error inside toLinkeFileModel. The link from any earlier success is left
            // in place.
            LinkeFileGsonDownload entityBackupUpload = GsonSingleton.getInstance().getGson().fromJson(response.getJSONObject("data").toString(), LinkeFileGsonDownload.class);
            linkDownloadEntity = entityBackupUpload.toLinkeFileModel();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public LinkDownloadEntity getLinkDownloadEntity() {
        return linkDownloadEntity;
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
        JSONObject jsonObject = new JSONObject();
        GetFileBackupGsonUpload getFileBackupGsonUpload = new GetFileBackupGsonUpload(password);
        try {
            // The Gson output is parsed again into an org.json object. If that parse fails, the
            // empty object created above is returned instead.
            jsonObject = new JSONObject(GsonSingleton.getInstance().getGson().toJson(getFileBackupGsonUpload));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    @Override
    public void onImageSaved() {

    }
}
