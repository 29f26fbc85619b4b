/*
 * Converts one JSON record from a sync response into a Catalog entity through a Gson download
 * class. Call parseResponse before getYaddashtDB; otherwise the getter returns the blank Catalog
 * made in the constructor.
 */
package com.valvatec.safariar.valvatec.model.server.sync.sync_detail;

import app.database.gen.Catalog;

import com.valvatec.safariar.valvatec.model.server.response_json.YaddashtGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;

import org.json.JSONObject;

public class YaddashtSync{
    private JSONObject data;
    private Catalog yaddashtDB;

    YaddashtSync(JSONObject data) {
        this.yaddashtDB = new Catalog();
        this.data = data;
    }

    public Catalog getYaddashtDB() {
        return yaddashtDB;
    }

    protected boolean parseResponse(){
        try {
            YaddashtGsonDownload yaddashtGsonDownload = GsonSingleton.getInstance().getGson().fromJson(data.toString(),YaddashtGsonDownload.class);
            yaddashtDB = yaddashtGsonDownload.toYaddashtEntity();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
