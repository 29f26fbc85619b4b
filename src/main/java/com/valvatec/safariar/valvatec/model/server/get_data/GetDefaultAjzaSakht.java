/*
 * Fetches the default construction components with the REQUEST_WITH_TOKEN mode and builds
 * AjzaSakhtEntity objects from them. processData decodes each element of the data array into
 * DefaultAjzaSakhtGsonDownload through the shared Gson instance, converts it with toAjzaSakhtModel
 * and appends it, and the getter returns the accumulated list.
 */
package com.valvatec.safariar.valvatec.model.server.get_data;

import com.valvatec.safariar.valvatec.model.server.response_json.DefaultAjzaSakhtGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GetDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import context.AjzaSakhtEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetDefaultAjzaSakht extends GetDataHandeler {

    /**
     * Only processData appends here and nothing resets the list, so a repeated download duplicates
     * entries.
     */
    private List<AjzaSakhtEntity> defaultAjzaSakhtEntities = new ArrayList<>();


    @Override
    public TypeRequestServerEnum getRequestType() {
        return TypeRequestServerEnum.REQUEST_WITH_TOKEN;
    }

    @Override
    public String getUrl() {
        return "https://backend.example/api/v3/defaultConstructionComponents";
    }

    @Override
    public boolean processData(JSONArray data, JSONObject meta) {
        try {
            // The meta object is never read, so a null meta does not affect this parse.
            for (int i = 0; i < data.length(); i++) {
                DefaultAjzaSakhtGsonDownload defaultAjzaSakhtGsonDownload = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject(i).toString(), DefaultAjzaSakhtGsonDownload.class);
                AjzaSakhtEntity ajzaSakhtEntity = defaultAjzaSakhtGsonDownload.toAjzaSakhtModel();
                defaultAjzaSakhtEntities.add(ajzaSakhtEntity);

            }
            return true;
        } catch (Exception e) {
            // Entities added before the failing element remain in defaultAjzaSakhtEntities even
            // though the result is false.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the same list object that processData fills, raw-typed.
     */
    public List getDefaultAjzaSakhtEntities() {
        return defaultAjzaSakhtEntities;
    }
}
