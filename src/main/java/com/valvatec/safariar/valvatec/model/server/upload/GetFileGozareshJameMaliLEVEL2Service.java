/*
 * Requests the file for one account type's balanceSheet list in the current project and keeps the
 * download link the reply carries. The account type's code becomes the last path segment, and only
 * the export option's file type goes into the JSON body. onBeforeSend sets the address, method
 * code 1 and a token request type. isSuccessResponse maps the reply's data object into a
 * LinkDownloadEntity, and getLinkDownloadEntity exposes it.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.request_json.GetFileGozareshJameMaliLevel2GsonUpload;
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

public class GetFileGozareshJameMaliLEVEL2Service extends SendDataHandeler {




    private ExportOption typeFile;
    /**
     * Supplies only the code that ends the address.
     */
    private AccountType typeRizeEntity;

    private LinkDownloadEntity linkDownloadEntity;

    public GetFileGozareshJameMaliLEVEL2Service(ExportOption typeFile, AccountType typeRizeEntity) {
        this.typeFile = typeFile;
        this.typeRizeEntity = typeRizeEntity;
    }

    @Override
    public void onBeforeSend() {
        // The code is read at send time. For example, an AccountType whose getCode() returns 3
        // targets the list/3 path under the project's balanceSheet reports.
        setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/reports/balanceSheet/list/"
                + typeRizeEntity.getCode());
        setMethodSendToServer(1);
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);


    }


    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            // Any parse or mapping error is caught and returns false, leaving the earlier link
            // unchanged.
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
        // Only the file type string goes into the body, taken through
        // typeFile.getType().getType(). The account type travels in the address instead.
        GetFileGozareshJameMaliLevel2GsonUpload getFileGhaymatTamamShodeGsonUpload = new GetFileGozareshJameMaliLevel2GsonUpload(typeFile.getType().getType());
        try {
            // If the Gson text cannot be reparsed, the method falls back to the empty object
            // created above.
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
     * Null until isSuccessResponse succeeds.
     */
    public LinkDownloadEntity getLinkDownloadEntity() {
        return linkDownloadEntity;
    }

}
