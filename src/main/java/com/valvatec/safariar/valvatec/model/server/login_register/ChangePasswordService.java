/*
 * Sends the phone number, new password and verification token, without a user token, to the
 * change-password endpoint. onBeforeSend sets the method, URL and request type; buildRequestBody
 * supplies the JSON body. The answer counts as success only when LoginService.saveUser can read
 * and store the user it returns, marked active.
 */
package com.valvatec.safariar.valvatec.model.server.login_register;

import com.valvatec.safariar.valvatec.model.server.request_json.ChangePasswordGsonUpload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import model2.RecordHolder;

/**
 * Sets a new password with the token from VerificationService; the answer signs the user in like
 * LoginService.
 */
public class ChangePasswordService extends SendDataHandeler {
    private String phoneNumber;
    private String password;
    private String token;
    private RecordHolder countryCodeEntity;

    public ChangePasswordService(String phoneNumber, String password, String token, RecordHolder countryCodeEntity) {
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.token = token;
        this.countryCodeEntity = countryCodeEntity;
    }

    /**
     * Serialises the upload with Gson, then reparses the result into a JSONObject. If that fails,
     * the empty object made first is sent.
     */
    @Override
    public JSONObject buildRequestBody() {
        JSONObject jsonObject = new JSONObject();
        // The constant arguments are passed through unchanged to ChangePasswordGsonUpload.
        ChangePasswordGsonUpload upload = new ChangePasswordGsonUpload(phoneNumber, password, token, "password", null, null, "*", countryCodeEntity);
        try {
            jsonObject = new JSONObject(GsonSingleton.getInstance().getGson().toJson(upload));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns null for each image and record hook, because this request has no image and no local
     * record.
     */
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
        // Uses method 1, like the login and forgot-password requests, so the body built above is
        // sent.
        setMethodSendToServer(1);
        setUrlSendToServer("https://backend.example/api/v3/changePassword");
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITHOUT_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        // Success means the answer contained a user and token that were parsed and stored. Any
        // failure there gives false.
        return LoginService.saveUser(response, true);
    }

    @Override
    public void onImageSaved() {

    }
}
