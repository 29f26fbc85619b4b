/*
 * Syncs bank message patterns in one token request. getUrl sends the time stored by the last sync;
 * processData splits the answer into patterns to delete and patterns to save, and keeps the
 * server's new sync time. syncPatternBanks registers a callback and starts the request, so
 * setOnResultPatternBank must be called first: each outcome calls that listener without a null
 * check. On success the items are saved before the new time is written to row 1, so a failure in
 * syncItems leaves the old time in place.
 */
package com.valvatec.safariar.valvatec.model.server.get_pattern;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.response_json.PatternBankSyncGsonResponses;
import com.valvatec.safariar.valvatec.model.server.sync.TypeSyncEnum;
import com.valvatec.safariar.valvatec.model.server.utils.GetDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultGetFromServer;
import com.valvatec.safariar.valvatec.model.server.utils.TypeRequestServerEnum;

import app.data.repository.ItemRepository;
import model.NamedRecord;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the banks' SMS patterns changed since the last pattern sync (its time is row 1 of
 * SyncBankPattern) and stores them for the SMS reader: created and updated ones are saved, deleted
 * ones removed.
 */
public class ManagePatternEntities extends GetDataHandeler {
    /**
     * Required before syncPatternBanks; a null listener fails in every outcome callback.
     */
    private OnResultPatternBank onResultPatternBank;
    /**
     * Raw lists filled by processData and handed to ItemRepository.syncItems on success.
     */
    private final List inserted = new ArrayList();
    private final List deleted = new ArrayList();
    /**
     * Stays null unless an answer's meta carries last_sync_time. In that case success skips
     * writing a new time.
     */
    private String syncTime;

    public void setOnResultPatternBank(OnResultPatternBank onResultPatternBank) {
        this.onResultPatternBank = onResultPatternBank;
    }

    @Override
    public TypeRequestServerEnum getRequestType() {
        return TypeRequestServerEnum.REQUEST_WITH_TOKEN;
    }

    @Override
    public String getUrl() {
        // If there is no row 1 or any other step fails, the parameter is left blank.
        String lastSyncTime = "";
        try {
            // URL-encodes the stored time so spaces and symbols survive in the query string; a
            // space becomes "+".
            lastSyncTime = URLEncoder.encode(MyApplication.getDatabase().syncBankPatternDao().getOne(1L).getName(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "https://backend.example/api/v3/banks/patterns?last_sync_time=" + lastSyncTime;
    }

    @Override
    public boolean processData(JSONArray data, JSONObject meta) {
        try {
            for (int i = 0; i < data.length(); i++) {
                PatternBankSyncGsonResponses item = GsonSingleton.getInstance().getGson().fromJson(data.getJSONObject(i).toString(), PatternBankSyncGsonResponses.class);
                // Only DELETE goes to the delete list; every other sync type is treated as an
                // insert or update.
                if (item.getSyncType() == TypeSyncEnum.DELETE) {
                    deleted.add(item.getPatternEntity());
                } else {
                    inserted.add(item.getPatternEntity());
                }
            }
            // Keeps the previous value when meta has no last_sync_time. A null meta throws here
            // and gives false.
            syncTime = meta.optString("last_sync_time", syncTime);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void syncPatternBanks() {
        // The page callbacks are left empty; only the final success, error and invalid-user
        // results do work.
        setOnResultGetFromServer(new OnResultGetFromServer() {
            @Override
            public void totalPage(int totalPage) {
            }

            @Override
            public void successPage(int page, int totalPage) {
            }

            @Override
            public void errorPage(int page, int totalPage) {
            }

            @Override
            public void errorCodePage(int page, int totalPage, OnErrorCodeEnum onErrorCodeEnum) {
            }

            @Override
            public void success() {
                // Applies the patterns first, so the sync time below is only advanced after
                // syncItems returns.
                ItemRepository.syncItems(inserted, deleted);
                if (syncTime != null) {
                    NamedRecord record = new NamedRecord();
                    // The time always goes into the fixed row id 1, which getUrl reads on the next
                    // sync.
                    record.setId(1L);
                    record.setName(syncTime);
                    MyApplication.getDatabase().syncBankPatternDao().insert(record);
                }
                onResultPatternBank.onSuccess();
            }

            @Override
            public void error() {
                onResultPatternBank.onError();
            }

            @Override
            public void onInvalidUser() {
                // An invalid user is reported to the listener as a plain error.
                onResultPatternBank.onError();
            }
        });
        start();
    }
}
