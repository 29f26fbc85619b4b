/*
 * Sends the closing report of a base sync: buildRequestBody wraps uuid, versionCode and the error
 * records in a SyncOkGsonUpload, and send posts it once. The reply is not acted on, as all four
 * result callbacks are empty.
 */
package com.valvatec.safariar.valvatec.model.server.sync.sync_base;

import com.valvatec.safariar.valvatec.model.server.sync.SyncOkGsonUpload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultSendToServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataToServer;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncBaseOk {

    private String uuid;
    private String versionCode;
    /**
     * The same array SyncBase fills; it is read only when send builds the body.
     */
    private JSONArray errorJSONData;

    SyncBaseOk(String uuid, String versionCode, JSONArray errorJSONData) {
        this.uuid = uuid;
        this.versionCode = versionCode;
        this.errorJSONData = errorJSONData;
    }

    private JSONObject buildRequestBody() {
        JSONObject jsonBody = new JSONObject();
        // success is true only when no record failed; the array goes as its JSON text, "[]" when
        // empty.
        boolean success = (errorJSONData.length() == 0);
        SyncOkGsonUpload upload = new SyncOkGsonUpload(uuid, versionCode, errorJSONData.toString(), success, null);
        try {
            // If the serialised upload cannot be read back as a JSONObject, an empty body is
            // posted.
            jsonBody = new JSONObject(GsonSingleton.getInstance().getGson().toJson(upload));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBody;
    }

    public void send() {
        SendDataToServer syncBaseOk = new SendDataToServer("https://server.example/api/v3/sync/base/ok", TypeRequestServerEnum.REQUEST_WITH_TOKEN, buildRequestBody(), 1);
        syncBaseOk.setOnResultSendToServer(new OnResultSendToServer() {
            @Override
            public void onError(String message) {

            }

            @Override
            public void onErrorCode(OnErrorCodeEnum errorCode) {

            }

            @Override
            public void onInvalidUser() {

            }

            @Override
            public void onSuccess(JSONObject data, String message) {

            }
        });
        syncBaseOk.send();
    }
}
