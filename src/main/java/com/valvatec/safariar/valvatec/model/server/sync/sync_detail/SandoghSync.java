/*
 * Parses one sync record into an ItemRecord through a SandoghGsonDownload read by the shared Gson
 * and its toBoxEntity conversion.
 */
package com.valvatec.safariar.valvatec.model.server.sync.sync_detail;

import app.database.gen.ItemRecord;

import com.valvatec.safariar.valvatec.model.server.response_json.SandoghGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;

import org.json.JSONObject;

public class SandoghSync {
    private JSONObject data;
    /**
     * Null until parseResponse assigns it; a failed parse leaves it null.
     */
    private ItemRecord sandoghDB;

    SandoghSync(JSONObject data) {
        this.data = data;
    }

    public ItemRecord getSandoghDB() {
        return sandoghDB;
    }

    protected boolean parseResponse() {
        try {
            SandoghGsonDownload gson = (SandoghGsonDownload) GsonSingleton.getInstance().getGson().fromJson(data.toString(), SandoghGsonDownload.class);
            sandoghDB = gson.toBoxEntity();
            // A null conversion result still counts as success.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
