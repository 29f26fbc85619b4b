/*
 * Uploads one BazkhordEntity together with device details and images. Only STORE is handled. For
 * STORE, the body is built from the entity, version code, device context and uuid, and the request
 * goes to the feedbacks collection with method code 1. For any other action the body is empty and
 * no URL or method is set here. getImages passes the image list on. getImageUrl reads the entity
 * id when it is called, so a call after a successful response uses the id of the entity rebuilt
 * from that response.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.model.server.request_json.BazkhordGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.BazkhordGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.database.gen.LinkEntry;

import context.ActivityContext;
import context.BazkhordEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BazkhordService extends SendDataHandeler{
    private BazkhordEntity bazkhordEntity;
    private TypeActionServerEnum typeActionServerEnum;
    private String uuid;
    private String  versionCode;
    private ActivityContext deviceEntity;
    private List<LinkEntry> images;

    /**
     * images arrives as a raw List and is stored as List<LinkEntry> without a check. Its elements
     * are only assumed to be LinkEntry objects.
     */
    public BazkhordService(String uuid, String versionCode,
                           ActivityContext deviceEntity, BazkhordEntity bazkhordEntity,
                           List images, TypeActionServerEnum typeActionServerEnum){
        this.uuid = uuid;
        this.bazkhordEntity = bazkhordEntity;
        this.typeActionServerEnum = typeActionServerEnum;
        this.versionCode = versionCode;
        this.deviceEntity = deviceEntity;
        this.images = images;
    }

    @Override
    public JSONObject buildRequestBody() {
        JSONObject bazkhordJson = new JSONObject();
        // Only STORE produces a body; every other action sends an empty JSON object.
        if(typeActionServerEnum == TypeActionServerEnum.STORE){
            BazkhordGsonUpload bazkhordGsonUpload = new BazkhordGsonUpload(bazkhordEntity, versionCode,deviceEntity, uuid);
            try {
                bazkhordJson = new JSONObject(GsonSingleton.getInstance().getGson().toJson(bazkhordGsonUpload));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bazkhordJson;
    }

    @Override
    public List getImages() {
        return images;
    }

    @Override
    public String getImageUrl() {
        return "https://server.example/api/v3/feedbacks/"+bazkhordEntity.getId()+"/images";
    }

    @Override
    public void onBeforeSend() {
        if(typeActionServerEnum == TypeActionServerEnum.STORE){
            setMethodSendToServer(1);
            setUrlSendToServer("https://server.example/api/v3/feedbacks");
        }
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }


    @Override
    public boolean isSuccessResponse(JSONObject data) {
        try {
            BazkhordGsonDownload bazkhordGsonDownload = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject("data").toString(), BazkhordGsonDownload.class);
            // The rebuilt entity is not written to any repository here. It is only kept in the
            // field, where getBazkhordEntity and getImageUrl read it.
            bazkhordEntity =  bazkhordGsonDownload.toModel();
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



    public BazkhordEntity getBazkhordEntity() {
        return bazkhordEntity;
    }


}
