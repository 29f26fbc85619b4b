/*
 * Parses one sync record into a Contact holding its model, coding models and wage rate models,
 * each converted from a ContactGsonDownload read by the shared Gson.
 */
package com.valvatec.safariar.valvatec.model.server.sync.sync_detail;

import com.valvatec.safariar.valvatec.model.server.response_json.ContactGsonDownload;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;

import context.Contact;

import org.json.JSONObject;

public class ContactSync {
    private JSONObject data;
    private Contact contactSyncEntity = new Contact();

    ContactSync(JSONObject data) {
        this.data = data;
    }

    public Contact getContactSyncEntity() {
        return contactSyncEntity;
    }

    protected boolean parseResponse() {
        try {
            ContactGsonDownload gson = (ContactGsonDownload) GsonSingleton.getInstance().getGson().fromJson(data.toString(), ContactGsonDownload.class);
            // The setters run in turn on the same entity, which is never replaced, so an exception
            // in a later conversion leaves the earlier parts set while false is returned.
            contactSyncEntity.setModel(gson.toModel());
            contactSyncEntity.setCodingModels(gson.toCodingModels());
            contactSyncEntity.setWageRateModels(gson.toWageRateModels());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
