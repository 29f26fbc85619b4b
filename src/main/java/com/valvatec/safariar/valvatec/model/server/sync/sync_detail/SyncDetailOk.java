/*
 * Reports the result of a detail sync back to the server. The constructor captures the device
 * uuid, version code, collected error entries and project id. sendOk builds the JSON body from
 * them and sends it once as a token-bearing request. buildUploadJson marks the sync as ok only
 * when the error array is empty, and it sends the errors as one string field rather than as a
 * nested array.
 */
package com.valvatec.safariar.valvatec.model.server.sync.sync_detail;

import com.valvatec.safariar.valvatec.model.server.sync.SyncOkGsonUpload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultSendToServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataToServer;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncDetailOk {

    private String uuid;
    private String  versionCode;
    private JSONArray errorJSONData;
    private Long projectId;

    /**
     * The constructor is package-private, so only classes in this sync package create it.
     * errorJSONData must be non-null, because buildUploadJson calls length() and toString() on it.
     */
    SyncDetailOk(String uuid, String versionCode, JSONArray errorJSONData, Long projectId){
        this.uuid = uuid;
        this.versionCode = versionCode;
        this.errorJSONData = errorJSONData;
        this.projectId = projectId;
    }

    public void sendOk(){
        // The body is built before the listener is attached, so it reflects the fields as they are
        // when sendOk is called.
        SendDataToServer sendDataToServer = new SendDataToServer("https://server.example/api/v3/sync/detail/ok",
                TypeRequestServerEnum.REQUEST_WITH_TOKEN,buildUploadJson(),1);
        sendDataToServer.setOnResultSendToServer(new OnResultSendToServer() {
            @Override
            public void onSuccess(JSONObject jsonObject,String version) {

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onErrorCode(OnErrorCodeEnum e) {

            }

            @Override
            public void onInvalidUser() {

            }
        });
        sendDataToServer.send();
    }


    private JSONObject buildUploadJson(){
        JSONObject ok = new JSONObject();
        // An array with two error entries gives false. An empty array gives true, and the error
        // field then carries the string "[]".
        boolean isOk = (errorJSONData.length() == 0);
        SyncOkGsonUpload syncOkGsonUpload = new SyncOkGsonUpload( uuid,  versionCode,  errorJSONData.toString(),isOk,projectId);
        try {
            // Gson serializes the upload object, and the string is parsed again into a JSONObject.
            // If parsing fails, the empty object created above is returned and sent.
            ok = new JSONObject(GsonSingleton.getInstance().getGson().toJson(syncOkGsonUpload));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ok;
    }
}
