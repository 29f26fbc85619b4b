/*
 * Archives or unarchives a project. The body carries only the isArchive flag, and the path uses
 * project.getParentId() as the project segment with method code 1. The response's "data" object
 * becomes a UserProfile, which replaces the project field and is saved through ProjectRepository.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.UserProfile;

import com.valvatec.safariar.valvatec.model.server.request_json.ArchiveProjectGsonRequest;
import com.valvatec.safariar.valvatec.model.server.response_json.ProjectUserGsonResponse;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.ProjectRepository;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ArchiveProjectService extends SendDataHandeler {

    private UserProfile project;
    private boolean isArchive;

    public ArchiveProjectService(UserProfile projectUserDB, boolean isArchive) {
        this.project = projectUserDB;
        this.isArchive = isArchive;
    }

    @Override
    public JSONObject buildRequestBody() {
        JSONObject object = new JSONObject();
        // Archiving and unarchiving share this body and endpoint; only the boolean differs.
        ArchiveProjectGsonRequest archiveProjectGsonRequest = new ArchiveProjectGsonRequest(isArchive);
        try {
            object = new JSONObject(GsonSingleton.getInstance().getGson().toJson(archiveProjectGsonRequest));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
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
    public void onBeforeSend() {
        setMethodSendToServer(1);
        setUrlSendToServer("https://server.example/api/v3/projects/"+project.getParentId()+"/archive");
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject data) {
        try {
            // On success the field holds the server's copy, so later reads of project see it. On
            // failure the field keeps the constructor's value and false is returned.
            ProjectUserGsonResponse projectUserGsonResponse = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject("data").toString(),ProjectUserGsonResponse.class);
            project = projectUserGsonResponse.toProjectUserEntity();
            ProjectRepository.updateProjectUser(project);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onImageSaved() {

    }

    @Override
    public Long getRecordId() {
        return null;
    }

}
