/*
 * Checks a reference code with a request sent without a user token. The code goes only into the
 * URL query, so the body is an empty JSON object and any answer is treated as success.
 */
package com.valvatec.safariar.valvatec.model.server.login_register;

import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import java.util.List;

import org.json.JSONObject;

/**
 * Asks the server whether a reference (invitation) code exists; the answer's message is shown.
 */
public class CheckReferenceCodeService extends SendDataHandeler {
    private String referenceCode;

    public CheckReferenceCodeService(String referenceCode) {
        this.referenceCode = referenceCode;
    }

    /**
     * Sends an empty body, because the code travels in the query string instead.
     */
    @Override
    public JSONObject buildRequestBody() {
        return new JSONObject();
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

    /**
     * Uses method 0, unlike the body-carrying requests, which use 1.
     */
    @Override
    public void onBeforeSend() {
        setMethodSendToServer(0);
        // The code is appended without URL encoding, so characters such as "&" or a space reach
        // the query as they are.
        setUrlSendToServer("https://backend.example/api/v3/checkReferenceCode?reference_code=" + referenceCode);
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITHOUT_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        // Every answer counts as success; nothing in the response is checked here.
        return true;
    }

    @Override
    public void onImageSaved() {

    }
}
