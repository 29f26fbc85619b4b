/*
 * Parses one sync record into a Receive, filling the receive model, turnover, tool and image
 * models, check model and selling unit model from a DaryaftGsonDownload read by the shared Gson.
 */
package com.valvatec.safariar.valvatec.model.server.sync.sync_detail;

import com.valvatec.safariar.valvatec.model.server.response_json.DaryaftGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;

import context.Receive;

import org.json.JSONObject;

public class DaryaftSync {
    private JSONObject data;
    private Receive objectDaryaft = new Receive();

    DaryaftSync(JSONObject data) {
        this.data = data;
    }

    public Receive getObjectDaryaft() {
        return objectDaryaft;
    }

    protected boolean parseResponse() {
        try {
            DaryaftGsonDownload gson = (DaryaftGsonDownload) GsonSingleton.getInstance().getGson().fromJson(data.toString(), DaryaftGsonDownload.class);
            // Parts are set in this order on the one Receive, so a failure part-way leaves the
            // earlier ones set and returns false; the getter never returns null.
            objectDaryaft.setReceiveModel(gson.toReceiveModel());
            objectDaryaft.setTurnoverModels(gson.toTurnoverModels());
            objectDaryaft.setToolModels(gson.toToolModels());
            objectDaryaft.setImageModels(gson.toImageModels());
            objectDaryaft.setCheckModel(gson.toCheckModel());
            objectDaryaft.setSellingUnitModel(gson.toSellingUnitModel());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
