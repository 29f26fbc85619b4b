/*
 * Parses one sync record into a MemberRecord through a SaierMozoDaryaftGsonDownload read by the
 * shared Gson and its toReceiptEntity conversion.
 */
package com.valvatec.safariar.valvatec.model.server.sync.sync_detail;

import app.database.gen.MemberRecord;

import com.valvatec.safariar.valvatec.model.server.response_json.SaierMozoDaryaftGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;

import org.json.JSONObject;

public class SaierMozoDaryaftSync {
    private JSONObject data;
    /**
     * Null until parseResponse assigns it; a failed parse leaves it null.
     */
    private MemberRecord saireMozoDaryaftDB;

    SaierMozoDaryaftSync(JSONObject data) {
        this.data = data;
    }

    public MemberRecord getSaireMozoDaryaftDB() {
        return saireMozoDaryaftDB;
    }

    protected boolean parseResponse() {
        try {
            SaierMozoDaryaftGsonDownload gson = (SaierMozoDaryaftGsonDownload) GsonSingleton.getInstance().getGson().fromJson(data.toString(), SaierMozoDaryaftGsonDownload.class);
            saireMozoDaryaftDB = gson.toReceiptEntity();
            // True is returned even when the conversion yields null; only an exception gives
            // false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
