/*
 * Asks the server to export a single receive record as a file and keeps the link it returns. The
 * body is the same FileTarakoneshRequest used for payments (file type plus detail flag). The
 * record id sits only in the URL path. isSuccessResponse converts the data object into a
 * LinkDownloadEntity, read later through getLinkDownloadEntity and null until that conversion
 * succeeds.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.model.server.request_json.FileTarakoneshRequest;
import com.valvatec.safariar.valvatec.model.server.response_json.LinkeFileGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;

import context.LinkDownloadEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFileReceiveService extends SendDataHandeler {

    /**
     * Only appears in the URL; string concatenation turns a null value into the text null.
     */
    final private Long receiveId ;
    private final String typeFile ;
    private final boolean hasDetail ;
    private LinkDownloadEntity linkDownloadEntity ;

    public GetFileReceiveService(String typeFile, boolean hasDetail, Long receiveId) {
        this.typeFile = typeFile;
        this.hasDetail = hasDetail;
        this.receiveId = receiveId;
    }

    @Override
    public JSONObject buildRequestBody() {
        JSONObject jsonObject = new JSONObject();
        // The body does not identify the record; the server learns which receive to export from
        // the path alone.
        FileTarakoneshRequest model = new FileTarakoneshRequest(typeFile, hasDetail);
        try {
            // On a JSONException the initially empty object is returned, so the request still goes
            // out with no fields.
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
        // The project segment comes from UserSession when the request is prepared, so it follows
        // the currently selected project.
        setUrlSendToServer("https://server.example/api/v3/projects/"+ UserSession.getProjectId()+"/receives/"+receiveId+"/export" );
        setMethodSendToServer(1);
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            // Parsing is wrapped entirely in the try: a missing data key or a mapping error yields
            // false and leaves the stored entity untouched.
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
