/*
 * Requests the user's premium promo codes with a token and turns each element of the JSON array
 * into a CodeTakhfifUser. processData parses the array into a list, and getCodeTakhfifUsers then
 * hands out that same list.
 */
package com.valvatec.safariar.valvatec.model.server.get_data;

import com.valvatec.safariar.valvatec.model.server.response_json.PromoCodeGsonResponse;
import com.valvatec.safariar.valvatec.model.server.utils.GetDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;
import premium.CodeTakhfifUser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the promo codes that the signed-in user holds for premium purchases.
 */
public class GetPromoCodePremium extends GetDataHandeler {
    /**
     * Each processData call appends to this list and nothing clears it, so repeated calls add to
     * the same list.
     */
    private List<CodeTakhfifUser> codeTakhfifUsers = new ArrayList<>();

    @Override
    public TypeRequestServerEnum getRequestType() {
        return TypeRequestServerEnum.REQUEST_WITH_TOKEN;
    }

    @Override
    public String getUrl() {
        return "https://backend.example/api/v3/users/promoCodes";
    }

    @Override
    public boolean processData(JSONArray data, JSONObject meta) {
        try {
            // Each element goes back to text and is parsed by the shared Gson into
            // PromoCodeGsonResponse. An empty array adds nothing and still returns true.
            for (int i = 0; i < data.length(); i++) {
                PromoCodeGsonResponse promoCodeGsonResponse = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject(i).toString(), PromoCodeGsonResponse.class);
                codeTakhfifUsers.add(promoCodeGsonResponse.toPromoEntity());
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // The first failing element stops the loop and gives false. Elements added before it
            // stay in the list.
            return false;
        }
    }

    /**
     * Returns the list itself, not a copy, as a raw List.
     */
    public List getCodeTakhfifUsers() {
        return codeTakhfifUsers;
    }
}
