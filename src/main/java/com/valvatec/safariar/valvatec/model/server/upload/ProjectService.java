/*
 * Sends a project record to the server as a create, update or delete request and mirrors the
 * server's answer into local storage through ProjectRepository. The action chosen at construction
 * drives every step: onBeforeSend picks the method code and URL from it, buildRequestBody decides
 * whether to build a body, and isSuccessResponse either saves the returned project or deletes the
 * local one. After a successful store or update, the project field is replaced with the server's
 * version, so getProject returns that version rather than the object passed in.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.UserProfile;

import com.valvatec.safariar.valvatec.model.server.request_json.ProjectGsonRequest;
import com.valvatec.safariar.valvatec.model.server.response_json.ProjectUserGsonResponse;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.ProjectRepository;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectService  extends SendDataHandeler {

    /**
     * Record being sent. After a successful non-delete response it is replaced by the entity built
     * from the server's data object, so callers should read it back through getProject rather than
     * keep their own reference.
     */
    private UserProfile project;
    /**
     * This field and the isCopy flags below are passed unchanged into ProjectGsonRequest when a
     * store or update body is built; nothing else in this class reads them.
     */
    private Long copyProjectId;
    private boolean isCopyContact;
    private boolean isCopyAbzar;
    private boolean isCopyMarahel;
    private boolean isCopyAjza;
    private boolean isCopyHesabBanki;
    private boolean isCopySandogh;
    private boolean premiumFlag;
    private TypeActionServerEnum typeActionServerEnum;


    /**
     * Full constructor, and the only one that sets premiumFlag; the other two leave it at false.
     */
    public ProjectService(UserProfile project, Long copyProjectId, boolean isCopyContact, boolean isCopyAbzar, boolean isCopyMarahel, boolean isCopyAjza, boolean isCopyHesabBanki, boolean isCopySandogh, boolean premiumFlag,TypeActionServerEnum typeActionServerEnum) {
        this.project = project;
        this.copyProjectId = copyProjectId;
        this.isCopyContact = isCopyContact;
        this.isCopyAbzar = isCopyAbzar;
        this.isCopyMarahel = isCopyMarahel;
        this.isCopyAjza = isCopyAjza;
        this.isCopyHesabBanki = isCopyHesabBanki;
        this.isCopySandogh = isCopySandogh;
        this.premiumFlag = premiumFlag;

        this.typeActionServerEnum = typeActionServerEnum;
    }

    public UserProfile getProject() {
        return project;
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

        // STORE targets the collection path, while DELETE and UPDATE append the project's
        // parentId, so those two need parentId set. Any other enum value leaves the method and URL
        // untouched.
        if (typeActionServerEnum == TypeActionServerEnum.STORE) {
            setMethodSendToServer(1);
            setUrlSendToServer("https://api.example/api/v3/projects");
        } else if (typeActionServerEnum == TypeActionServerEnum.DELETE) {
            setMethodSendToServer(3);
            setUrlSendToServer("https://api.example/api/v3/projects/"+project.getParentId());
        } else if (typeActionServerEnum == TypeActionServerEnum.UPDATE) {
            setMethodSendToServer(2);
            setUrlSendToServer("https://api.example/api/v3/projects/"+project.getParentId());
        }

        // The token request type is set for every action, including one that matched no branch
        // above.
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public JSONObject buildRequestBody() {
        JSONObject data = new JSONObject();
        // DELETE sends an empty JSON object. Other actions serialize ProjectGsonRequest with Gson
        // and re-parse the result as org.json; if that parse throws, the empty object is sent
        // instead.
        if (typeActionServerEnum != TypeActionServerEnum.DELETE) {

            ProjectGsonRequest projectGson = new ProjectGsonRequest(project, copyProjectId, isCopyContact, isCopyAbzar, isCopyMarahel, isCopyAjza, isCopyHesabBanki, isCopySandogh,premiumFlag);

            try {
                data = new JSONObject(GsonSingleton.getInstance().getGson().toJson(projectGson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;

    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        boolean result = false;
        try {
            // Non-delete responses must carry a data object. If it is missing, getJSONObject
            // throws, the catch returns false and the local store is not touched.
            if (typeActionServerEnum != TypeActionServerEnum.DELETE) {
                ProjectUserGsonResponse temp = GsonSingleton.getInstance().getGson().fromJson(response.getJSONObject("data").toString(), ProjectUserGsonResponse.class);

                project = temp.toProjectUserEntity();

                ProjectRepository.updateProjectUser(project);
                result = true;
            } else {
                // Deletion removes the local copy using the object given at construction; the
                // response body is not read.
                ProjectRepository.deleteProjectUser(project);

                result = true;
            }

        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onImageSaved() {

    }

    /**
     * Leaves premiumFlag at its default of false.
     */
    public ProjectService(UserProfile project, Long copyProjectId, boolean isCopyContact, boolean isCopyAbzar, boolean isCopyMarahel, boolean isCopyAjza, boolean isCopyHesabBanki, boolean isCopySandogh, TypeActionServerEnum typeActionServerEnum) {
        this.project = project;
        this.copyProjectId = copyProjectId;
        this.isCopyContact = isCopyContact;
        this.isCopyAbzar = isCopyAbzar;
        this.isCopyMarahel = isCopyMarahel;
        this.isCopyAjza = isCopyAjza;
        this.isCopyHesabBanki = isCopyHesabBanki;
        this.isCopySandogh = isCopySandogh;
        this.typeActionServerEnum = typeActionServerEnum;
    }

    /**
     * Leaves copyProjectId null and every copy flag false, so the body carries no copy options.
     */
    public ProjectService(UserProfile project,  TypeActionServerEnum typeActionServerEnum) {
        this.project = project;
        this.typeActionServerEnum = typeActionServerEnum;
    }


}
