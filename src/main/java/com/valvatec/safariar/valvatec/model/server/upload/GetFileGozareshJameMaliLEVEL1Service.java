/*
 * Requests a balanceSheet report file for the current project and keeps the download link from the
 * reply. Unlike the other report services here, it carries its inputs in the address. onBeforeSend
 * puts the export option's file type and the ReportDetailLevel's value into the query string and
 * sets method code 0 and a token request type. buildRequestBody sends an empty JSON object, and
 * isSuccessResponse maps the reply's data object into a LinkDownloadEntity.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import report.ReportDetailLevel;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.response_json.LinkeFileGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;

import context.LinkDownloadEntity;

import java.util.List;

import org.json.JSONObject;

public class GetFileGozareshJameMaliLEVEL1Service extends SendDataHandeler {




    private ExportOption typeFile;
    private ReportDetailLevel typeFileGozareshJameMali;

    private LinkDownloadEntity linkDownloadEntity;

    public GetFileGozareshJameMaliLEVEL1Service(ExportOption typeFile, ReportDetailLevel typeFileGozareshJameMali) {
        this.typeFile = typeFile;
        this.typeFileGozareshJameMali = typeFileGozareshJameMali;
    }

    @Override
    public void onBeforeSend() {
        // Both fields are read at send time, and a null in either one makes this line throw. For a
        // level whose getValue() returns 2, the address ends with &level=2 after the file_type
        // pair.
        setUrlSendToServer("https://backend.example/api/v3/projects/" + UserSession.getProjectId() + "/reports/balanceSheet?file_type="
                + typeFile.getType().getType() + "&level=" + typeFileGozareshJameMali.getValue());
        setMethodSendToServer(0);
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);


    }


    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            // A missing data object or a mapping error is caught and turned into false.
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
      // The request data travels in the query string built in onBeforeSend, so the body stays
      // empty.
      return new JSONObject();
    }


    @Override
    public void onImageSaved() {

    }

    /**
     * Returns null until a reply has been parsed successfully.
     */
    public LinkDownloadEntity getLinkDownloadEntity() {
        return linkDownloadEntity;
    }

}
