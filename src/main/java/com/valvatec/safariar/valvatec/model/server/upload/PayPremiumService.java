/*
 * Asks the server to start a premium payment for a project. The price entity and the isBazaar flag
 * go into PricePremiumGsonRequest and are posted with the user's token. The reply's redirect_url,
 * jwt, payload and product_id values are copied into fields, which the caller reads through the
 * getters afterwards.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.model.server.request_json.PricePremiumGsonRequest;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import premium.PriceEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPremiumService extends SendDataHandeler {

    private Long projectId; // id project

    private PriceEntity priceEntity;
    private boolean isBazaar;

    /**
     * All four stay null until isSuccessResponse runs, and after it they hold whatever the
     * response gave.
     */
    private String redirectUrl = null;
    private String jwtCafeBazaar = null;
    private String payload = null;
    private String productId = null;

    public PayPremiumService(Long projectId,
                             PriceEntity priceEntity, boolean isBazaar) {
        this.projectId = projectId;
        this.priceEntity = priceEntity;
        this.isBazaar = isBazaar;
    }

    @Override
    public JSONObject buildRequestBody() {
        JSONObject res = new JSONObject();

        // Uses the same request type as PricePremiumService, so the pay and price calls send
        // identical bodies for the same inputs.
        PricePremiumGsonRequest gson = new PricePremiumGsonRequest(priceEntity, isBazaar);
        try {
            res = new JSONObject(GsonSingleton.getInstance().getGson().toJson(gson));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return res;
    }

    @Override
    public void onBeforeSend() {
        setMethodSendToServer(com.android.volley.Request.Method.POST);
        setUrlSendToServer("https://api.example/api/v3/projects/" + projectId + "/premium/pay");
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public void onImageSaved() {

    }

    @Override
    public Long getRecordId() {
        return null;
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {

            // Unlike the other services here, values are read from the top level of the response,
            // not from a "data" object. optString does not throw for an absent key, so a missing
            // value does not send this method to its catch.
            redirectUrl = response.optString("redirect_url");
            jwtCafeBazaar = response.optString("jwt");
            payload = response.optString("payload");
            productId = response.optString("product_id");

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getJwtCafeBazaar() {
        return jwtCafeBazaar;
    }

    public String getPayload() {
        return payload;
    }

    public String getProductId() {
        return productId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    @Override
    public List getImages() {
        return null;
    }

}
