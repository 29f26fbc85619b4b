/*
 * Downloads country code records as RecordHolder objects, and unlike every other handler here it
 * selects REQUEST_WITHOUT_TOKEN. processData decodes each array element with the shared Gson
 * instance into CountryCodeGsonResponse and converts it with toModel, and getCounterCodeEntities
 * returns the collected list.
 */
package com.valvatec.safariar.valvatec.model.server.get_data;

import com.valvatec.safariar.valvatec.model.server.response_json.CountryCodeGsonResponse;
import com.valvatec.safariar.valvatec.model.server.utils.GetDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import model2.RecordHolder;

public class GetCountryCode extends GetDataHandeler {

    /**
     * Only processData fills this list, and it grows across repeated calls because nothing clears
     * it.
     */
    private List<RecordHolder> counterCodeEntities = new ArrayList<>();


    @Override
    public TypeRequestServerEnum getRequestType() {
        return TypeRequestServerEnum.REQUEST_WITHOUT_TOKEN;
    }

    @Override
    public String getUrl() {
        return "https://backend.example/api/v3/countryCodes";
    }

    @Override
    public boolean processData(JSONArray data, JSONObject meta) {
        try {
            for (int i = 0; i < data.length(); i++) {
                // One element that fails to decode or convert aborts the loop with false, but
                // earlier records stay in the list.
                CountryCodeGsonResponse countryCodeGsonResponse = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject(i).toString(), CountryCodeGsonResponse.class);
                counterCodeEntities.add(countryCodeGsonResponse.toModel());

            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Hands out the internal list directly, so callers must cast its raw elements to RecordHolder.
     */
    public List getCounterCodeEntities() {
        return counterCodeEntities;
    }
}
