/*
 * Parses one sync record into a ReferenceBundle through a HesabBankiGsonDownload read by the
 * shared Gson and its toHesabBankiModel conversion.
 */
package com.valvatec.safariar.valvatec.model.server.sync.sync_detail;

import app.database.gen.ReferenceBundle;

import com.valvatec.safariar.valvatec.model.server.response_json.HesabBankiGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;

import org.json.JSONObject;

public class HesabBankiSync {
    private JSONObject data;
    /**
     * Null until parseResponse assigns it; a failed parse leaves it null.
     */
    private ReferenceBundle hesabBankiDB;

    HesabBankiSync(JSONObject data) {
        this.data = data;
    }

    public ReferenceBundle getHesabBankiDB() {
        return hesabBankiDB;
    }

    protected boolean parseResponse() {
        try {
            HesabBankiGsonDownload gson = (HesabBankiGsonDownload) GsonSingleton.getInstance().getGson().fromJson(data.toString(), HesabBankiGsonDownload.class);
            hesabBankiDB = gson.toHesabBankiModel();
            // True is returned even when the conversion yields null.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
