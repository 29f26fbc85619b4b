/*
 * Sends an invitation for the current session's project. The constructor's shomare, token and
 * country-code holder are wrapped in InviteGsonUpload, serialized by the shared Gson and posted
 * with the user's token. When the server answers with a "data" object, it is converted to a
 * project-user entity and written through ProjectRepository, so local storage holds the server's
 * version of that project user.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.model.server.request_json.InviteGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.ProjectUserGsonResponse;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;
import app.data2.ProjectRepository;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import model2.RecordHolder;

public class InviteService extends SendDataHandeler {

    private String shomare, token;
    private RecordHolder countryCodeEntity;

    public InviteService(String _shomare, String _token, RecordHolder _countryCodeEntity) {
        this.shomare = _shomare;
        this.token = _token;
        this.countryCodeEntity = _countryCodeEntity;
    }

    @Override
    public JSONObject buildRequestBody() {
        // Falls back to this empty object if org.json cannot reparse the Gson output, so a body is
        // always returned.
        JSONObject res = new JSONObject();
        InviteGsonUpload gson = new InviteGsonUpload(shomare, token, countryCodeEntity);
        try {
            res = new JSONObject(GsonSingleton.getInstance().getGson().toJson(gson));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public void onBeforeSend() {
        setMethodSendToServer(com.android.volley.Request.Method.POST);
        // The project id is read from UserSession when onBeforeSend runs, not passed to the
        // constructor, so it follows whichever project is active at that moment.
        setUrlSendToServer("https://api.example/api/v3/projects/" + UserSession.getProjectId() + "/invite");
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
            JSONObject data = response.getJSONObject("data");
            ProjectUserGsonResponse gson = GsonSingleton.getInstance().getGson()
                    .fromJson(data.toString(), ProjectUserGsonResponse.class);

            // Reached only when parsing succeeded. Any exception, including one thrown by the
            // repository update, makes the method return false.
            ProjectRepository.updateProjectUser(gson.toProjectUserEntity());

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

}
