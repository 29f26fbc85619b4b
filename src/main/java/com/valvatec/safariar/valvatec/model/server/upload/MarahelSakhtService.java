/*
 * Keeps one SessionInfo record in step with the current project's construction phases on the
 * server, choosing the HTTP call from the TypeActionServerEnum given to the constructor. STORE
 * posts to the collection, while UPDATE puts and DELETE deletes at the record's own path. Store
 * and update send the record through MarahelSakhtGsonUpload and save the server's reply to
 * PhaseStore; delete sends an empty body and removes the local record. After a successful store or
 * update, getMarahelSakht returns the server's version of the record rather than the one passed
 * in.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.SessionInfo;

import com.valvatec.safariar.valvatec.model.server.request_json.MarahelSakhtGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.MarahelSakhtGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;
import app.data2.PhaseStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MarahelSakhtService extends SendDataHandeler {

    private SessionInfo marahelSakhtDB;

    private TypeActionServerEnum typeActionServerEnum;

    public MarahelSakhtService(SessionInfo marahelSakhtDB, TypeActionServerEnum typeActionServerEnum) {
        this.marahelSakhtDB = marahelSakhtDB;
        this.typeActionServerEnum = typeActionServerEnum;
    }

    @Override
    public JSONObject buildRequestBody() {
        JSONObject res = new JSONObject();

        // DELETE carries no body fields, so the empty object is returned for it.
        if (typeActionServerEnum != TypeActionServerEnum.DELETE) {
            MarahelSakhtGsonUpload gson = new MarahelSakhtGsonUpload(marahelSakhtDB);
            try {
                res = new JSONObject(GsonSingleton.getInstance().getGson().toJson(gson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return res;
    }

    @Override
    public void onBeforeSend() {
        // An action other than these three sets no method or URL here; only the token setting
        // below is applied.
        if (typeActionServerEnum == TypeActionServerEnum.STORE) {
            setMethodSendToServer(com.android.volley.Request.Method.POST);
            setUrlSendToServer("https://api.example/api/v3/projects/" + UserSession.getProjectId() + "/constructionPhases");
        } else if (typeActionServerEnum == TypeActionServerEnum.DELETE) {
            setMethodSendToServer(com.android.volley.Request.Method.DELETE);
            // The record's getStartTime() value forms the last path segment and identifies the
            // phase on the server for both delete and update.
            setUrlSendToServer("https://api.example/api/v3/projects/" + UserSession.getProjectId() + "/constructionPhases/"
                    + marahelSakhtDB.getStartTime());
        } else if (typeActionServerEnum == TypeActionServerEnum.UPDATE) {
            setMethodSendToServer(com.android.volley.Request.Method.PUT);
            setUrlSendToServer("https://api.example/api/v3/projects/" + UserSession.getProjectId() + "/constructionPhases/"
                    + marahelSakhtDB.getStartTime());
        }

        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public void onImageSaved() {

    }

    @Override
    public Long getRecordId() {
        return null;
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {

            // For delete the response content is not inspected, and the local record is deleted
            // whenever this method runs.
            if (typeActionServerEnum != TypeActionServerEnum.DELETE) {
                JSONObject data = response.getJSONObject("data");
                MarahelSakhtGsonDownload gson = GsonSingleton.getInstance().getGson()
                        .fromJson(data.toString(), MarahelSakhtGsonDownload.class);

                // Reassigning before saving means the stored record, and later getMarahelSakht,
                // hold the server's fields rather than the caller's.
                marahelSakhtDB = gson.toMarahelModel();
                PhaseStore.savePhase(marahelSakhtDB);
            } else
                PhaseStore.deletePhase(marahelSakhtDB);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public List getImages() {
        return null;
    }

    public SessionInfo getMarahelSakht() {
        return marahelSakhtDB;
    }

}
