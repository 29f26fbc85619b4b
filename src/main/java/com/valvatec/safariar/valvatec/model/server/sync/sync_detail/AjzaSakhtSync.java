/*
 * Parses one sync record into a Task: its JSON text is read by the shared Gson into an
 * AjzaSakhtGsonDownload and converted with toModel.
 */
package com.valvatec.safariar.valvatec.model.server.sync.sync_detail;

import app.database.gen.Task;

import com.valvatec.safariar.valvatec.model.server.response_json.AjzaSakhtGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;

import org.json.JSONObject;

public class AjzaSakhtSync {
    /**
     * Starts as an empty Task, which the getter returns if parsing never ran or failed.
     */
    private Task ajzaSakhtDB = new Task();
    private JSONObject data;

    AjzaSakhtSync(JSONObject data) {
        this.data = data;
    }

    public Task getAjzaSakhtDB() {
        return ajzaSakhtDB;
    }

    protected boolean parseResponse() {
        try {
            AjzaSakhtGsonDownload gson = (AjzaSakhtGsonDownload) GsonSingleton.getInstance().getGson().fromJson(data.toString(), AjzaSakhtGsonDownload.class);
            ajzaSakhtDB = gson.toModel();
            // Returns true whatever toModel gives, null included; only an exception gives false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
