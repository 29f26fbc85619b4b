/*
 * Parses one sync record into a SessionInfo through a MarahelSakhtGsonDownload read by the shared
 * Gson and its toMarahelModel conversion.
 */
package com.valvatec.safariar.valvatec.model.server.sync.sync_detail;

import app.database.gen.SessionInfo;

import com.valvatec.safariar.valvatec.model.server.response_json.MarahelSakhtGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;

import org.json.JSONObject;

public class MarahelSakhtSync {
    private JSONObject data;
    /**
     * Starts as an empty SessionInfo, returned by the getter if parsing fails or never ran.
     */
    private SessionInfo marahelSakhtDB = new SessionInfo();

    MarahelSakhtSync(JSONObject data) {
        this.data = data;
    }

    public SessionInfo getMarahelSakhtDB() {
        return marahelSakhtDB;
    }

    protected boolean parseResponse() {
        try {
            MarahelSakhtGsonDownload gson = (MarahelSakhtGsonDownload) GsonSingleton.getInstance().getGson().fromJson(data.toString(), MarahelSakhtGsonDownload.class);
            marahelSakhtDB = gson.toMarahelModel();
            // Returns true whatever the conversion gives, null included; only an exception gives
            // false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
