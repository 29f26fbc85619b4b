/*
 * Builds one Volley JSON request, adds the headers its token kind needs, and queues it on
 * NewRequestQue. It turns each outcome into exactly one OnResultSendToServer callback. When the
 * signed-in user has no token, SendRefreshTokenServer is run first, and send is called again from
 * its success. The tokenRefreshed flag limits each instance to one such refresh. The listener must
 * be set before send, because it is used without a null check.
 */
package com.valvatec.safariar.valvatec.model.server.utils;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvatec.safariar.valvatec.base.MyApplication;

import app.data2.UserSession;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * One JSON call to the backend. method is Volley's: 0 GET, 1 POST, 2 PUT, 3 DELETE. A call with
 * token sends the signed-in user's Authorization header; with no valid token it first renews the
 * token once, and a user whose token cannot be had is reported as invalid. HTTP 401 is an invalid
 * user, another error status gives the server's "message", and a failure with no answer gives an
 * error code.
 */
public class SendDataToServer {
    private final String url;
    private final TypeRequestServerEnum typeRequestServerEnum;
    private final JSONObject body;
    private final int method;
    /**
     * Set before the refresh starts, so the repeated send after it cannot trigger a second
     * refresh.
     */
    private boolean tokenRefreshed = false;
    private OnResultSendToServer onResultSendToServer;

    public SendDataToServer(String url, TypeRequestServerEnum typeRequestServerEnum, JSONObject body, int method) {
        this.url = url;
        this.typeRequestServerEnum = typeRequestServerEnum;
        this.body = body;
        this.method = method;
    }

    public void setOnResultSendToServer(OnResultSendToServer onResultSendToServer) {
        this.onResultSendToServer = onResultSendToServer;
    }

    public void send() {
        String token = null;
        if (typeRequestServerEnum == TypeRequestServerEnum.REQUEST_WITH_TOKEN) {
            token = UserSession.getAuthorizationHeader();
            if (token == null) {
                // When MyApplication.enabled is true, a missing token is reported as an invalid
                // user without trying a refresh.
                if (tokenRefreshed || MyApplication.enabled) {
                    onResultSendToServer.onInvalidUser();
                } else {
                    refreshTokenThenSend();
                }
                return;
            }
        }
        // Calls without a token carry only the Accept header.
        final Map<String, String> headers = token == null ? Utils.buildAcceptHeaders() : Utils.buildAuthHeaders(token);
        Log.d("API_SERVER", "urlServer: " + url + "\nsendTOServer: " + body);
        // A GET goes without a body. On success the message is the answer's "message", or "" when
        // that key is absent.
        Request<JSONObject> request = new JsonObjectRequest(method, url, method == Request.Method.GET ? null : body,
                response -> onResultSendToServer.onSuccess(response, response.optString("message")),
                this::onVolleyError) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }
        };
        // 60 second timeout, no retries by Volley and backoff multiplier 1, so any timeout reaches
        // onVolleyError straight away.
        request.setRetryPolicy(new DefaultRetryPolicy(60_000, 0, 1));
        NewRequestQue.addRequest(request);
    }

    private void refreshTokenThenSend() {
        tokenRefreshed = true;
        SendRefreshTokenServer sendRefreshTokenServer = new SendRefreshTokenServer();
        sendRefreshTokenServer.setOnResultSendToServer(new OnResultSendToServer() {
            @Override
            public void onSuccess(JSONObject result, String message) {
                // Runs the whole of send again, so a token still missing after the refresh now
                // ends in onInvalidUser instead of a loop.
                send();
            }

            @Override
            public void onError(String error) {
                onResultSendToServer.onError(error);
            }

            @Override
            public void onErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                onResultSendToServer.onErrorCode(onErrorCodeEnum);
            }

            @Override
            public void onInvalidUser() {
                onResultSendToServer.onInvalidUser();
            }
        });
        sendRefreshTokenServer.refreshToken();
    }

    private void onVolleyError(VolleyError error) {
        Log.d("API_SERVER", "ErrorServer: " + error);
        NetworkResponse networkResponse = error.networkResponse;
        // No response at all means a timeout, no connection, a parse failure or another Volley
        // error, each mapped by fromVolleyError.
        if (networkResponse == null) {
            onResultSendToServer.onErrorCode(OnErrorCodeEnum.fromVolleyError(error));
        } else if (networkResponse.statusCode == 401) {
            onResultSendToServer.onInvalidUser();
        } else {
            String message = null;
            try {
                // For example, a 422 with {"message":"x"} gives onError("x"), while a 500 with an
                // HTML page, or a body without "message", gives KHATA_DAR_SERVER.
                message = new JSONObject(new String(networkResponse.data, StandardCharsets.UTF_8)).optString("message", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (message == null)
                onResultSendToServer.onErrorCode(OnErrorCodeEnum.KHATA_DAR_SERVER);
            else
                onResultSendToServer.onError(message);
        }
    }
}
