/*
 * Reads the record's JSON text with the shared Gson into an EvlavoGsonDownload and copies its
 * converted parts into an AmvalPair that is created with the object and never replaced.
 */
package com.valvatec.safariar.valvatec.model.server.sync.sync_detail;

import com.valvatec.safariar.valvatec.model.server.response_json.EvlavoGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;

import context.AmvalPair;

import org.json.JSONObject;

/**
 * Parses one Evlavo sync record into an AmvalPair holding the model and its coding models.
 */
public class EvlavoSync {

    private JSONObject data;
    private AmvalPair evlavoSyncEntity = new AmvalPair();

    EvlavoSync(JSONObject data) {
        this.data = data;
    }

    public AmvalPair getEvlavoSyncEntity() {
        return evlavoSyncEntity;
    }

    protected boolean parseResponse() {
        try {
            EvlavoGsonDownload gson = (EvlavoGsonDownload) GsonSingleton.getInstance().getGson().fromJson(data.toString(), EvlavoGsonDownload.class);
            // A failure in toCodingModels leaves the model already set while false is returned, so
            // callers should go by the return value, not by the entity's contents.
            evlavoSyncEntity.setModel(gson.toModel());
            evlavoSyncEntity.setCodingModels(gson.toCodingModels());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
