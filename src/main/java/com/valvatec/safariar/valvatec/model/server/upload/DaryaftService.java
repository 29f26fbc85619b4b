/*
 * Syncs one daryaft record with the server for store, update or delete, together with its check,
 * the two related lists, the detailForoshVahed item and images, and mirrors the outcome through
 * ReceiptHelper. onBeforeSend chooses the method code and URL from the action enum; update and
 * delete use daryaft.getProjectId() as the id in the path. buildRequestBody packs every input with
 * the UUID into DaryaftGsonUpload unless deleting. isSuccessResponse deletes locally or saves the
 * bundle rebuilt from the reply. getImageUrl, getImages and getRecordId expose the same id and
 * image list, and onImageSaved marks the record synced.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.NodeLink;
import app.database.gen.Member;
import app.database.gen.ProjectRecord;
import app.database.gen.ItemSlot;
import app.database.gen.LinkEntry;
import app.database.gen.ProjectRecord2;

import com.valvatec.safariar.valvatec.model.server.request_json.DaryaftGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.DaryaftGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;
import app.data2.ReceiptHelper;
import app.data2.ImageStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DaryaftService extends SendDataHandeler {


    private ProjectRecord daryaft;
    private Member check;
    private List<LinkEntry> images;
    private List<LinkEntry> deleteImages;
    private List<ProjectRecord2> rizeAghlams;
    private List<NodeLink> tarakoneshAmvals;
    private TypeActionServerEnum typeActionServerEnum;
    /**
     * Used only as the first argument to DaryaftGsonUpload.
     */
    private String UUID;
    private ItemSlot detailForoshVahed;

    /**
     * Parameter order differs from field order: tarakoneshAmvals comes before rizeAghlams, and
     * deleteImages before images. The raw lists are stored into typed fields unchecked.
     */
    public DaryaftService(String UUID, ProjectRecord daryaft, Member check,
                          List tarakoneshAmvals, List rizeAghlams, List deleteImages,
                          List images, ItemSlot detailForoshVahed, TypeActionServerEnum typeActionServerEnum) {
        this.daryaft = daryaft;
        this.check = check;
        this.tarakoneshAmvals = tarakoneshAmvals;
        this.images = images;
        this.deleteImages = deleteImages;
        this.rizeAghlams = rizeAghlams;
        this.detailForoshVahed = detailForoshVahed;
        this.UUID = UUID;
        this.typeActionServerEnum = typeActionServerEnum;
    }


    @Override
    public JSONObject buildRequestBody() {

        JSONObject formJson = new JSONObject();

        // A delete sends an empty JSON object; the record id travels in the URL instead.
        if(typeActionServerEnum != TypeActionServerEnum.DELETE){
            DaryaftGsonUpload daryaftGsonUpload = new DaryaftGsonUpload(
                    UUID,
                    daryaft,
                    check,
                    images,
                    deleteImages,
                    rizeAghlams,
                    tarakoneshAmvals,
                    detailForoshVahed);


            try {

                formJson = new JSONObject(
                        GsonSingleton.getInstance().getGson().toJson(daryaftGsonUpload));

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }


        return formJson;
    }


    @Override
    public String getImageUrl() {
        // Built from the session project id and daryaft.getProjectId(), so daryaft must be
        // non-null when this is called.
        return "https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/receives/" + daryaft.getProjectId() + "/images";
    }

    @Override
    public List getImages() {
        return images;
    }

    @Override
    public Long getRecordId() {
        // Returns the same value that the update and delete URLs use as the record id.
        return daryaft.getProjectId();
    }

    @Override
    public void onBeforeSend() {
        if(typeActionServerEnum == TypeActionServerEnum.STORE){
            setMethodSendToServer(1);
            setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/receives");
        }else if(typeActionServerEnum == TypeActionServerEnum.DELETE){
            setMethodSendToServer(3);
            setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/receives/" + daryaft.getProjectId());
        }else if(typeActionServerEnum == TypeActionServerEnum.UPDATE){
            setMethodSendToServer(2);
            setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/receives/" + daryaft.getProjectId());
        }

        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {

            // On delete, the daryaft passed in is removed locally and the reply body is not read.
            if(typeActionServerEnum == TypeActionServerEnum.DELETE){

                ReceiptHelper.deleteReceipt(daryaft);

            }else {

                DaryaftGsonDownload daryaftGsonDownload =
                        GsonSingleton.getInstance().getGson().fromJson(
                                response.getJSONObject("data").toString(),
                                DaryaftGsonDownload.class);
                // Replaces the field with the server's copy, so getProjectRecord, getImageUrl and
                // getRecordId use the id from the reply from then on.
                daryaft = daryaftGsonDownload.toReceiveModel();


                // These locals shadow the fields of the same names. The lists come from the reply,
                // while deleteImages is still the list given at construction. check, two lines
                // below, is the one reply value that is assigned to a field.
                List<ProjectRecord2> tarakoneshAmvals = daryaftGsonDownload.toTurnoverModels();
                List asnadCheks = daryaftGsonDownload.toToolModels();
                List<LinkEntry> images = daryaftGsonDownload.toImageModels();
                check = daryaftGsonDownload.toCheckModel();
                ItemSlot detailForoshVahed = daryaftGsonDownload.toSellingUnitModel();

                ReceiptHelper.saveReceiptBundle(daryaft, tarakoneshAmvals, asnadCheks,
                        images, deleteImages, check, detailForoshVahed);

            }


            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onImageSaved() {
        // The receipt row is saved with its synced flag set, and the uploaded images with it. The
        // other related lists are not written again.
        daryaft.setSynced(true);
        ReceiptHelper.saveReceipt(daryaft);
        // images is the list given at construction, because isSuccessResponse assigned the reply's
        // images only to a local of the same name.
        ImageStore.saveNewImages(images);
    }

    public ProjectRecord getProjectRecord() {
        return daryaft;
    }
}
