/*
 * Requests the detail file for an account type's balanceSheet list, either for all entries or for
 * one entity, and keeps the download link in the reply. onBeforeSend chooses between the two
 * address forms by whether idEntity is null, then sets method code 1 and a token request type.
 * buildRequestBody sends the export file type and the appendix flag. isSuccessResponse maps the
 * reply's data object into a LinkDownloadEntity for getLinkDownloadEntity.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.request_json.GetFileGozareshJameMaliLevel3GsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.LinkeFileGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;

import context.LinkDownloadEntity;

import java.util.List;

import app.accounting2.AccountType;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFileGozareshJameMaliLEVEL3Service extends SendDataHandeler {




    /**
     * A null value selects every entry of the account type, and any other value narrows the
     * request to that one id. The choice is made in onBeforeSend.
     */
    private Long idEntity;
    private ExportOption entityGetFIle;
    private AccountType typeRizeEntity;

    private LinkDownloadEntity linkDownloadEntity;
    /**
     * Sent in the request body together with the file type.
     */
    private boolean addAppendix;

    /**
     * @param idEntity       null is for all
     */
    public GetFileGozareshJameMaliLEVEL3Service(ExportOption entityGetFIle, AccountType typeRizeEntity, Long idEntity , boolean addAppendix) {
        this.entityGetFIle = entityGetFIle;
        this.typeRizeEntity = typeRizeEntity;
        this.idEntity = idEntity;
        this.addAppendix = addAppendix;
    }

    @Override
    public void onBeforeSend() {
        // Both branches end with the detail segment, and only the non-null case appends the id.
        // With code 3 and id 15 the path ends list/3/detail/15, while a null id ends it at
        // list/3/detail.
        if (idEntity==null) {
            setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/reports/balanceSheet/list/"
                    + typeRizeEntity.getCode() + "/detail");
        }else {
            setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/reports/balanceSheet/list/"
                    + typeRizeEntity.getCode() + "/detail/" + idEntity);
        }
        // The method code and request type are the same for both address forms.
        setMethodSendToServer(1);
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);


    }


    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            // A missing data object or a failure in toLinkeFileModel is caught here, and false is
            // returned.
            LinkeFileGsonDownload entityBackupUpload = GsonSingleton.getInstance().getGson().fromJson(response.getJSONObject("data").toString(), LinkeFileGsonDownload.class);
            linkDownloadEntity=entityBackupUpload.toLinkeFileModel();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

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
    public Long getRecordId() {
        return null;
    }

    @Override
    public JSONObject buildRequestBody() {
        JSONObject jsonObject = new JSONObject();
        // The body carries the file type and addAppendix. The account type and the id appear only
        // in the address.
        GetFileGozareshJameMaliLevel3GsonUpload getFileGhaymatTamamShodeGsonUpload = new GetFileGozareshJameMaliLevel3GsonUpload(entityGetFIle.getType().getType(),addAppendix);
        try {
            // If the reparse fails, the empty object above is returned.
            jsonObject = new JSONObject(GsonSingleton.getInstance().getGson().toJson(getFileGhaymatTamamShodeGsonUpload));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    @Override
    public void onImageSaved() {

    }

    /**
     * Null until a reply has been parsed successfully.
     */
    public LinkDownloadEntity getLinkDownloadEntity() {
        return linkDownloadEntity;
    }

}
