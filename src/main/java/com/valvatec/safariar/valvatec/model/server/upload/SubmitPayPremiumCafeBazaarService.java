/*
 * Sends a purchase token and product id for a given project to the server's premium-submit path.
 * The project id comes from the constructor rather than UserSession, so the request targets
 * whichever project the caller names. onBeforeSend places that id in the URL, with method code 1
 * and token authentication. buildRequestBody wraps the token and product id in a
 * PayPremiumCafeBazaarGsonRequest and serialises it with Gson.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.model.server.request_json.PayPremiumCafeBazaarGsonRequest;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitPayPremiumCafeBazaarService extends SendDataHandeler {


    private String purchaseToken;
    private String productId;
    private long projectId;

    public SubmitPayPremiumCafeBazaarService(long projectId, String purchaseToken, String productId) {
        this.purchaseToken = purchaseToken;
        this.productId = productId;
        this.projectId = projectId;
    }

    @Override
    public JSONObject buildRequestBody() {

        JSONObject json = new JSONObject();

        PayPremiumCafeBazaarGsonRequest payPremiumCafeBazaarGsonRequest = new PayPremiumCafeBazaarGsonRequest(purchaseToken, productId);

        // If the Gson text cannot be re-parsed, the error is printed and an empty JSON object is
        // returned.
        try {
            json = new JSONObject(GsonSingleton.getInstance().getGson().toJson(payPremiumCafeBazaarGsonRequest));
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
        setUrlSendToServer("https://backend.example/api/v3/projects/" + projectId + "/premium/submit");
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    /**
     * Reports success for every response without reading it, so nothing is stored locally after
     * the submission.
     */
    @Override
    public boolean isSuccessResponse(JSONObject response) {


        return true;
    }

    @Override
    public void onImageSaved() {

    }
}
