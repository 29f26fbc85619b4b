/*
 * Keeps one Memo record and its Measurement list in step with the server for a store, update or
 * delete action. Except for DELETE, the body is built from the current project id, the memo and
 * the codings. onBeforeSend picks the method code and path for the action. On success, a store or
 * update replaces evlavo with the server's copy and saves it with the server's coding list through
 * EvlavoRepository. A delete removes the local memo.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.Memo;
import app.database.gen.Measurement;

import com.valvatec.safariar.valvatec.model.server.request_json.EvlavoGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.EvlavoGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.EvlavoRepository;
import app.data2.UserSession;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EvlavoService extends SendDataHandeler{

    private Memo evlavo;
    private List<Measurement> codings;
    private TypeActionServerEnum typeActionServerEnum;

    /**
     * codings arrives as a raw List and is used only to build the request body. The codings that
     * get saved come from the response.
     */
    public EvlavoService(Memo evlavo, List codings, TypeActionServerEnum typeActionServerEnum) {
        this.evlavo = evlavo;
        this.codings = codings;
        this.typeActionServerEnum = typeActionServerEnum;
    }

    @Override
    public JSONObject buildRequestBody() {
        JSONObject evlavoJson = new JSONObject();
        // A delete sends an empty object; the memo is identified by its id in the path.
        if(typeActionServerEnum != TypeActionServerEnum.DELETE){
            EvlavoGsonUpload evlavoGsonUpload = new EvlavoGsonUpload(UserSession.getProjectId(),evlavo,codings);
            try {
                evlavoJson = new JSONObject(GsonSingleton.getInstance().getGson().toJson(evlavoGsonUpload));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return evlavoJson;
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
        // Store posts to the collection path. Update and delete append the local memo id. Any
        // other action sets no method or URL here.
        if(typeActionServerEnum == TypeActionServerEnum.STORE){
            setMethodSendToServer(1);
            setUrlSendToServer("https://server.example/api/v3/projects/"+ UserSession.getProjectId()+"/tools");
        }else if(typeActionServerEnum == TypeActionServerEnum.DELETE){
            setMethodSendToServer(3);
            setUrlSendToServer("https://server.example/api/v3/projects/"+ UserSession.getProjectId()+"/tools/"+evlavo.getId());
        }else if(typeActionServerEnum == TypeActionServerEnum.UPDATE){
            setMethodSendToServer(2);
            setUrlSendToServer("https://server.example/api/v3/projects/"+ UserSession.getProjectId()+"/tools/"+evlavo.getId());
        }
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }



    @Override
    public boolean isSuccessResponse(JSONObject data) {
        try {
            if(typeActionServerEnum != TypeActionServerEnum.DELETE) {
                // The record must sit inside a "data" object; otherwise getJSONObject throws and
                // false is returned before any write.
                EvlavoGsonDownload evlavoGsonDownload = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject("data").toString(),EvlavoGsonDownload.class);
                evlavo = evlavoGsonDownload.toModel();
                List codingList = evlavoGsonDownload.toCodingModels();
                // The saved codings are the list rebuilt from the server response, not the list
                // given to the constructor.
                EvlavoRepository.updateEvlavo(evlavo,codingList);
            }else{
                // The delete uses the memo passed to the constructor, and the response body is not
                // read.
                EvlavoRepository.deleteEvlavo(evlavo);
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




    public Memo getEvlavo() {
        return evlavo;
    }
}
