/*
 * Signs in with phone number and password, sent without a user token. buildRequestBody builds the
 * request, onBeforeSend sets the endpoint, and isSuccessResponse stores the returned user through
 * saveUser. saveUser is package-private and static, so ChangePasswordService reuses it to store
 * its own answers.
 */
package com.valvatec.safariar.valvatec.model.server.login_register;

import app.database.gen.Building;
import app.data2.UserSession;

import com.valvatec.safariar.valvatec.model.server.request_json.LoginGsonUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.TokenGsonDownload;
import com.valvatec.safariar.valvatec.model.server.response_json.UserGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import context.ActivityContext;
import model2.RecordHolder;

/**
 * Signs in with phone number and password; on success the returned user and its token are stored
 * as the current, active user.
 */
public class LoginService extends SendDataHandeler {
    private String phoneNumber;
    private String password;
    private ActivityContext context;
    private RecordHolder countryCodeEntity;

    public LoginService(String phoneNumber, String password, ActivityContext context, RecordHolder countryCodeEntity) {
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.context = context;
        this.countryCodeEntity = countryCodeEntity;
    }

    /**
     * Builds LoginGsonUpload, including the activity context, and round-trips it through Gson. If
     * that fails, an empty JSON object is sent.
     */
    @Override
    public JSONObject buildRequestBody() {
        JSONObject jsonObject = new JSONObject();
        LoginGsonUpload loginGsonUpload = new LoginGsonUpload(phoneNumber, password, "password", null, null, "*", countryCodeEntity, context);
        try {
            jsonObject = new JSONObject(GsonSingleton.getInstance().getGson().toJson(loginGsonUpload));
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
        // Uses method 1, a body-carrying request, to the login URL, without a token.
        setMethodSendToServer(1);
        setUrlSendToServer("https://backend.example/api/v3/login");
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITHOUT_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        // Marks the stored user active. The call fails if the answer lacks "data" or "token".
        return LoginService.saveUser(response, true);
    }

    /**
     * Reads "data" (the user) and "token" from a sign-in answer and stores them as the current
     * user, active or not.
     */
    static boolean saveUser(JSONObject response, boolean active) {
        try {
            // Parses "data" as UserGsonDownload and converts it to a Building that represents the
            // user.
            Building user = GsonSingleton.getInstance().getGson().fromJson(response.getJSONObject("data").toString(), UserGsonDownload.class).toUserEntity();
            // Parses "token" and applies it to the same object before storing it, so the saved
            // user carries its token.
            GsonSingleton.getInstance().getGson().fromJson(response.getJSONObject("token").toString(), TokenGsonDownload.class).applyToken(user);
            user.setActive(active);
            // Storing is the last step, so a missing key or a parse error before it saves nothing
            // and returns false.
            UserSession.saveUser(user);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onImageSaved() {

    }
}
