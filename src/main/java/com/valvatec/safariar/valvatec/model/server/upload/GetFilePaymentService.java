/*
 * Asks the server to export one payment as a file and keeps the returned download link. The
 * request body carries only the file type and the detail flag. The payment id goes into the URL
 * instead. A parsed response stores a LinkDownloadEntity that getLinkDownloadEntity hands back;
 * before a successful parse, that getter returns null.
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

public class GetFilePaymentService extends SendDataHandeler {

    /**
     * Used only to build the export URL; a null id is concatenated as the text null rather than
     * throwing.
     */
    final private Long paymentId ;
    private final String typeFile ;
    private final boolean hasDetail ;
    private LinkDownloadEntity linkDownloadEntity ;

    public GetFilePaymentService(String typeFile, boolean hasDetail, Long paymentId) {
        this.typeFile = typeFile;
        this.hasDetail = hasDetail;
        this.paymentId = paymentId;
    }

    @Override
    public JSONObject buildRequestBody() {
        JSONObject jsonObject = new JSONObject();
        // FileTarakoneshRequest holds the format string and whether detail rows are wanted; the
        // payment id is not part of the body.
        FileTarakoneshRequest model = new FileTarakoneshRequest(typeFile , hasDetail);
        try {
            // If the Gson output cannot be reparsed, the empty object created first is sent.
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
        // The path nests the payment under the project from the current UserSession, followed by
        // export.
        setUrlSendToServer("https://server.example/api/v3/projects/"+ UserSession.getProjectId()+"/payments/"+paymentId+"/export" );
        setMethodSendToServer(1);
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            // Any failure while reading data or converting it returns false and keeps the previous
            // linkDownloadEntity.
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
