/*
 * Requests a fullCostDetail report file for the current project and keeps the download link from
 * the reply. The constructor stores the route arrays, the search text and the export option.
 * buildRequestBody passes them, with the option's type, to GetFileMororGhaymatTamamShodeGsonUpload
 * and serializes that as the JSON body. onBeforeSend sets method code 1 and a token request type.
 * isSuccessResponse maps the reply's data object into a LinkDownloadEntity, exposed through
 * getLinkDownloadEntity.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.request_json.GetFileMororGhaymatTamamShodeGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.LinkeFileGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;

import context.LinkDownloadEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFileMororGhaymatTamamShodeService extends SendDataHandeler {




    /**
     * Both arrays are held by reference without copying, so a caller that changes them before the
     * body is built alters what is sent.
     */
    private int[] typeRoute;
    private long[] idRoute;
    private String search;
    private ExportOption typeFile;

    private LinkDownloadEntity linkDownloadEntity;

    public GetFileMororGhaymatTamamShodeService(int[] typeRoute, long[] idRoute, String search, ExportOption typeFile) {
        this.typeRoute = typeRoute;
        this.idRoute = idRoute;
        this.search = search;
        this.typeFile = typeFile;
    }

    @Override
    public void onBeforeSend() {
        // Reads the project id from the session each time it runs.
        setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/reports/fullCostDetail");
        setMethodSendToServer(1);
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);


    }


    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            // A missing data key or a Gson or model-conversion error is caught and returned as
            // false, leaving linkDownloadEntity unchanged.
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
        // The option's getType() result is passed on, not its inner type string. typeFile must not
        // be null at this point.
        GetFileMororGhaymatTamamShodeGsonUpload getFileGhaymatTamamShodeGsonUpload = new GetFileMororGhaymatTamamShodeGsonUpload(typeRoute, idRoute, search, typeFile.getType());
        try {
            // If reparsing the Gson text fails, the empty object above is used as the body.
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
