/*
 * Downloads the accounting software list with the REQUEST_WITH_TOKEN mode and maps it to
 * NarmafzarHesabdariEntity objects. processData decodes every element of the data array into
 * NarmafzarHesabdariGsonDownload with the shared Gson instance, converts it through
 * toNarmafzarModel and appends it, and getNarmafzarHesabdariEntities returns the list.
 */
package com.valvatec.safariar.valvatec.model.server.get_data;

import com.valvatec.safariar.valvatec.model.server.response_json.NarmafzarHesabdariGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GetDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import context.NarmafzarHesabdariEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetNarmafzarHesabdari extends GetDataHandeler {

    /**
     * processData is the only writer and never clears this list, so results from repeated calls
     * accumulate.
     */
    private List<NarmafzarHesabdariEntity> narmafzarHesabdariEntities = new ArrayList<>();


    @Override
    public TypeRequestServerEnum getRequestType() {
        return TypeRequestServerEnum.REQUEST_WITH_TOKEN;
    }

    @Override
    public String getUrl() {
        return "https://backend.example/api/v3/accountingSoftware";
    }

    @Override
    public boolean processData(JSONArray data, JSONObject meta) {
        try {
            // An empty array leaves the list unchanged and still returns true.
            for (int i = 0; i < data.length(); i++) {
                NarmafzarHesabdariGsonDownload narmafzarHesabdariGsonDownload = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject(i).toString(), NarmafzarHesabdariGsonDownload.class);
                narmafzarHesabdariEntities.add(narmafzarHesabdariGsonDownload.toNarmafzarModel());
            }
            return true;
        } catch (Exception e) {
            // Entries added before an exception stay in the list, so a false result can come with
            // partial data.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the same list object, raw-typed, so later appends show through.
     */
    public List getNarmafzarHesabdariEntities() {
        return narmafzarHesabdariEntities;
    }
}
