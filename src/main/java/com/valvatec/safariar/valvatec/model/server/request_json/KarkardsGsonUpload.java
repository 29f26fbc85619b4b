/*
 * Batches LocationRecord changes into one JSON body: stored and updated records go out as full
 * KarkardGsonUpload objects, and deleted ones go out only as ids.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.LocationRecord;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class KarkardsGsonUpload {

    @Expose
    private List<KarkardGsonUpload> store_list;
    @Expose
    private List<KarkardGsonUpload> update_list;
    @Expose
    private List<Long> delete_list;


    /**
     * The parameters share their names with the fields, so the loops read the caller's lists while
     * this. refers to the new ones. All three arguments must be non-null. The delete list sends
     * each record's getRegionId(), the same value used as the id of stored and updated entries.
     */
    public KarkardsGsonUpload(List<LocationRecord> store_list, List<LocationRecord> update_list, List<LocationRecord> delete_list) {
        this.store_list = new ArrayList<>();
        this.update_list = new ArrayList<>();
        this.delete_list = new ArrayList<>();
        for (LocationRecord item : store_list) {
            this.store_list.add(new KarkardGsonUpload(item));
        }
        for (LocationRecord item : update_list) {
            this.update_list.add(new KarkardGsonUpload(item));
        }
        for (LocationRecord item : delete_list) {
            this.delete_list.add(item.getRegionId());
        }
    }
}
