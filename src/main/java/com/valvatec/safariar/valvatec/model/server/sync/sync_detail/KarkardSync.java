/*
 * Parses one sync record into a LocationRecord through a KarkardGsonDownload read by the shared
 * Gson and its toKarkardModel conversion.
 */
package com.valvatec.safariar.valvatec.model.server.sync.sync_detail;

import app.database.gen.LocationRecord;

import com.valvatec.safariar.valvatec.model.server.response_json.KarkardGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;

import org.json.JSONObject;

public class KarkardSync {
    private JSONObject data;
    /**
     * Starts as an empty LocationRecord, which the getter returns if parsing fails or never ran.
     */
    private LocationRecord karkardDB = new LocationRecord();

    KarkardSync(JSONObject data) {
        this.data = data;
    }

    public LocationRecord getKarkardDB() {
        return karkardDB;
    }

    protected boolean parseResponse() {
        try {
            KarkardGsonDownload gson = (KarkardGsonDownload) GsonSingleton.getInstance().getGson().fromJson(data.toString(), KarkardGsonDownload.class);
            karkardDB = gson.toKarkardModel();
            // Only an exception gives false; a null conversion result is stored and reported as
            // success.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
