/*
 * Requests the cities of the state given by ostanId, with a token. processData converts each
 * element of the JSON array through ShahrGsonDownload and adds it to a list that getShahrEntities
 * then exposes.
 */
package com.valvatec.safariar.valvatec.model.server.get_data;

import com.valvatec.safariar.valvatec.model.server.response_json.ShahrGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GetDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import context.ShahrEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the cities of one state with the token and converts each element through toShahrEntity.
 */
public class GetShahr extends GetDataHandeler {

    /**
     * Goes straight into the path: ostanId 12 gives ".../location/states/12/cities".
     */
    private final long ostanId;
    private List<ShahrEntity> shahrEntities = new ArrayList<>();

    public GetShahr(long ostanId) {
        this.ostanId = ostanId;
    }


    @Override
    public TypeRequestServerEnum getRequestType() {
        return TypeRequestServerEnum.REQUEST_WITH_TOKEN;
    }

    @Override
    public String getUrl() {
        return "https://backend.example/api/v3/location/states/" + ostanId + "/cities";
    }

    @Override
    public boolean processData(JSONArray data, JSONObject meta) {
        try {
            // Each element is turned back into text and parsed by the shared Gson. An empty array
            // gives an empty list and true.
            for (int i = 0; i < data.length(); i++) {
                ShahrGsonDownload shahrGsonDownload = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject(i).toString(), ShahrGsonDownload.class);
                shahrEntities.add(shahrGsonDownload.toShahrEntity());
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // The first bad element ends the loop with false. Entities added before it stay in the
            // list.
            return false;
        }
    }


    /**
     * Returns the internal list as a raw List; it holds ShahrEntity objects.
     */
    public List getShahrEntities() {
        return shahrEntities;
    }
}
