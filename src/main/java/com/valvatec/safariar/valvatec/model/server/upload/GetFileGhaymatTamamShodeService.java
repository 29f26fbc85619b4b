/*
 * Requests an exported report file from the project's fullCost endpoint and keeps the download
 * link in the reply. The constructor stores the route arrays, the selected ReportTab, the search
 * text and the export option. buildRequestBody passes these, with the option's type, to
 * GetFileGhaymatTamamShodeGsonUpload and serializes the result into the JSON body. onBeforeSend
 * sets method code 1 and a token request type. isSuccessResponse maps the reply's data object to a
 * LinkDownloadEntity for getLinkDownloadEntity.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.request_json.GetFileGhaymatTamamShodeGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.LinkeFileGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import report.ReportTab;

import app.data2.UserSession;

import context.LinkDownloadEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFileGhaymatTamamShodeService extends SendDataHandeler {




    /**
     * The arrays are stored by reference, not copied, so a caller that changes them before
     * buildRequestBody runs changes what is sent.
     */
    private int[] typeRoute;
    private long[] idRoute;
    private ReportTab selectMenu;
    private String search;
    private ExportOption entityGetFIle;

    private LinkDownloadEntity linkDownloadEntity;

    public GetFileGhaymatTamamShodeService(int[] typeRoute, long[] idRoute, ReportTab selectMenu, String search, ExportOption entityGetFIle) {
        this.typeRoute = typeRoute;
        this.idRoute = idRoute;
        this.selectMenu = selectMenu;
        this.search = search;
        this.entityGetFIle = entityGetFIle;
    }

    @Override
    public void onBeforeSend() {
        // The project id comes from the session when this runs, not from the time of construction.
        setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/reports/fullCost");
        setMethodSendToServer(1);
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);


    }


    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            // If the data object is missing or fails to map, the exception is caught and false is
            // returned, and linkDownloadEntity keeps its earlier value.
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
        // entityGetFIle must not be null, because getType() is called on it here. Its result, not
        // the option itself, goes into the upload object.
        GetFileGhaymatTamamShodeGsonUpload getFileGhaymatTamamShodeGsonUpload = new GetFileGhaymatTamamShodeGsonUpload(typeRoute, idRoute, selectMenu, search, entityGetFIle.getType());
        try {
            // If reparsing the Gson text fails, the empty object above is returned, so the body is
            // never null.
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
     * Null until isSuccessResponse has succeeded at least once.
     */
    public LinkDownloadEntity getLinkDownloadEntity() {
        return linkDownloadEntity;
    }

}
