/*
 * Requests a chequeReview report file for the current project and keeps the download link from the
 * reply. The constructor stores a TransactionFilter, the search text and the export option.
 * buildRequestBody turns these, with the option's file type string, into a
 * GetFileMororCheckhaGsonUpload and serializes it as the JSON body. onBeforeSend sets method code
 * 1 and a token request type. isSuccessResponse maps the reply's data object into a
 * LinkDownloadEntity for getLinkDownloadEntity.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.request_json.GetFileMororCheckhaGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.LinkeFileGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;

import context.TransactionFilter;
import context.LinkDownloadEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFileMororCheckhaService extends SendDataHandeler {




    /**
     * Kept by reference and read only when buildRequestBody runs.
     */
    private TransactionFilter filter;
    private String search;
    private ExportOption typeFile;

    private LinkDownloadEntity linkDownloadEntity;

    public GetFileMororCheckhaService(TransactionFilter filter, String search, ExportOption typeFile) {
        this.filter = filter;
        this.search = search;
        this.typeFile = typeFile;
    }

    @Override
    public void onBeforeSend() {
        // The project id is looked up at send time, not at construction.
        setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/reports/chequeReview");
        setMethodSendToServer(1);
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);


    }


    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            // A reply without a data object, or one that fails to map, ends in the catch and
            // returns false, and the earlier link stays in place.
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
        // typeFile.getType().getType() reduces the option to its file type string. A null typeFile
        // throws here, before the try block.
        GetFileMororCheckhaGsonUpload getFileGhaymatTamamShodeGsonUpload = new GetFileMororCheckhaGsonUpload(filter, search, typeFile.getType().getType());
        try {
            // If the reparse fails, the method falls back to the empty JSON object created above.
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
     * Null until a successful parse.
     */
    public LinkDownloadEntity getLinkDownloadEntity() {
        return linkDownloadEntity;
    }

}
