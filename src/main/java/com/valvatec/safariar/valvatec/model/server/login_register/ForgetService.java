/*
 * Starts a password reset by sending the phone number and country code, without a user token, to
 * the forget-password endpoint. onBeforeSend fixes the method, URL and request type, and
 * buildRequestBody supplies the JSON body. Any answer counts as success, and nothing is stored
 * locally.
 */
package com.valvatec.safariar.valvatec.model.server.login_register;

import com.valvatec.safariar.valvatec.model.server.request_json.ForgetGsonUpload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import model2.RecordHolder;

/**
 * Asks the server to send a password-reset code by SMS to the given phone number.
 */
public class ForgetService extends SendDataHandeler {
    private String phoneNumber;
    private RecordHolder countryCodeEntity;

    public ForgetService(String phoneNumber, RecordHolder countryCodeEntity) {
        this.phoneNumber = phoneNumber;
        this.countryCodeEntity = countryCodeEntity;
    }

    /**
     * Turns ForgetGsonUpload into JSON with Gson and reparses it. If that fails, an empty JSON
     * object is sent.
     */
    @Override
    public JSONObject buildRequestBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(GsonSingleton.getInstance().getGson().toJson(new ForgetGsonUpload(phoneNumber, countryCodeEntity)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns null for each image and record hook, because no image is uploaded and no local
     * record is tied to the request.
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
        // Uses method 1 with the body above, sent without a user token to the forget-password URL.
        setMethodSendToServer(1);
        setUrlSendToServer("https://backend.example/api/v3/forgetPassword");
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITHOUT_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        // Always reports success; the server's answer is not read.
        return true;
    }

    @Override
    public void onImageSaved() {

    }
}
