/*
 * Sends a password change request. The body carries the old and new passwords through
 * ChangePasswordMainGsonUpload and is sent as a token-bearing request with method code 1.
 * isSuccessResponse accepts the response without inspecting it, and nothing is stored locally.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.model.server.request_json.ChangePasswordMainGsonUpload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordMainService extends SendDataHandeler {

    private String oldPassword;
    private String newPassword;

    public ChangePasswordMainService( String oldPassword,String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public JSONObject buildRequestBody() {
        JSONObject userAccount = new JSONObject();
        ChangePasswordMainGsonUpload changePasswordMainGsonUpload = new ChangePasswordMainGsonUpload(oldPassword,newPassword);
        try {
            // If the serialized JSON cannot be parsed again, the empty object above is sent
            // instead.
            userAccount = new JSONObject(GsonSingleton.getInstance().getGson().toJson(changePasswordMainGsonUpload));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userAccount;
    }

    @Override
    public List getImages() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public void onBeforeSend() {
        setMethodSendToServer(1);
        setUrlSendToServer("https://server.example/api/v3/users/changePassword");
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject data) {
        // Returns true whatever data holds, including an empty object.
        return true;
    }

    @Override
    public void onImageSaved() {

    }
    @Override
    public Long getRecordId() {
        return null;
    }


}
