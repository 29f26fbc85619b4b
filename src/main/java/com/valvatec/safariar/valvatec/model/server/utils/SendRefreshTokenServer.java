/*
 * Renews the token as one POST to the sign-in address, sent without an Authorization header so
 * that it cannot start a refresh of its own. On success it applies the answer's token object to
 * the current user and saves the user before passing the answer on. The caller (SendDataToServer)
 * then repeats its own request. The listener must be set before refreshToken.
 */
package com.valvatec.safariar.valvatec.model.server.utils;

import app.data2.UserSession;
import app.database.gen.Building;

import com.valvatec.safariar.valvatec.model.server.request_json.RefreshTokenUpload;
import com.valvatec.safariar.valvatec.model.server.response_json.TokenGsonDownload;

import org.json.JSONObject;

/**
 * Renews the signed-in user's access token with its refresh token at the sign-in address
 * (grant_type refresh_token) and stores the new token on the user.
 */
public class SendRefreshTokenServer {
    private OnResultSendToServer onResultSendToServer;

    public void setOnResultSendToServer(OnResultSendToServer onResultSendToServer) {
        this.onResultSendToServer = onResultSendToServer;
    }

    public void refreshToken() {
        Building user = UserSession.getCurrentUser();
        // With no user or no stored refresh reference, nothing is sent and the user is reported as
        // invalid.
        if (user == null || user.getReference() == null || user.getReference().isEmpty()) {
            onResultSendToServer.onInvalidUser();
            return;
        }
        JSONObject body = new JSONObject();
        try {
            // If the JSON cannot be built, the exception is only printed and the empty body is
            // still posted.
            body = new JSONObject(GsonSingleton.getInstance().getGson().toJson(
                    new RefreshTokenUpload("refresh_token", null, null, user.getReference(), "*")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendDataToServer sendDataToServer = new SendDataToServer("https://backend.example/api/v3/login",
                TypeRequestServerEnum.REQUEST_WITHOUT_TOKEN, body, 1);
        sendDataToServer.setOnResultSendToServer(new OnResultSendToServer() {
            @Override
            public void onSuccess(JSONObject result, String message) {
                try {
                    // A missing or non-object "token" throws. The user is then neither changed nor
                    // saved, and the failure is reported as KHATA_DAR_PARS_KARDAN.
                    GsonSingleton.getInstance().getGson().fromJson(result.getJSONObject("token").toString(),
                            TokenGsonDownload.class).applyToken(user);
                    UserSession.saveUser(user);
                } catch (Exception e) {
                    e.printStackTrace();
                    onResultSendToServer.onErrorCode(OnErrorCodeEnum.KHATA_DAR_PARS_KARDAN);
                    return;
                }
                // Reached only after the new token is saved, so the caller's repeated send finds
                // it.
                onResultSendToServer.onSuccess(result, message);
            }

            @Override
            public void onError(String error) {
                // A refresh token that the server refuses leaves no way to sign in again.
                onResultSendToServer.onInvalidUser();
            }

            @Override
            public void onErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                // Failures with no server answer, such as a timeout, are passed on unchanged and
                // are not treated as an invalid user.
                onResultSendToServer.onErrorCode(onErrorCodeEnum);
            }

            @Override
            public void onInvalidUser() {
                onResultSendToServer.onInvalidUser();
            }
        });
        sendDataToServer.send();
    }
}
