/*
 * Fetches the global currency list: an empty-body request with method code 0 to the currencies
 * endpoint, which takes no project id. Each item in the response's data array is turned into a
 * NamedEntity through UnitMoneyGsonResponse. The results are collected in a list exposed by
 * getUnitMoneyEntities.
 */
package com.valvatec.safariar.valvatec.model.server.upload;

import entity.NamedEntity;

import com.valvatec.safariar.valvatec.model.server.response_json.UnitMoneyGsonResponse;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetUnitMoney extends SendDataHandeler {

    /**
     * Starts empty; stays empty when the server returns an empty array, which still counts as
     * success.
     */
    private List<NamedEntity> unitMoneyEntities = new ArrayList<>();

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

    @Override
    public void onBeforeSend() {
        setMethodSendToServer(0);
        setUrlSendToServer("https://server.example/api/v3/currencies");
        setTypeRequestServerEnum(TypeRequestServerEnum.REQUEST_WITH_TOKEN);
    }

    @Override
    public boolean isSuccessResponse(JSONObject response) {
        try {
            JSONArray jsonArray = response.getJSONArray("data");
            // Entries are added in response order. An exception on any element returns false, but
            // the entities converted before it remain in the list.
            for (int i = 0; i < jsonArray.length(); i++) {
                UnitMoneyGsonResponse unitMoneyGsonResponse = GsonSingleton.getInstance().getGson().fromJson(jsonArray.getJSONObject(i).toString(), UnitMoneyGsonResponse.class);
                unitMoneyEntities.add(unitMoneyGsonResponse.toUnitMoneyEntity());
            }
            return true ;
        } catch (Exception exc){
            exc.printStackTrace();
        }
        return false;
    }

    @Override
    public void onImageSaved() {

    }

    /**
     * Returns the internal list, not a copy.
     */
    public List getUnitMoneyEntities() {
        return unitMoneyEntities;
    }
}
