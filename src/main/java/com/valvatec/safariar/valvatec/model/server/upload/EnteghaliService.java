/*
 * Syncs one transfer record, enteghaliTarakonesh, with the server for store, update or delete, and
 * mirrors the result through TransferHelper. onBeforeSend picks the method code and URL from the
 * action enum, with getFirstId() as the id for update and delete. buildRequestBody sends the UUID,
 * the record and both image lists except on delete. isSuccessResponse either deletes the transfer
 * locally or saves the server's copy with the reply's images. getImageUrl, getImages and
 * getRecordId expose that id and the constructor's image list, and onImageSaved marks the record
 * enabled and saves it with those images.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.ScheduleEntry;
import app.database.gen.LinkEntry;

import com.valvatec.safariar.valvatec.model.server.request_json.EnteghaliGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.EnteghaliGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;
import app.data2.TransferHelper;
import app.data2.ImageStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EnteghaliService extends SendDataHandeler {



    private ScheduleEntry enteghaliTarakonesh;
    private List<LinkEntry> images;
    private List<LinkEntry> deleteImages;
    private TypeActionServerEnum typeActionServerEnum;
    private String UUID;

    /**
     * Parameter order puts deleteImages before images. The raw lists are assigned to typed fields
     * unchecked and must hold LinkEntry objects.
     */
    public EnteghaliService(String UUID, ScheduleEntry enteghaliTarakonesh,
                            List deleteImages, List images,
                            TypeActionServerEnum typeActionServerEnum) {
        this.images = images;
        this.deleteImages = deleteImages;
        this.UUID = UUID;
        this.typeActionServerEnum = typeActionServerEnum;
        this.enteghaliTarakonesh = enteghaliTarakonesh;
    }


    @Override
    public JSONObject buildRequestBody() {

        JSONObject formJson = new JSONObject();

        // A delete sends an empty JSON object, since the id is carried in the URL.
        if(typeActionServerEnum != TypeActionServerEnum.DELETE){

            EnteghaliGsonUpload enteghaliGsonUpload = new EnteghaliGsonUpload(
                    this.UUID,
                    enteghaliTarakonesh,
                    images,
                    deleteImages);


            try {

                formJson = new JSONObject(
                        GsonSingleton.getInstance().getGson().toJson(enteghaliGsonUpload));

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }


        return formJson;
    }


    @Override
    public String getImageUrl() {
        // getFirstId() serves as the transfer's server id here, in the update and delete URLs and
        // in getRecordId, so the record must be non-null.
        return "https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/transfers/" + enteghaliTarakonesh.getFirstId() + "/images";
    }

    @Override
    public List getImages() {
        return images;
    }

    @Override
    public Long getRecordId() {
        return enteghaliTarakonesh.getFirstId();
    }

    @Override
    public void onBeforeSend() {

        // An action other than these three leaves the method and URL unset; only the request type
        // is set.
        if(typeActionServerEnum == TypeActionServerEnum.STORE){
            setMethodSendToServer(1);
            setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/transfers");
        }else if(typeActionServerEnum == TypeActionServerEnum.DELETE){
            setMethodSendToServer(3);
            setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/transfers/" + enteghaliTarakonesh.getFirstId());
        }else if(typeActionServerEnum == TypeActionServerEnum.UPDATE){
            setMethodSendToServer(2);
            setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/transfers/" + enteghaliTarakonesh.getFirstId());
        }

        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {

            if(typeActionServerEnum == TypeActionServerEnum.DELETE){

                // On delete, the record passed in is removed locally without reading the response.
                TransferHelper.deleteTransfer(enteghaliTarakonesh);

            }else {

                EnteghaliGsonDownload enteghaliGsonDownload =
                        GsonSingleton.getInstance().getGson().fromJson(
                                response.getJSONObject("data").toString(),
                                EnteghaliGsonDownload.class);
                // Replaces the field with the server's copy, so getImageUrl, getRecordId and the
                // getter use its id afterwards.
                enteghaliTarakonesh = enteghaliGsonDownload.toEnteghaliModel();

                // This local shadows the field: the reply's images go to saveTransfer, while
                // onImageSaved later saves the list given at construction. deleteImages is also
                // the constructor's list.
                List<LinkEntry> images = enteghaliGsonDownload.toImageModels();;

                TransferHelper.saveTransfer(enteghaliTarakonesh, images, deleteImages);

            }


            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onImageSaved() {
        // The transfer row is saved with its enabled flag set, and the uploaded images with it.
        enteghaliTarakonesh.setEnabled(true);
        TransferHelper.saveTransferOnly(enteghaliTarakonesh);
        // images is the field set in the constructor, not the list parsed from the reply in
        // isSuccessResponse.
        ImageStore.saveNewImages(images);
    }

    public ScheduleEntry getEnteghaliTarakonesh() {
        return enteghaliTarakonesh;
    }
}
