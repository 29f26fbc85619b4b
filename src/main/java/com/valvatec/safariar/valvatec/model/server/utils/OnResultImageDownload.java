package com.valvatec.safariar.valvatec.model.server.utils;

/**
 * Result of a bank image download: the saved file's path, or the failure.
 */
public interface OnResultImageDownload {
    void onSuccess(String path);

    void onErrorCode(OnErrorCodeEnum onErrorCodeEnum);

    void onInvalidUser();
}
