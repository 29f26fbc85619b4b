/*
 * Fetches a paged list one page at a time, each as a GET built from getUrl. The subclass supplies
 * the URL, the token kind and processData, which takes each page's data. Page 1's meta fixes the
 * page count. Each later page is requested only after the previous one has been processed, and the
 * first failure stops the chain. The listener must be set before start, because every callback
 * calls it without a null check.
 */
package com.valvatec.safariar.valvatec.model.server.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the list fetches. start GETs getUrl(), hands each page's "data" array and "meta" object
 * to processData, and asks for the next page (page=N) until meta's last_page. The listener hears
 * of each page and of the whole list.
 */
public abstract class GetDataHandeler {
    private OnResultGetFromServer onResultGetFromServer;
    /**
     * Set only from page 1's meta, and never below 1, so later pages compare against the count
     * from the first answer.
     */
    private int lastPage = 1;

    public abstract TypeRequestServerEnum getRequestType();

    public abstract String getUrl();

    public abstract boolean processData(JSONArray data, JSONObject meta);

    public void setOnResultGetFromServer(OnResultGetFromServer onResultGetFromServer) {
        this.onResultGetFromServer = onResultGetFromServer;
    }

    public void start() {
        getPage(1);
    }

    private void getPage(final int page) {
        String url = getUrl();
        // Page 1 uses the URL as written. For example, "…/items?type=a" becomes
        // "…/items?type=a&page=2", and "…/items" becomes "…/items?page=2".
        if (page > 1)
            url = url + (url.contains("?") ? "&" : "?") + "page=" + page;
        // Method 0 is GET, and SendDataToServer sends no body for a GET, so the empty object is
        // ignored.
        SendDataToServer sendDataToServer = new SendDataToServer(url, getRequestType(), new JSONObject(), 0);
        sendDataToServer.setOnResultSendToServer(new OnResultSendToServer() {
            @Override
            public void onSuccess(JSONObject result, String message) {
                JSONObject meta = result.optJSONObject("meta");
                if (meta == null)
                    meta = new JSONObject();
                if (page == 1) {
                    // A missing, 0 or negative last_page gives 1, so a single page ends right
                    // after its success.
                    lastPage = Math.max(1, meta.optInt("last_page", 1));
                    onResultGetFromServer.totalPage(lastPage);
                }
                JSONArray data = result.optJSONArray("data");
                // A missing "data" array counts as a parse failure, just like processData
                // returning false, and no further page is requested.
                if (data == null || !processData(data, meta)) {
                    onResultGetFromServer.errorCodePage(page, lastPage, OnErrorCodeEnum.KHATA_DAR_PARS_KARDAN);
                    onResultGetFromServer.error();
                    return;
                }
                onResultGetFromServer.successPage(page, lastPage);
                // The next request starts from inside this callback, so pages arrive strictly in
                // order: with lastPage 3, pages 1, 2, 3 and then success().
                if (page < lastPage)
                    getPage(page + 1);
                else
                    onResultGetFromServer.success();
            }

            @Override
            public void onError(String error) {
                onResultGetFromServer.errorPage(page, lastPage);
                onResultGetFromServer.error();
            }

            @Override
            public void onErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                onResultGetFromServer.errorCodePage(page, lastPage, onErrorCodeEnum);
                onResultGetFromServer.error();
            }

            @Override
            public void onInvalidUser() {
                // Only the invalid-user callback fires here, without error(), so the listener must
                // treat it as an end of its own.
                onResultGetFromServer.onInvalidUser();
            }
        });
        sendDataToServer.send();
    }
}
