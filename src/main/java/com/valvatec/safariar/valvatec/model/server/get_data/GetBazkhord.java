/*
 * Downloads BazkhordEntity records with the REQUEST_WITH_TOKEN mode and sorts them into two lists
 * by whether each record has a response. processData parses every element of the data array
 * through the shared Gson instance and converts it with toModel. After the loop it stores the meta
 * value feedback_responses through UserSession.setKindCode, and the two getters expose the lists.
 */
package com.valvatec.safariar.valvatec.model.server.get_data;

import com.valvatec.safariar.valvatec.model.server.response_json.BazkhordGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GetDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data2.UserSession;

import context.BazkhordEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetBazkhord extends GetDataHandeler {

    /**
     * Holds entities whose getResponse() is null, while the next list holds all the others;
     * processData never clears either list.
     */
    private List<BazkhordEntity> bazkhordPasokhDadeNashodeEntity = new ArrayList<>();
    private List<BazkhordEntity> bazkhordPasokhDadeShodeEntity = new ArrayList<>();


    @Override
    public TypeRequestServerEnum getRequestType() {
        return TypeRequestServerEnum.REQUEST_WITH_TOKEN;
    }

    @Override
    public String getUrl() {
        return "https://backend.example/api/v3/feedbacks";
    }

    @Override
    public boolean processData(JSONArray data, JSONObject meta) {
        try {
            // optInt yields 0 when the key is missing or not numeric, and a null meta throws here,
            // which makes the method return false.
            int version = meta.optInt("feedback_responses");
            for (int i = 0; i < data.length(); i++) {
                BazkhordGsonDownload bazkhordGsonDownload = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject(i).toString(), BazkhordGsonDownload.class);
                BazkhordEntity bazkhordEntity = bazkhordGsonDownload.toModel();
                // For example, three records where only the second has a response put records one
                // and three in the first list and record two in the second.
                if (bazkhordEntity.getResponse() == null) {
                    bazkhordPasokhDadeNashodeEntity.add(bazkhordEntity);
                } else {
                    bazkhordPasokhDadeShodeEntity.add(bazkhordEntity);
                }
            }
            // This runs only when every element parsed, so a failure part-way leaves the kind code
            // unset while both lists keep the entities already added.
            UserSession.setKindCode(version);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns the live list, raw-typed, with no copy made.
     */
    public List getBazkhordPasokhDadeNashodeEntity() {
        return bazkhordPasokhDadeNashodeEntity;
    }

    public List getBazkhordPasokhDadeShodeEntity() {
        return bazkhordPasokhDadeShodeEntity;
    }
}
