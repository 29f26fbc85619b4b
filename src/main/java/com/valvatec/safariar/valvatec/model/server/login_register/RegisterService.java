/*
 * Sends a new user's sign-up data to the register address and hands the answer to
 * LoginService.saveUser. Through SendDataHandeler: onBeforeSend sets a POST with no Authorization
 * header, buildRequestBody turns a RegisterGsonUpload into JSON, and isSuccessResponse decides the
 * result. The image hooks return null or do nothing, so a registration is a single call with one
 * state row.
 */
package com.valvatec.safariar.valvatec.model.server.login_register;

import com.valvatec.safariar.valvatec.model.server.request_json.RegisterGsonUpload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import context.ActivityContext;
import model2.RecordHolder;

/**
 * Registers a new user. The returned user and token are stored inactive; VerifyByOTP activates
 * the login once the SMS code is confirmed.
 */
public class RegisterService extends SendDataHandeler {
    private String phoneNumber;
    private String name;
    private String family;
    private String password;
    private ActivityContext context;
    private String referenceCode;
    /**
     * Passed into the upload object along with the context and the reference code.
     */
    private RecordHolder countryCodeEntity;

    public RegisterService(String phoneNumber, String name, String family, String password, ActivityContext context,
                           String referenceCode, RecordHolder countryCodeEntity) {
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.family = family;
        this.password = password;
        this.context = context;
        this.referenceCode = referenceCode;
        this.countryCodeEntity = countryCodeEntity;
    }

    @Override
    public JSONObject buildRequestBody() {
        // If Gson's output cannot be parsed, the JSONException is only printed and this empty
        // object is what gets sent.
        JSONObject jsonObject = new JSONObject();
        RegisterGsonUpload registerGsonUpload = new RegisterGsonUpload(phoneNumber, name, family, password, "password", null, null, "*",
                countryCodeEntity, context, referenceCode);
        try {
            jsonObject = new JSONObject(GsonSingleton.getInstance().getGson().toJson(registerGsonUpload));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String getImageUrl() {
        // A null image URL makes SendDataHandeler treat the image list as empty, whatever
        // getImages returns.
        return null;
    }

    @Override
    public List getImages() {
        return null;
    }

    @Override
    public Long getRecordId() {
        // Only read when an image is uploaded, which never happens here.
        return null;
    }

    @Override
    public void onBeforeSend() {
        // Per SendDataToServer's method codes, 1 is POST.
        setMethodSendToServer(1);
        setUrlSendToServer("https://backend.example/api/v3/register");
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITHOUT_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        // SendDataHandeler reports false as a KHATA_DAR_PARS_KARDAN error code instead of the
        // server's message.
        return LoginService.saveUser(response, false);
    }

    @Override
    public void onImageSaved() {

    }
}
