/*
 * Converts one JSON record from a sync response into a Schedule entity through a Gson download
 * class. Call parseResponse before getTankhahDB; otherwise the getter returns the blank Schedule
 * made in the constructor.
 */
package com.valvatec.safariar.valvatec.model.server.sync.sync_detail;

import app.database.gen.Schedule;

import com.valvatec.safariar.valvatec.model.server.response_json.TankhahGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;

import org.json.JSONObject;

public class TankhahSync {

    private JSONObject data;
    private Schedule tankhahDB;

    TankhahSync(JSONObject data) {
        this.tankhahDB = new Schedule();
        this.data = data;
    }

    public Schedule getTankhahDB() {
        return tankhahDB;
    }

    protected boolean parseResponse() {
        try {
            TankhahGsonDownload tankhahGsonDownload = GsonSingleton.getInstance().getGson().fromJson(data.toString(),TankhahGsonDownload.class);
            tankhahDB = tankhahGsonDownload.toTankhahEntity();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
