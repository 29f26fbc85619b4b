/*
 * Parses one sync record into a Transfer holding its main model and image models, both converted
 * from an EnteghaliGsonDownload read by the shared Gson.
 */
package com.valvatec.safariar.valvatec.model.server.sync.sync_detail;

import com.valvatec.safariar.valvatec.model.server.response_json.EnteghaliGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;

import context.Transfer;

import org.json.JSONObject;

public class EnteghaliSync {

    private JSONObject data;
    private Transfer objectEnteghali = new Transfer();

    EnteghaliSync(JSONObject data) {
        this.data = data;
    }

    public Transfer getObjectEnteghali() {
        return objectEnteghali;
    }

    protected boolean parseResponse() {
        try {
            EnteghaliGsonDownload gson = (EnteghaliGsonDownload) GsonSingleton.getInstance().getGson().fromJson(data.toString(), EnteghaliGsonDownload.class);
            objectEnteghali.setEnteghaliModel(gson.toEnteghaliModel());
            // If toImageModels throws, the main model is already set but false is returned; the
            // Transfer object itself is never replaced.
            objectEnteghali.setImageModels(gson.toImageModels());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
