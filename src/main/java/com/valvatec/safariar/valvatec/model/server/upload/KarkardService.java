/*
 * Uploads one batch of location records for the current project to its activities endpoint. The
 * batch is split into added, edited and deleted lists, which KarkardsGsonUpload packs into a
 * single POST body. On success, the records returned by the server are saved locally and the
 * deleted records are removed by their region ids, both in one ProjectLogStore call.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.LocationRecord;

import com.valvatec.safariar.valvatec.model.server.request_json.KarkardsGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.KarkardsGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;
import app.data2.ProjectLogStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KarkardService extends SendDataHandeler {

    /**
     * Assigned from raw List parameters with no element type check. isSuccessResponse later
     * iterates deletekarkards as LocationRecord values.
     */
    private List<LocationRecord> addKarkards, editKarkards, deletekarkards;

    public KarkardService(List addKarkards, List editKarkards, List _deletekarkards) {
        this.addKarkards = addKarkards;
        this.editKarkards = editKarkards;
        this.deletekarkards = _deletekarkards;
    }

    @Override
    public JSONObject buildRequestBody() {
        JSONObject res = new JSONObject();

        KarkardsGsonUpload gson = new KarkardsGsonUpload(addKarkards, editKarkards, deletekarkards);
        try {
            res = new JSONObject(GsonSingleton.getInstance().getGson().toJson(gson));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return res;
    }

    @Override
    public void onBeforeSend() {
        setMethodSendToServer(com.android.volley.Request.Method.POST);
        setUrlSendToServer("https://api.example/api/v3/projects/" + UserSession.getProjectId() + "/activities");
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public void onImageSaved() {

    }

    @Override
    public Long getRecordId() {
        return null;
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            JSONObject data = response.getJSONObject("data");
            KarkardsGsonDownload gson = GsonSingleton.getInstance().getGson()
                    .fromJson(data.toString(), KarkardsGsonDownload.class);

            // The records to save come from the server response, but the ids to delete come from
            // the locally held deletekarkards list, because the response is not read for
            // deletions.
            List tempKarkardDBs = gson.toKarkardModels();
            List tempKarkardDBDeletes = new ArrayList<>();
            // Collects region ids in order: deleted records with region ids 5 and 9 give [5, 9].
            // An empty list gives an empty id list. A null list throws, and the catch turns that
            // into false before anything is saved.
            for (LocationRecord db : deletekarkards)
                tempKarkardDBDeletes.add(db.getRegionId());

            ProjectLogStore.saveLogsAndDeleteIds(tempKarkardDBs, tempKarkardDBDeletes);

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

}
