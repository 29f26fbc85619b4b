package com.valvatec.safariar.valvatec.model.server.utils;

/**
 * Result of a GetDataHandeler fetch: per page, and for the whole list.
 */
public interface OnResultGetFromServer {
    void totalPage(int totalPage);

    void successPage(int page, int totalPage);

    void errorPage(int page, int totalPage);

    void errorCodePage(int page, int totalPage, OnErrorCodeEnum onErrorCodeEnum);

    void success();

    void error();

    void onInvalidUser();
}
