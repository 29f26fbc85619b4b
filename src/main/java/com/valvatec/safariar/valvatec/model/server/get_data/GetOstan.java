/*
 * Downloads the state list from the location endpoint with the REQUEST_WITH_TOKEN mode and builds
 * OstanEntity objects. processData decodes each data element into OstanGsonDownload through the
 * shared Gson instance, converts it with toOstanEntity and appends it, and getOstanEntities
 * returns the accumulated list.
 */
package com.valvatec.safariar.valvatec.model.server.get_data;

import com.valvatec.safariar.valvatec.model.server.response_json.OstanGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GetDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import context.OstanEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetOstan extends GetDataHandeler {

    /**
     * Only processData fills this list and nothing clears it, so repeated downloads append
     * duplicates.
     */
    private List<OstanEntity> ostanEntities = new ArrayList<>();


    @Override
    public TypeRequestServerEnum getRequestType() {
        return TypeRequestServerEnum.REQUEST_WITH_TOKEN;
    }

    @Override
    public String getUrl() {
        return "https://backend.example/api/v3/location/states";
    }

    @Override
    public boolean processData(JSONArray data, JSONObject meta) {
        try {
            for (int i = 0; i < data.length(); i++) {
                // A non-object element or a decoding failure makes this line throw, and the loop
                // then stops with false.
                OstanGsonDownload ostanGsonDownload = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject(i).toString(), OstanGsonDownload.class);
                ostanEntities.add(ostanGsonDownload.toOstanEntity());
            }
            return true;
        } catch (Exception e) {
            // States appended before the failure remain in the list even though the result is
            // false.
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Returns the internal list directly as a raw List, with no copy made.
     */
    public List getOstanEntities() {
        return ostanEntities;
    }
}
