package com.valvatec.safariar.valvatec.model.server.utils;

import org.json.JSONObject;

/**
 * Result of one SendDataToServer call: the whole answer with its message, the server's error
 * message, a failure without one, or an invalid user.
 */
public interface OnResultSendToServer {
    void onSuccess(JSONObject result, String message);

    void onError(String error);

    void onErrorCode(OnErrorCodeEnum onErrorCodeEnum);

    void onInvalidUser();
}
