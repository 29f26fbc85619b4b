/*
 * Sends the user's answer to an invitation. onBeforeSend picks the accept or reject endpoint from
 * isAccept, appends the invitation id, and the request body is always an empty JSON object. When
 * an accept succeeds, the project membership returned by the server is stored locally through
 * ProjectRepository. A reject makes no local change. No images or record id are involved, so those
 * hooks return null.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.model.server.response_json.ProjectUserGsonResponse;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.ProjectRepository;

import context.NotificationDavatnameEntity;

import java.util.List;

import org.json.JSONObject;

public class AcceptRejectDavatNameService extends SendDataHandeler{
    private NotificationDavatnameEntity notificationDavatnameEntity;
    private boolean isAccept;


    public AcceptRejectDavatNameService(NotificationDavatnameEntity obj, boolean isAccept) {
        this.notificationDavatnameEntity = obj;
        this.isAccept = isAccept;
    }



    @Override
    public JSONObject buildRequestBody() {
        return new JSONObject();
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
    public void onBeforeSend(){
        // The id of notificationDavatnameEntity goes into the path, so the entity must be non-null
        // when this runs.
        if(isAccept){
            setUrlSendToServer("https://server.example/api/v3/acceptInvitation/"+notificationDavatnameEntity.getId());
        }else{
            setUrlSendToServer("https://server.example/api/v3/rejectInvitation/"+notificationDavatnameEntity.getId());
        }
        setMethodSendToServer(0);
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }



    @Override
    public boolean isSuccessResponse(JSONObject data) {
        // A reject returns true without reading data. An accept needs a "project" object in the
        // response; if it is missing, getJSONObject throws and the method returns false before
        // anything is saved.
        if(isAccept){
            try {
                ProjectUserGsonResponse projectUserGsonResponse =GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject("project").toString(),ProjectUserGsonResponse.class);
                ProjectRepository.updateProjectUser(projectUserGsonResponse.toProjectUserEntity());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    @Override
    public void onImageSaved() {

    }

    @Override
    public Long getRecordId() {
        return null;
    }


}
