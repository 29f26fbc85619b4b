/*
 * Stores, updates or deletes one QueryRecord under a contact's wage rates for the current project,
 * as picked by the TypeActionServerEnum passed in. The record's getParentId() names the contact in
 * the path. For update and delete, getOwnerId() also names the wage-rate entry. Non-delete calls
 * send the record through NerkhDastmozdGsonUpload and then save the server's parsed record to
 * PayRateStore; delete sends an empty body and removes the local record.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.QueryRecord;

import com.valvatec.safariar.valvatec.model.server.request_json.NerkhDastmozdGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.NerkhDastmozdGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;
import app.data2.PayRateStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NerkhDastmozdService extends SendDataHandeler {

    /**
     * Reassigned to the server's parsed record after a successful store or update. No getter
     * exposes it, so the change is visible only inside this object.
     */
    private QueryRecord nerkhDastmozdDB;
    private TypeActionServerEnum typeActionServerEnum;

    public NerkhDastmozdService(QueryRecord nerkhDastmozdDB, TypeActionServerEnum typeActionServerEnum) {
        this.nerkhDastmozdDB = nerkhDastmozdDB;
        this.typeActionServerEnum = typeActionServerEnum;
    }

    @Override
    public JSONObject buildRequestBody() {
        JSONObject res = new JSONObject();

        // The body stays empty for DELETE, and also when org.json cannot reparse the Gson output.
        if (typeActionServerEnum != TypeActionServerEnum.DELETE) {
            NerkhDastmozdGsonUpload gson = new NerkhDastmozdGsonUpload(nerkhDastmozdDB);
            try {
                res = new JSONObject(GsonSingleton.getInstance().getGson().toJson(gson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return res;
    }

    @Override
    public void onBeforeSend() {
        // Example: parent id 12 and owner id 40 give .../contacts/12/wageRates for STORE and
        // .../contacts/12/wageRates/40 for UPDATE and DELETE. Any other enum value sets no method
        // or URL here.
        if (typeActionServerEnum == TypeActionServerEnum.STORE) {
            setMethodSendToServer(com.android.volley.Request.Method.POST);
            setUrlSendToServer("https://api.example/api/v3/projects/" + UserSession.getProjectId() + "/contacts/"
                    + nerkhDastmozdDB.getParentId() + "/wageRates");
        } else if (typeActionServerEnum == TypeActionServerEnum.DELETE) {
            setMethodSendToServer(com.android.volley.Request.Method.DELETE);
            setUrlSendToServer("https://api.example/api/v3/projects/" + UserSession.getProjectId() + "/contacts/"
                    + nerkhDastmozdDB.getParentId() + "/wageRates/" + nerkhDastmozdDB.getOwnerId());
        } else if (typeActionServerEnum == TypeActionServerEnum.UPDATE) {
            setMethodSendToServer(com.android.volley.Request.Method.PUT);
            setUrlSendToServer("https://api.example/api/v3/projects/" + UserSession.getProjectId() + "/contacts/"
                    + nerkhDastmozdDB.getParentId() + "/wageRates/" + nerkhDastmozdDB.getOwnerId());
        }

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
            // A reply without a "data" object makes getJSONObject throw, so nothing is saved and
            // false is returned. Delete skips this step and removes the local record right away.
            if (typeActionServerEnum != TypeActionServerEnum.DELETE) {
                JSONObject data = response.getJSONObject("data");
                NerkhDastmozdGsonDownload gson = GsonSingleton.getInstance().getGson()
                        .fromJson(data.toString(), NerkhDastmozdGsonDownload.class);

                nerkhDastmozdDB = gson.toNerkhDastmozdModel();
                PayRateStore.savePayRate(nerkhDastmozdDB);
            } else
                PayRateStore.deletePayRate(nerkhDastmozdDB);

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
