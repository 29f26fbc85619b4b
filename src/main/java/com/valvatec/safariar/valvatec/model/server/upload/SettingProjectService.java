/*
 * Uploads the current project's settings record and its two Measurement lists, then replaces them
 * with the server's copy and stores that copy locally. onBeforeSend sets the target from
 * UserSession's project id, with method code 1 and token authentication. buildRequestBody
 * serialises the three held values through the shared Gson instance. isSuccessResponse parses the
 * reply's "data" object and hands the rebuilt values to ProjectSettingHelper. The three fields are
 * shared by these steps, so after a successful response they hold the server's version rather than
 * what the constructor received.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.LayerRecord;
import app.database.gen.Measurement;

import com.valvatec.safariar.valvatec.model.server.request_json.SettingProjectGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.SettingProjectGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.ProjectSettingHelper;
import app.data2.UserSession;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingProjectService extends SendDataHandeler {


    private LayerRecord settingProjectDB;
    private List<Measurement> codingsProjectDarJaryan;
    private List<Measurement>   codingsTankhahDar;

    public SettingProjectService(LayerRecord settingProjectDB, List codingsProjectDarJaryan, List codingsTankhahDar) {
        this.settingProjectDB = settingProjectDB;
        this.codingsProjectDarJaryan =codingsProjectDarJaryan;
        this.codingsTankhahDar =codingsTankhahDar;
    }

    @Override
    public JSONObject buildRequestBody() {

        JSONObject json = new JSONObject();

        SettingProjectGsonUpload settingProjectGsonUpload = new SettingProjectGsonUpload(
                settingProjectDB, codingsProjectDarJaryan, codingsTankhahDar);

        try {
            // The Gson text is re-parsed into an org.json object; if that parse fails, the
            // exception is only printed and the empty object created above is returned.
            json = new JSONObject(GsonSingleton.getInstance().getGson().toJson(settingProjectGsonUpload));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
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
        setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/settings");

        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {

        try{

            SettingProjectGsonDownload settingProjectGsonDownload =GsonSingleton.getInstance().getGson().
                    fromJson(response.getJSONObject("data").toString(),SettingProjectGsonDownload.class);

            settingProjectDB = settingProjectGsonDownload.toProjectModel();
            // The project id is read from UserSession at response time, not taken from the
            // request, so it equals the id used in the URL only while the session's project is
            // unchanged.
            codingsProjectDarJaryan= settingProjectGsonDownload.buildProjectDarJaryanList(UserSession.getProjectId());
            codingsTankhahDar= settingProjectGsonDownload.buildTankhahDarList();
            ProjectSettingHelper.saveSetting(
                    settingProjectDB,
                    codingsProjectDarJaryan,
                    codingsTankhahDar
            );

            return true;
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onImageSaved() {

    }
}
