/*
 * Requests a cashFlow report file for the current project and keeps the download link from the
 * reply. The constructor stores a LedgerFilter, the search text and the export option.
 * buildRequestBody passes them to GetFileGozareshNaghdinegiGsonUpload and serializes the result
 * into the JSON body. onBeforeSend sets method code 1 and a token request type. isSuccessResponse
 * maps the reply's data object into a LinkDownloadEntity, which getLinkDownloadEntity returns.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.request_json.GetFileGozareshNaghdinegiGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.LinkeFileGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;

import context.LinkDownloadEntity;

import java.util.List;

import ledger.statement.LedgerFilter;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFileGozareshNaghdinegiService extends SendDataHandeler {




    /**
     * Held by reference until the body is built, so changes made to it before sending are
     * reflected in the request.
     */
    private LedgerFilter filter;
    private String search;
    private ExportOption entityGetFIle;

    private LinkDownloadEntity linkDownloadEntity;

    public GetFileGozareshNaghdinegiService(LedgerFilter filter, String search, ExportOption entityGetFIle) {
        this.filter = filter;
        this.search = search;
        this.entityGetFIle = entityGetFIle;
    }

    @Override
    public void onBeforeSend() {
        // The project id is taken from the session at send time.
        setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/reports/cashFlow");
        setMethodSendToServer(1);
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);


    }


    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            // Errors from the missing key, from Gson or from toLinkeFileModel are caught and yield
            // false.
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
        // Unlike the services that pass getType().getType(), this one hands the option's getType()
        // result itself to the upload object, which decides how it is serialized. A null
        // entityGetFIle throws here.
        GetFileGozareshNaghdinegiGsonUpload getFileGhaymatTamamShodeGsonUpload = new GetFileGozareshNaghdinegiGsonUpload(filter, search, entityGetFIle.getType());
        try {
            // If reparsing the serialized upload fails, the empty object created above is what
            // gets returned.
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
     * Returns null until isSuccessResponse has succeeded.
     */
    public LinkDownloadEntity getLinkDownloadEntity() {
        return linkDownloadEntity;
    }

}
