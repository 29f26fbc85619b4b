/*
 * Asks the server to calculate the premium price for a project. The price entity and isBazaar flag
 * are serialized through PricePremiumGsonRequest and posted with the user's token. The response's
 * "data" object is parsed into a PricePremiumGsonResponse and converted to a PayEntity, which
 * getPayEntity returns once isSuccessResponse has succeeded.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.model.server.request_json.PricePremiumGsonRequest;
import com.valvatec.safariar.valvatec.model.server.response_json.PricePremiumGsonResponse;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import premium.PayEntity;
import premium.PriceEntity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PricePremiumService extends SendDataHandeler {

    private Long projectId; // id project

    private PriceEntity priceEntity;
    private boolean isBazaar;

    /**
     * Null before a successful response. A failed parse leaves any earlier value in place.
     */
    private PayEntity payEntity;

    public PricePremiumService(Long projectId,
                               PriceEntity priceEntity, boolean isBazaar) {
        this.projectId = projectId;
        this.priceEntity = priceEntity;
        this.isBazaar = isBazaar;
    }

    @Override
    public JSONObject buildRequestBody() {
        JSONObject res = new JSONObject();

        // If org.json cannot reparse the Gson output, the empty object is sent instead.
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
        // projectId comes from the constructor rather than UserSession, so the price can be
        // requested for a project other than the active one.
        setUrlSendToServer("https://api.example/api/v3/projects/" + projectId + "/premium/calculatePrice");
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
            // A reply without "data", or one that Gson cannot map, makes this return false without
            // touching payEntity.
            JSONObject data = response.getJSONObject("data");
            PricePremiumGsonResponse gson = GsonSingleton.getInstance().getGson()
                    .fromJson(data.toString(), PricePremiumGsonResponse.class);

            payEntity = gson.toPriceDetails();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public PayEntity getPayEntity() {
        return payEntity;
    }

    @Override
    public List getImages() {
        return null;
    }

}
