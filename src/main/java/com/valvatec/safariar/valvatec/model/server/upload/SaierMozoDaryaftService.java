/*
 * Creates, updates or deletes a MemberRecord under the current project's other-subjects path and
 * mirrors the outcome through OtherIncomeHelper. The action passed at construction sets the method
 * code and URL in onBeforeSend. It also decides whether buildRequestBody serializes the record,
 * and whether isSuccessResponse saves the server's returned record or deletes the local one.
 * UserSession.getProjectId supplies the project segment of every URL, so it must hold the intended
 * project when onBeforeSend runs.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import app.database.gen.MemberRecord;

import com.valvatec.safariar.valvatec.model.server.request_json.SaierMozoDaryaftGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.SaierMozoDaryaftGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;
import app.data2.OtherIncomeHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SaierMozoDaryaftService extends SendDataHandeler {

    private MemberRecord saireMozoDaryaft;
    private TypeActionServerEnum typeActionServerEnum;

    public SaierMozoDaryaftService(MemberRecord saireMozoDaryaft, TypeActionServerEnum typeActionServerEnum) {
        this.saireMozoDaryaft = saireMozoDaryaft;
        this.typeActionServerEnum = typeActionServerEnum;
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

        // DELETE and UPDATE address a single entry by the record's getUserId, so that value must
        // be set for them; STORE targets the collection.
        if (typeActionServerEnum == TypeActionServerEnum.STORE) {
            setMethodSendToServer(1);
            setUrlSendToServer("https://api.example/api/v3/projects/" + UserSession.getProjectId() + "/otherSubjects");
        } else if (typeActionServerEnum == TypeActionServerEnum.DELETE) {
            setMethodSendToServer(3);
            setUrlSendToServer("https://api.example/api/v3/projects/" + UserSession.getProjectId() + "/otherSubjects/" + saireMozoDaryaft.getUserId());
        } else if (typeActionServerEnum == TypeActionServerEnum.UPDATE) {
            setMethodSendToServer(2);
            setUrlSendToServer("https://api.example/api/v3/projects/" + UserSession.getProjectId() + "/otherSubjects/" + saireMozoDaryaft.getUserId());
        }

        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public JSONObject buildRequestBody() {
        JSONObject data = new JSONObject();
        // Non-delete actions serialize SaierMozoDaryaftGsonUpload with Gson and re-parse it as
        // org.json; on a JSONException the empty object is sent.
        if (typeActionServerEnum != TypeActionServerEnum.DELETE) {

            SaierMozoDaryaftGsonUpload saireMozoDaryaftGsonUpload = new SaierMozoDaryaftGsonUpload(saireMozoDaryaft);

            try {
                data = new JSONObject(GsonSingleton.getInstance().getGson().toJson(saireMozoDaryaftGsonUpload));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;

    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        boolean result = false;
        try {
            if (typeActionServerEnum != TypeActionServerEnum.DELETE) {
                // The server's data object replaces the held record before it is saved locally, so
                // the stored copy carries whatever the server returned.
                SaierMozoDaryaftGsonDownload temp = GsonSingleton.getInstance().getGson().fromJson(response.getJSONObject("data").toString(), SaierMozoDaryaftGsonDownload.class);

                saireMozoDaryaft = temp.toReceiptEntity();

                OtherIncomeHelper.updateEntry(saireMozoDaryaft);

                result = true;
            } else {
                // Delete removes the local record held since construction and ignores the response
                // content.
                OtherIncomeHelper.deleteEntry(saireMozoDaryaft);

                result = true;
            }

        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onImageSaved() {

    }

    /**
     * After a successful store or update this returns the server's version; otherwise it returns
     * the record given to the constructor.
     */
    public MemberRecord getSaireMozoDaryaft() {
        return saireMozoDaryaft;
    }
}
