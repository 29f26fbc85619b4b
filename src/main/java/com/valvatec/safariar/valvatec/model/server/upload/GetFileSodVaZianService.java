/*
 * Fetches the profit and loss report as a downloadable file in the requested format. Nothing is
 * sent in the body. The format travels as the file_type query parameter, with method code 0. A
 * successful response is mapped into a LinkDownloadEntity available from getLinkDownloadEntity,
 * which returns null until then.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.response_json.LinkeFileGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;

import context.LinkDownloadEntity;

import java.util.List;

import org.json.JSONObject;

public class GetFileSodVaZianService extends SendDataHandeler {

    /**
     * Only consulted in onBeforeSend to build the query string.
     */
    private ExportOption typeFile;
    private LinkDownloadEntity linkDownloadEntity ;

    public GetFileSodVaZianService(ExportOption typeFile) {
        this.typeFile = typeFile;
    }

    @Override
    public JSONObject buildRequestBody() {
        // All request parameters are in the URL, so the body is always an empty JSON object.
        return new JSONObject();
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public List getImages() {
        return null;
    }

    @Override
    public Long getRecordId() {
        return null;
    }

    @Override
    public void onBeforeSend() {
        // The file_type value comes from two getType calls on ExportOption; a null typeFile throws
        // here rather than sending a request.
        setUrlSendToServer("https://server.example/api/v3/projects/"+ UserSession.getProjectId()+"/reports/profitAndLoss?file_type="+typeFile.getType().getType() );
        setMethodSendToServer(0);
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            // Exceptions from a missing data object or a failed conversion are caught and reported
            // as false.
            LinkeFileGsonDownload linkeFileGsonDownload = GsonSingleton.getInstance().getGson().fromJson(response.getJSONObject("data").toString(), LinkeFileGsonDownload.class);
            linkDownloadEntity = linkeFileGsonDownload.toLinkeFileModel();
            return true ;

        } catch (Exception exc){
            exc.printStackTrace();
        }
        return false;
    }

    @Override
    public void onImageSaved() {

    }

    public LinkDownloadEntity getLinkDownloadEntity() {
        return linkDownloadEntity;
    }
}
