/*
 * Requests the premium purchase setup for one project. It sends an authenticated GET whose path
 * carries the constructor's project id and whose query carries the purchase type's value, with an
 * empty JSON body. On success the response's "data" object is parsed with the shared Gson into a
 * PremiumPurchaseEntity, which getInitPurchaseEntity then hands to the caller.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import com.valvatec.safariar.valvatec.model.server.response_json.InitParentPremiumGsonResponse;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import premium.PremiumPurchaseEntity;
import perches.PerchesType;

import java.util.List;

import org.json.JSONObject;

public class InitPremiumService extends SendDataHandeler {

    private Long projectId; // id project
    private PerchesType typePurchase;

    /**
     * Stays null until isSuccessResponse parses a response, and is overwritten on each successful
     * parse.
     */
    private PremiumPurchaseEntity initPurchaseEntity;

    public InitPremiumService(Long projectId, PerchesType typePurchase) {
        this.projectId = projectId;
        this.typePurchase = typePurchase;
    }

    @Override
    public JSONObject buildRequestBody() {
        // No body fields are sent, because the request is a GET and all its inputs travel in the
        // URL.
        JSONObject res = new JSONObject();
        return res;
    }

    @Override
    public void onBeforeSend() {
        setMethodSendToServer(com.android.volley.Request.Method.GET);
        setUrlSendToServer("https://api.example/api/v3/projects/" + projectId + "/premium/init?type="
                + typePurchase.getValue() + "&old_version=0");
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
        // A missing "data" key or a failed Gson conversion lands in the catch, leaves
        // initPurchaseEntity unchanged and reports failure.
        try {
            JSONObject data = response.getJSONObject("data");
            InitParentPremiumGsonResponse gson = GsonSingleton.getInstance().getGson()
                    .fromJson(data.toString(), InitParentPremiumGsonResponse.class);
            initPurchaseEntity = gson.toPremiumModel();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public List getImages() {
        return null;
    }

    public PremiumPurchaseEntity getInitPurchaseEntity() {
        return initPurchaseEntity;
    }

}
