/*
 * Posts a phone number, its country code record and a password-reset code as one JSON call with no
 * Authorization header. On a successful answer, isSuccessResponse keeps the answer's "token" for
 * the screen to read. The image hooks return null or do nothing, so only the text row is ever
 * sent.
 */
package com.valvatec.safariar.valvatec.model.server.login_register;

import com.valvatec.safariar.valvatec.model.server.request_json.VerificationOTPGsonRequest;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import model2.RecordHolder;

/**
 * Checks a password-reset code; on success the server's one-time token for changing the password
 * is kept for getTokenChangePassword.
 */
public class VerificationService extends SendDataHandeler {
    private String phoneNumber;
    private String code;
    private RecordHolder countryCodeEntity;
    /**
     * Stays null until isSuccessResponse has read a token.
     */
    private String tokenChangePassword;

    public VerificationService(String phoneNumber, String code, RecordHolder countryCodeEntity) {
        this.phoneNumber = phoneNumber;
        this.code = code;
        this.countryCodeEntity = countryCodeEntity;
    }

    @Override
    public JSONObject buildRequestBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            // On a JSONException the empty object above is sent instead.
            jsonObject = new JSONObject(GsonSingleton.getInstance().getGson().toJson(new VerificationOTPGsonRequest(phoneNumber, code, countryCodeEntity)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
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
        // 1 is POST in Volley's numbering.
        setMethodSendToServer(1);
        setUrlSendToServer("https://backend.example/api/v3/verifyForgetPassword");
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITHOUT_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            // A missing "token" key throws, and the catch below returns false, which
            // SendDataHandeler reports as KHATA_DAR_PARS_KARDAN.
            tokenChangePassword = response.getString("token");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onImageSaved() {

    }

    /**
     * Only meaningful after onFinish has reported FINAL_SUCCESS, because a failed or still-running
     * call leaves it null.
     */
    public String getTokenChangePassword() {
        return tokenChangePassword;
    }
}
