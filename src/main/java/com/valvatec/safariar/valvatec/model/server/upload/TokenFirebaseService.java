/*
 * Registers a push-messaging token together with an ActivityContext describing the device. Both
 * are serialised through Gson and sent to the devices path with method code 1. The request carries
 * a token only when a user is signed in, and the response is accepted without being read.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.model.server.request_json.FirebaseTokenGsonRequest;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;

import context.ActivityContext;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenFirebaseService extends SendDataHandeler {


    private ActivityContext deviceEntity;
    private String firebaseToken;

    public TokenFirebaseService(String firebaseToken, ActivityContext deviceEntity) {

        this.firebaseToken = firebaseToken;
        this.deviceEntity = deviceEntity;
    }

    @Override
    public JSONObject buildRequestBody() {

        JSONObject json = new JSONObject();

        FirebaseTokenGsonRequest firebase = new FirebaseTokenGsonRequest(firebaseToken, deviceEntity);

        // A failed re-parse of the Gson text is printed and leaves the body as an empty JSON
        // object.
        try {
            json = new JSONObject(GsonSingleton.getInstance().getGson().toJson(firebase));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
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
        setUrlSendToServer("https://backend.example/api/v3/devices");

        // A null or empty username counts as no session; for example, username "" selects
        // REQUEST_WITHOUT_TOKEN, so registration still goes out before login.
        if (UserSession.getUsername()== null || UserSession.getUsername().isEmpty())
            setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITHOUT_TOKEN);
        else
            setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {

        return true;
    }

    @Override
    public void onImageSaved() {

    }
}
