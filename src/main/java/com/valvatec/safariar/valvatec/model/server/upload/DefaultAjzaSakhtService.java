/*
 * Sends the ids of a list of AjzaSakhtEntity objects as the project's default construction
 * components and stores what the server returns. buildRequestBody collects the ids, in list order,
 * into DefaultAjzaSakhtGsonUpload. onBeforeSend sets method code 1, a project-scoped URL and a
 * request that carries the token. isSuccessResponse parses the whole reply and passes each
 * returned item, converted with toModel, to AjzaSakhtRepository.updatePart.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.model.server.request_json.DefaultAjzaSakhtGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.ListAjzaSakhtGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;
import app.data2.AjzaSakhtRepository;

import context.AjzaSakhtEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultAjzaSakhtService extends SendDataHandeler {




    private List<AjzaSakhtEntity> entities;


    public DefaultAjzaSakhtService(List entities) {
        this.entities = entities;
    }

    @Override
    public JSONObject buildRequestBody() {


        JSONObject formJson = new JSONObject();


        DefaultAjzaSakhtGsonUpload defaultAjzaSakhtGsonUpload = new DefaultAjzaSakhtGsonUpload();

        List<Long> idList = new ArrayList<>();

        // A null list throws here. An empty list sends an empty id list, and duplicate entities
        // give duplicate ids.
        for (AjzaSakhtEntity entity : entities) {
            idList.add(entity.getId());
        }

        defaultAjzaSakhtGsonUpload.setConstructionComponentIds(idList);


        try {

            formJson = new JSONObject(
                    GsonSingleton.getInstance().getGson().toJson(defaultAjzaSakhtGsonUpload));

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
        setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/defaultConstructionComponents");
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {

        try {

            // The whole response is parsed, not a data child as in the single-record services.
            ListAjzaSakhtGsonDownload listAjzaSakhtGsonDownload =
                    GsonSingleton.getInstance().getGson().fromJson(
                            response.toString(),
                            ListAjzaSakhtGsonDownload.class);

            // An exception on any item stops the loop and returns false, but updatePart has
            // already run for the earlier items.
            for (int i = 0; i < listAjzaSakhtGsonDownload.getAjzaSakhtList().size(); i++) {

                AjzaSakhtRepository.updatePart(listAjzaSakhtGsonDownload.getAjzaSakhtList().get(i).toModel());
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
