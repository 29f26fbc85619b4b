/*
 * Requests an imprest report file for one Schedule record and keeps the returned download link.
 * The body is built from the schedule's start id, the file type, an appendix flag, a password and
 * a date string, serialized through Gson. It is sent with method code 1 to the project's
 * reports/imprests endpoint. isSuccessResponse turns the response's data object into a
 * LinkDownloadEntity, which stays null until a successful parse.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.Schedule;

import com.valvatec.safariar.valvatec.model.server.request_json.GetFileTankhahGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.LinkeFileGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;

import context.LinkDownloadEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFileTankhahService extends SendDataHandeler {

    /**
     * Only its start id is used; the rest of the Schedule is not sent.
     */
    private Schedule tankhah;
    private String password ;
    private String typeFile ;
    private boolean addAppendix ;
    private String tarikh ;
    private LinkDownloadEntity linkDownloadEntity;

    /**
     * Parameter order differs from field order: typeFile comes before password, so callers must
     * pass the format string second.
     */
    public GetFileTankhahService(Schedule tankhah, String typeFile, String password, boolean addAppendix, String tarikh) {
        this.tankhah = tankhah;
        this.typeFile = typeFile;
        this.password = password;
        this.addAppendix = addAppendix;
        this.tarikh = tarikh ;
    }

    @Override
    public JSONObject buildRequestBody() {
        JSONObject jsonObject = new JSONObject();
        // getStartId is called outside the try, so a null tankhah throws a NullPointerException
        // instead of producing an empty body.
        GetFileTankhahGsonUpload model = new GetFileTankhahGsonUpload(tankhah.getStartId() , typeFile , addAppendix, password , tarikh);
        try {
            // If reparsing the Gson string fails, the empty JSONObject from the first line is
            // returned.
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
        // The URL carries only the project id; which schedule is exported is decided by the body.
        setUrlSendToServer("https://server.example/api/v3/projects/"+ UserSession.getProjectId()+"/reports/imprests" );
        setMethodSendToServer(1);
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            // Missing data or a failing conversion is caught and returns false, leaving
            // linkDownloadEntity unchanged.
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
