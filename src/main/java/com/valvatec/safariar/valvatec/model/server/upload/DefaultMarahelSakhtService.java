/*
 * Sends the ids of a list of DefaultMarahelSakhtEntity objects as the project's default
 * construction phases and stores the list the server sends back. buildRequestBody copies the ids,
 * in list order, into DefaultMarahelSakhtGsonUpload. onBeforeSend sets method code 1, a URL scoped
 * to the session's project and a request that carries the token. isSuccessResponse parses the
 * whole reply as ListMarhaleSakhtGsonDownload and saves each item through PhaseStore.savePhase
 * after toMarahelModel.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.model.server.request_json.DefaultMarahelSakhtGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.ListMarhaleSakhtGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;
import app.data2.PhaseStore;

import context.DefaultMarahelSakhtEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultMarahelSakhtService extends SendDataHandeler {




    private List<DefaultMarahelSakhtEntity> entities;


    public DefaultMarahelSakhtService(List entities) {
        this.entities = entities;
    }

    @Override
    public JSONObject buildRequestBody() {


        JSONObject formJson = new JSONObject();


        DefaultMarahelSakhtGsonUpload defaultMarahelSakhtGsonUpload = new DefaultMarahelSakhtGsonUpload();

        List<Long> idList = new ArrayList<>();

        // A null list throws here. An empty list sends an empty id list, and repeated entities
        // repeat their ids.
        for (DefaultMarahelSakhtEntity entity : entities) {
            idList.add(entity.getId());
        }

        defaultMarahelSakhtGsonUpload.setConstructionPhaseIds(idList);


        try {

            formJson = new JSONObject(
                    GsonSingleton.getInstance().getGson().toJson(defaultMarahelSakhtGsonUpload));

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
        setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/defaultConstructionPhases");
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {

        try {

            // The full response is mapped, so the phase list is expected at the top level rather
            // than under data.
            ListMarhaleSakhtGsonDownload listMarhaleSakhtGsonDownload =
                    GsonSingleton.getInstance().getGson().fromJson(
                            response.toString(),
                            ListMarhaleSakhtGsonDownload.class);

            // If any conversion or save throws, the loop stops and the method returns false,
            // although savePhase has already run for earlier items.
            for (int i = 0; i < listMarhaleSakhtGsonDownload.getMarahelSakhtList().size(); i++) {

                PhaseStore.savePhase(listMarhaleSakhtGsonDownload.getMarahelSakhtList().get(i).toMarahelModel());
            }

            return  true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void onImageSaved() {

    }
}
