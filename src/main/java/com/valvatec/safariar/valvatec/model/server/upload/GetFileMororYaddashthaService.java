/*
 * Requests a server-built export file for the note review report. The filter and the chosen export
 * format are serialized through Gson into the request body. onBeforeSend points the request at the
 * project's reports/noteReview endpoint with method code 1 and the token request mode.
 * isSuccessResponse maps the response's data object into a LinkDownloadEntity, which stays null
 * until a response has been parsed successfully.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.request_json.GetFileMororYaddashthaGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.LinkeFileGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;

import context.FileFilter;
import context.LinkDownloadEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFileMororYaddashthaService extends SendDataHandeler {

    /**
     * Filter criteria passed into the upload model unchanged; nothing else in this class reads
     * them.
     */
    private FileFilter filter ;
    private ExportOption typeFile;
    private LinkDownloadEntity linkDownloadEntity ;

    public GetFileMororYaddashthaService(FileFilter filter, ExportOption typeFile) {
        this.filter = filter;
        this.typeFile = typeFile;
    }

    @Override
    public JSONObject buildRequestBody() {
        JSONObject jsonObject = new JSONObject();
        // The format value is read through two getType calls on ExportOption, so a null typeFile
        // throws here, outside the try block.
        GetFileMororYaddashthaGsonUpload model = new GetFileMororYaddashthaGsonUpload(filter, typeFile.getType().getType());
        try {
            // Round-trips the Gson string into an org.json object; if that parse fails, the empty
            // object created above is what gets returned.
            jsonObject = new JSONObject(GsonSingleton.getInstance().getGson().toJson(model));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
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
        // The project id is read from UserSession when the request is prepared, not when the
        // service is constructed.
        setUrlSendToServer("https://server.example/api/v3/projects/"+ UserSession.getProjectId()+"/reports/noteReview" );
        setMethodSendToServer(1);
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            // Only the nested data object is mapped. A missing data key, a wrong shape or a
            // throwing conversion all fall into the catch, which returns false and leaves
            // linkDownloadEntity as it was.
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
