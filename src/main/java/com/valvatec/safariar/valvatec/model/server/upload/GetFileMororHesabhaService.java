/*
 * Requests an accountReview report file for the current project and keeps the download link from
 * the reply. The constructor stores a ReportFilter, the search text, the export option and a
 * detail flag. buildRequestBody passes these, with the option's file type string, to
 * GetFileMororHesabhaGsonUpload and serializes that as the JSON body. onBeforeSend sets method
 * code 1 and a token request type. isSuccessResponse maps the reply's data object into a
 * LinkDownloadEntity for getLinkDownloadEntity.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.request_json.GetFileMororHesabhaGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.LinkeFileGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;

import context.LinkDownloadEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.accounting.ledger.ReportFilter;

public class GetFileMororHesabhaService extends SendDataHandeler {






    private ReportFilter filter;
    private String search;
    private ExportOption typeFile;
    /**
     * Sent in the request body only. The address is the same whichever value it has.
     */
    private boolean isDetail;

    private LinkDownloadEntity linkDownloadEntity;

    /**
     * @param isDetail tafsili
     */
    public GetFileMororHesabhaService(ReportFilter filter, String search, ExportOption typeFile, boolean isDetail) {
        this.filter = filter;
        this.search = search;
        this.typeFile = typeFile;
        this.isDetail = isDetail;
    }

    @Override
    public void onBeforeSend() {
        // The project id is read from the session at send time.
        setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/reports/accountReview");
        setMethodSendToServer(1);
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);


    }


    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            // Any exception from the missing data key, Gson or toLinkeFileModel is caught and
            // reported as false, and the previous link is kept.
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
        // The option is reduced to its file type string through getType().getType(), and a null
        // typeFile throws here, outside the try block.
        GetFileMororHesabhaGsonUpload getFileGhaymatTamamShodeGsonUpload = new GetFileMororHesabhaGsonUpload(filter, search, typeFile.getType().getType(), isDetail);
        try {
            // If the serialized text cannot be reparsed, the empty object created above is
            // returned.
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
