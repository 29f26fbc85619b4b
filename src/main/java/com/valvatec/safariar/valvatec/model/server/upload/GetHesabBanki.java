/*
 * Downloads every bank account of a given project in one unpaginated request. Each element of the
 * response's data array is mapped through HesabBankiGsonDownload into a ReferenceBundle. Those
 * results are appended to a list that getHesabBankiDBS exposes. The project id is passed in by the
 * caller rather than read from UserSession.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.ReferenceBundle;

import com.valvatec.safariar.valvatec.model.server.response_json.HesabBankiGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetHesabBanki extends SendDataHandeler {

    /**
     * Created empty, so the getter never returns null; an empty data array leaves it empty and
     * still counts as success.
     */
    private List<ReferenceBundle> hesabBankiDBS = new ArrayList<>();
    private long projectId;

    public GetHesabBanki(long projectId) {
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
        // paginate=false asks for the whole collection, so a single response is expected to hold
        // all accounts.
        setUrlSendToServer("https://server.example/api/v3/projects/"+projectId+"/bankAccounts" + "?paginate=false");
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            JSONArray jsonArray = response.getJSONArray("data");
            // Elements are appended in array order. If element 2 of 5 fails to convert, elements 0
            // and 1 stay in the list while the method returns false.
            for (int i = 0; i < jsonArray.length(); i++) {
                HesabBankiGsonDownload hesabBankiGsonDownload = GsonSingleton.getInstance().getGson().fromJson(jsonArray.getJSONObject(i).toString(), HesabBankiGsonDownload.class);
                hesabBankiDBS.add(hesabBankiGsonDownload.toHesabBankiModel());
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
     * Returns the same list instance, not a copy, so callers see and share later appends.
     */
    public List getHesabBankiDBS() {
        return hesabBankiDBS;
    }
}
