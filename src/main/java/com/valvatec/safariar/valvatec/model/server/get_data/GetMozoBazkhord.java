/*
 * Downloads the feedback title list with the REQUEST_WITH_TOKEN mode and builds MozoBazkhordEntity
 * objects. processData decodes each element of the data array into MozoBazkhordGsonDownload
 * through the shared Gson instance, converts it with toMozoBazkhordModel and appends it, and the
 * getter exposes the accumulated list.
 */
package com.valvatec.safariar.valvatec.model.server.get_data;

import com.valvatec.safariar.valvatec.model.server.response_json.MozoBazkhordGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GetDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import context.MozoBazkhordEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetMozoBazkhord extends GetDataHandeler {

    /**
     * Only processData appends here and nothing clears it, so a second download adds duplicates
     * after the first batch.
     */
    private List<MozoBazkhordEntity> mozoBazkhordEntities = new ArrayList<>();


    @Override
    public TypeRequestServerEnum getRequestType() {
        return TypeRequestServerEnum.REQUEST_WITH_TOKEN;
    }

    @Override
    public String getUrl() {
        return "https://backend.example/api/v3/feedback/titles";
    }

    @Override
    public boolean processData(JSONArray data, JSONObject meta) {
        try {
            // The meta argument is not used, so this parse depends only on the array contents.
            for (int i = 0; i < data.length(); i++) {
                MozoBazkhordGsonDownload mozoBazkhordGsonDownload = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject(i).toString(), MozoBazkhordGsonDownload.class);
                mozoBazkhordEntities.add(mozoBazkhordGsonDownload.toMozoBazkhordModel());
            }
            return true;
        } catch (Exception e) {
            // Titles parsed before the failing element remain in mozoBazkhordEntities even though
            // false is returned.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the internal list as a raw List, so callers cast elements to MozoBazkhordEntity.
     */
    public List getMozoBazkhordEntities() {
        return mozoBazkhordEntities;
    }
}
