/*
 * Fetches the default construction phases with the REQUEST_WITH_TOKEN mode and turns them into
 * DefaultMarahelSakhtEntity objects. processData decodes each array element into
 * DefaultMarahelSakhtGsonDownload with the shared Gson instance, converts it through
 * toMarahelSakhtModel and appends the result in server order, and the getter exposes the list.
 */
package com.valvatec.safariar.valvatec.model.server.get_data;

import com.valvatec.safariar.valvatec.model.server.response_json.DefaultMarahelSakhtGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GetDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import context.DefaultMarahelSakhtEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetDefaultMarahelSakht extends GetDataHandeler {

    /**
     * This list keeps the array order of the response, and it is never cleared, so calling
     * processData twice appends the second batch after the first.
     */
    private List<DefaultMarahelSakhtEntity> defaultMarahelSakhtEntities = new ArrayList<>();


    @Override
    public TypeRequestServerEnum getRequestType() {
        return TypeRequestServerEnum.REQUEST_WITH_TOKEN;
    }

    @Override
    public String getUrl() {
        return "https://backend.example/api/v3/defaultConstructionPhases";
    }

    @Override
    public boolean processData(JSONArray data, JSONObject meta) {
        try {
            // Every element must be a JSON object, since getJSONObject throws otherwise, and the
            // whole call then returns false.
            for (int i = 0; i < data.length(); i++) {
                DefaultMarahelSakhtGsonDownload defaultMarahelSakhtGsonDownload = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject(i).toString(), DefaultMarahelSakhtGsonDownload.class);
                DefaultMarahelSakhtEntity defaultMarahelSakhtEntity = defaultMarahelSakhtGsonDownload.toMarahelSakhtModel();
                defaultMarahelSakhtEntities.add(defaultMarahelSakhtEntity);

            }
            return true;
        } catch (Exception e) {
            // The entities converted before the exception are kept, so a false result can still
            // leave a partial list.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the internal list itself, so later appends are visible to the caller.
     */
    public List getDefaultMarahelSakhtEntities() {
        return defaultMarahelSakhtEntities;
    }
}
