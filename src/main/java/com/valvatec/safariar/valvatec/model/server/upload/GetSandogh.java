/*
 * Downloads all funds of a given project in one unpaginated request. Each element of the
 * response's data array is converted with toBoxEntity into an ItemRecord. The results are
 * collected into a list returned by getSandoghDBS. The project id comes from the constructor, not
 * from UserSession.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.ItemRecord;

import com.valvatec.safariar.valvatec.model.server.response_json.SandoghGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetSandogh extends SendDataHandeler {

    /**
     * Initialized empty, so the getter never yields null; an empty data array still returns true
     * with an empty list.
     */
    private List<ItemRecord> sandoghDBS = new ArrayList<>();
    private long projectId;

    public GetSandogh(long projectId) {
        this.projectId = projectId;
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
        setMethodSendToServer(0);
        // paginate=false requests every fund at once instead of page by page.
        setUrlSendToServer("https://server.example/api/v3/projects/"+projectId +"/funds"+ "?paginate=false");
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            JSONArray jsonArray = response.getJSONArray("data");
            // Conversion runs in array order; a failure part way keeps the earlier items in the
            // list while returning false.
            for (int i = 0; i < jsonArray.length(); i++) {
                SandoghGsonDownload sandoghGsonDownload = GsonSingleton.getInstance().getGson().fromJson(jsonArray.getJSONObject(i).toString(), SandoghGsonDownload.class);
                sandoghDBS.add(sandoghGsonDownload.toBoxEntity());
            }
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
     * Hands out the live list itself, so later appends are visible to the caller.
     */
    public List getSandoghDBS() {
        return sandoghDBS;
    }
}
