/*
 * Reloads one server file record by the id of a LinkDownloadEntity the caller already holds. It
 * uses an empty-body request with method code 0. On success both the raw LinkeFileGsonDownload and
 * a fresh LinkDownloadEntity replace the stored values. isCreated can then compare the server
 * status with the CREATED code.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.model.server.response_json.LinkeFileGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;

import context.LinkDownloadEntity;

import app.domain.ProjectStatus;

import java.util.List;

import org.json.JSONObject;

public class GetOneFileService extends SendDataHandeler {

    /**
     * Starts as the caller's entity, used only for its id, and is swapped for the server's version
     * after a successful parse.
     */
    private LinkDownloadEntity linkDownloadEntity ;
    /**
     * Null until isSuccessResponse succeeds; isCreated depends on it.
     */
    private LinkeFileGsonDownload linkeFileGsonDownload ;

    public GetOneFileService(LinkDownloadEntity linkDownloadEntity) {
        this.linkDownloadEntity = linkDownloadEntity;
    }

    @Override
    public JSONObject buildRequestBody() {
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
        // getId is read when the request is prepared, so a null entity throws here.
        setUrlSendToServer("https://server.example/api/v3/projects/"+ UserSession.getProjectId()+"/files/"+linkDownloadEntity.getId() );
        setMethodSendToServer(0);
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            // The raw response model is kept as well as the converted entity because only it
            // carries the status that isCreated checks.
            linkeFileGsonDownload = GsonSingleton.getInstance().getGson().fromJson(response.getJSONObject("data").toString(), LinkeFileGsonDownload.class);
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

    /**
     * Precondition: call only after isSuccessResponse returned true; otherwise
     * linkeFileGsonDownload is null and this throws.
     */
    public boolean isCreated(){
        return linkeFileGsonDownload.getStatus() == ProjectStatus.CREATED.getCode();
    }

    public LinkDownloadEntity getLinkDownloadEntity() {
        return linkDownloadEntity;
    }
}
