/*
 * Stores, updates or deletes a Catalog note on the server for the session's project and keeps the
 * local copy in step; the TypeActionServerEnum passed in fixes the action. The uuid is used only
 * in the upload body built for STORE and UPDATE, while DELETE sends an empty object. onBeforeSend
 * uses the collection path for STORE and the note's id path for the other two. isSuccessResponse
 * either updates the local note from the server's "data" object or deletes the held one.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.Catalog;

import com.valvatec.safariar.valvatec.model.server.request_json.YaddashtGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.YaddashtGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;
import app.data2.YaddashtRepository;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YaddashtService extends SendDataHandeler {

    private TypeActionServerEnum  typeActionServerEnum;
    private Catalog yaddasht;
    private String uuid;

    public YaddashtService(String uuid,  Catalog yaddasht, TypeActionServerEnum typeActionServerEnum) {

        this.uuid = uuid;
        this.yaddasht = yaddasht;
        this.typeActionServerEnum = typeActionServerEnum;
    }

    @Override
    public JSONObject buildRequestBody() {

        JSONObject json = new JSONObject();

        if (typeActionServerEnum != TypeActionServerEnum.DELETE) {

            YaddashtGsonUpload yaddashtGsonUpload = new YaddashtGsonUpload(yaddasht, uuid);

            try {
                json = new JSONObject(GsonSingleton.getInstance().getGson().toJson(yaddashtGsonUpload));
            } catch (JSONException e) {
                e.printStackTrace();
            }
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


        // STORE uses method code 1, DELETE code 3 and UPDATE code 2. The latter two read
        // yaddasht.getId(), so yaddasht must be non-null for them. Any other action leaves method
        // and URL unset.
        if (typeActionServerEnum == TypeActionServerEnum.STORE){

            setMethodSendToServer(1);
            setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() +"/notes");

        }else if (typeActionServerEnum == TypeActionServerEnum.DELETE){

            setMethodSendToServer(3);
            setUrlSendToServer("https://backend.example/api/v3/projects/"+UserSession.getProjectId()+"/notes/"+ yaddasht.getId());

        }else if (typeActionServerEnum == TypeActionServerEnum.UPDATE) {
            setMethodSendToServer(2);
            setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/notes/" + yaddasht.getId());
        }

        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {

        try{
            if (typeActionServerEnum != TypeActionServerEnum.DELETE){

                YaddashtGsonDownload yaddashtGsonDownload= GsonSingleton.getInstance().getGson().
                        fromJson(response.getJSONObject("data").toString(),YaddashtGsonDownload.class);

                // The held note is replaced by the server's version before it is written, so the
                // local row reflects what the server returned, not what was sent.
                yaddasht = yaddashtGsonDownload.toYaddashtEntity();

                YaddashtRepository.updateNote(yaddasht);

            }else {
                YaddashtRepository.deleteNote(yaddasht);
            }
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
