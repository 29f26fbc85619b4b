/*
 * Keeps one Task record in step with the server for a store, update or delete action.
 * buildRequestBody serializes the task for every action except DELETE. onBeforeSend chooses the
 * method code and URL for each action, using the current UserSession project id. isSuccessResponse
 * copies the server's answer into AjzaSakhtRepository. After a successful store or update,
 * ajzaSakhtDB is replaced by the object rebuilt from the response, so getAjzaSakhtDB returns the
 * server's copy only from then on.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.Task;

import com.valvatec.safariar.valvatec.model.server.request_json.AjzaSakhtGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.AjzaSakhtGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.AjzaSakhtRepository;
import app.data2.UserSession;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AjzaSakhtService extends SendDataHandeler{

    private Task ajzaSakhtDB;
    private TypeActionServerEnum typeActionServerEnum;

    public AjzaSakhtService(Task ajzaSakhtDB,TypeActionServerEnum typeActionServerEnum) {
        this.ajzaSakhtDB = ajzaSakhtDB;
        this.typeActionServerEnum = typeActionServerEnum;
    }

    @Override
    public JSONObject buildRequestBody() {
        JSONObject ajzaSakht = new JSONObject();
        // A delete sends an empty object, because the record is identified by the id in the URL.
        if(typeActionServerEnum != TypeActionServerEnum.DELETE){
            AjzaSakhtGsonUpload ajzaSakhtGsonUpload = new AjzaSakhtGsonUpload(ajzaSakhtDB);
            try {
                ajzaSakht = new JSONObject(GsonSingleton.getInstance().getGson().toJson(ajzaSakhtGsonUpload));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ajzaSakht;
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
        // For an action other than these three, no method or URL is set here; only the request
        // type is set.
        if(typeActionServerEnum == TypeActionServerEnum.STORE){
            setMethodSendToServer(1);
            setUrlSendToServer("https://server.example/api/v3/projects/"+ UserSession.getProjectId()+"/constructionComponents");
        }else if(typeActionServerEnum == TypeActionServerEnum.DELETE){
            setMethodSendToServer(3);
            // Update and delete put the local task id in the path. Store posts to the collection
            // path without an id.
            setUrlSendToServer("https://server.example/api/v3/projects/"+ UserSession.getProjectId()+"/constructionComponents/"+ajzaSakhtDB.getId());
        }else if(typeActionServerEnum == TypeActionServerEnum.UPDATE){
            setMethodSendToServer(2);
            setUrlSendToServer("https://server.example/api/v3/projects/"+ UserSession.getProjectId()+"/constructionComponents/"+ajzaSakhtDB.getId());
        }
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject data) {
        try {
            if(typeActionServerEnum != TypeActionServerEnum.DELETE) {
                // The response must wrap the record in a "data" object. Without it, getJSONObject
                // throws and false is returned before any repository write.
                AjzaSakhtGsonDownload ajzaSakhtGsonDownload = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject("data").toString(),AjzaSakhtGsonDownload.class);
                ajzaSakhtDB = ajzaSakhtGsonDownload.toModel();
                AjzaSakhtRepository.updatePart(ajzaSakhtDB);
            }else{
                // The delete removes the local row using the object passed to the constructor, not
                // anything from the response.
                AjzaSakhtRepository.deletePart(ajzaSakhtDB);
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




    public Task getAjzaSakhtDB() {
        return ajzaSakhtDB;
    }
}
