/*
 * Requests the list of construction-component units with a token. processData parses each element
 * of the JSON array with the shared Gson into a list, and getUnitAjzaSakhtEntities returns that
 * list.
 */
package com.valvatec.safariar.valvatec.model.server.get_data;

import com.valvatec.safariar.valvatec.model.server.response_json.UnitAjzaSakhtGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GetDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import context.UnitAjzaSakhtEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the units of measure for construction components with the token, each element turned into a
 * UnitAjzaSakhtEntity through toUnitAjzaSakhtEntity.
 */
public class GetUnitAjzaSakht extends GetDataHandeler {

    /**
     * Filled only by processData, which appends and never clears, so calling it again adds more
     * entries to the same list.
     */
    private List<UnitAjzaSakhtEntity> unitAjzaSakhtEntities = new ArrayList<>();

    @Override
    public TypeRequestServerEnum getRequestType() {
        return TypeRequestServerEnum.REQUEST_WITH_TOKEN;
    }

    @Override
    public String getUrl() {
        return "https://backend.example/api/v3/constructionComponentUnits";
    }

    @Override
    public boolean processData(JSONArray data, JSONObject meta) {
        try {
            // Each array element is serialised to text and parsed as UnitAjzaSakhtGsonDownload. An
            // empty array leaves the list empty and returns true.
            for (int i = 0; i < data.length(); i++) {
                UnitAjzaSakhtGsonDownload unit = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject(i).toString(), UnitAjzaSakhtGsonDownload.class);
                unitAjzaSakhtEntities.add(unit.toUnitAjzaSakhtEntity());
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // The first element that fails to parse or convert ends the loop with false. Entities
            // converted before it stay in the list.
            return false;
        }
    }

    /**
     * Returns the list itself, typed, not a copy.
     */
    public List<UnitAjzaSakhtEntity> getUnitAjzaSakhtEntities() {
        return unitAjzaSakhtEntities;
    }
}
