package com.valvatec.safariar.valvatec.model.server.utils;

import java.util.List;

/**
 * What a SendDataHandeler reports to its screen: the row states while sending, the final result
 * with the server's message, a failure without one, and a user whose sign-in is no longer valid.
 */
public interface OnMessageResultServer {
    void onChangeStateSendData(List<StateSendDataToServerEnum> list);

    void onFinish(String message, StateSendDataToServerEnum stateSendDataToServerEnum);

    void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum);

    void onInvalidUser();
}
