/*
 * Changes a project member's state. For UPDATE, the body is {"action": code} and goes with method
 * code 2 to a path built from the current project id and projectUserDB.getGroupId(). For other
 * actions the body is empty and no URL or method is set here. The constructor fixes
 * isRemovePending once, and on success that flag decides between deleting the local member row and
 * saving the server's copy taken from "data".
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.UserProfile;

import app.accounting.AccountStatus;

import com.valvatec.safariar.valvatec.model.server.response_json.ProjectUserGsonResponse;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.ProjectRepository;
import app.data2.UserSession;

import app.domain.ProjectAction;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeStateUserShareService extends SendDataHandeler{

    private UserProfile projectUserDB;
    private ProjectAction action;
    private boolean isRemovePending;
    private TypeActionServerEnum typeActionServerEnum;

    public ChangeStateUserShareService(UserProfile projectUserDB, ProjectAction action, TypeActionServerEnum typeActionServerEnum){
        this.projectUserDB = projectUserDB;
        this.action = action;
        this.typeActionServerEnum = typeActionServerEnum;
        // This is true only for DELETE_FROM_PROJECT on a member whose getAge() equals the PENDING
        // code. Changing the entity after construction does not change it. For example,
        // DELETE_FROM_PROJECT on a member with any other status code gives false, so the response
        // is parsed and saved instead of the row being deleted.
        this.isRemovePending = (action == ProjectAction.DELETE_FROM_PROJECT) && projectUserDB.getAge() == AccountStatus.PENDING.getCode();
    }

    @Override
    public JSONObject buildRequestBody() {
        JSONObject userShare = new JSONObject();
        if(typeActionServerEnum == TypeActionServerEnum.UPDATE){
            try {
                userShare.put("action",action.getCode());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return userShare;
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
        if(typeActionServerEnum == TypeActionServerEnum.UPDATE){
            setMethodSendToServer(2);
            setUrlSendToServer("https://server.example/api/v3/projects/"+UserSession.getProjectId()+"/users/"+projectUserDB.getGroupId()+"/states");
        }
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }


    @Override
    public boolean isSuccessResponse(JSONObject data) {
        try {
            if(isRemovePending){
                // A pending removal ignores the response, so it succeeds even when data has no
                // "data" object.
                ProjectRepository.deleteProjectUser(projectUserDB);
            }else{
                ProjectUserGsonResponse projectUserGsonResponse = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject("data").toString(),ProjectUserGsonResponse.class);
                // In every non-pending case the response must contain a "data" object; otherwise
                // false is returned and nothing is saved.
                ProjectRepository.updateProjectUser(projectUserGsonResponse.toProjectUserEntity());
            }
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
