/*
 * Sends a phone number and one-time code to the server and, on a good reply, stores the returned
 * project user and turns login on. The SendDataHandeler base drives the steps: onBeforeSend sets
 * the method code, the URL and a request type without a token. buildRequestBody then serialises
 * the inputs through the shared Gson instance. isSuccessResponse reads the reply's "project"
 * object, saves it through ProjectRepository, assigns it to UserSession and returns what
 * activateLogin reports. The image hooks return null or do nothing.
 */
package com.valvatec.safariar.valvatec.model.server.login_register;

import app.database.gen.UserProfile;

import com.valvatec.safariar.valvatec.model.server.request_json.VerificationOTPGsonRequest;
import com.valvatec.safariar.valvatec.model.server.response_json.ProjectUserGsonResponse;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;
import app.data2.ProjectRepository;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import model2.RecordHolder;

public class VerifyByOTP extends SendDataHandeler {
    private String code;
    private String phoneNumber;
    private RecordHolder countryCodeEntity ;


    public VerifyByOTP(String phoneNumber,String code, RecordHolder countryCodeEntity ) {
        this.code = code;
        this.phoneNumber = phoneNumber;
        this.countryCodeEntity = countryCodeEntity ;
    }


    @Override
    public JSONObject buildRequestBody() {
        VerificationOTPGsonRequest verificationOTPGsonRequest =  new VerificationOTPGsonRequest(this.phoneNumber,this.code, this.countryCodeEntity);
        JSONObject jsonObject = new JSONObject();
        // If the Gson output can't be parsed as JSON, the trace is printed and the empty
        // JSONObject made above is returned, so the caller never gets null.
        try {
            jsonObject = new JSONObject(GsonSingleton.getInstance().getGson().toJson(verificationOTPGsonRequest));
        } catch ( JSONException e) {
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
        setMethodSendToServer(1);
        setUrlSendToServer("https://backend.example/api/v3/verify");
        // The request goes out without an auth token, and login is only activated later, inside
        // isSuccessResponse.
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITHOUT_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            // The reply must contain a "project" object; a missing key or a parse error throws, is
            // printed, and the method returns false.
            ProjectUserGsonResponse verifyUserGsonResponse = GsonSingleton.getInstance().getGson().fromJson(response.getJSONObject("project").toString(),ProjectUserGsonResponse.class);
            UserProfile projectUserEntity = verifyUserGsonResponse.toProjectUserEntity();
            // The user is saved and put into the session before activateLogin runs, and the
            // method's result is exactly what activateLogin returns.
            ProjectRepository.updateProjectUser(projectUserEntity);
            UserSession.assignProject(projectUserEntity);
            return UserSession.activateLogin();
        } catch (Exception e){
            e.printStackTrace();
        }
        return false ;
    }

    @Override
    public void onImageSaved() {

    }
}
