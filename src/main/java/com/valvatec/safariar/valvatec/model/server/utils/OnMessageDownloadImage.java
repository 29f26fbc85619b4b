package com.valvatec.safariar.valvatec.model.server.utils;

/**
 * Result of an image download: its code, the saved file's path (empty on error) and its state.
 */
public interface OnMessageDownloadImage {
    void onMessage(OnErrorCodeEnum onErrorCodeEnum, String path, StateSendDataToServerEnum stateSendDataToServerEnum);
}
