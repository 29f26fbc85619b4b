/*
 * Parses one sync record into a Payment, setting the payment and check entities and the turnover,
 * tool and image entity lists, all converted from a PardakhtGsonDownload read by the shared Gson.
 */
package com.valvatec.safariar.valvatec.model.server.sync.sync_detail;

import com.valvatec.safariar.valvatec.model.server.response_json.PardakhtGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;

import context.Payment;

import org.json.JSONObject;

public class PardakhtSync {

    private JSONObject data;
    private Payment objectPardakht = new Payment();

    PardakhtSync(JSONObject data) {
        this.data = data;
    }

    public Payment getObjectPardakht() {
        return objectPardakht;
    }

    protected boolean parseResponse() {
        try {
            PardakhtGsonDownload gson = (PardakhtGsonDownload) GsonSingleton.getInstance().getGson().fromJson(data.toString(), PardakhtGsonDownload.class);
            // The five setters run in order on the one Payment, so if a conversion throws, the
            // parts set before it stay while false is returned.
            objectPardakht.setPaymentEntity(gson.toPaymentEntity());
            objectPardakht.setCheckEntity(gson.toCheckEntity());
            objectPardakht.setTurnoverEntities(gson.toTurnoverEntities());
            objectPardakht.setToolEntities(gson.toToolEntities());
            objectPardakht.setImageEntities(gson.toImageEntities());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
