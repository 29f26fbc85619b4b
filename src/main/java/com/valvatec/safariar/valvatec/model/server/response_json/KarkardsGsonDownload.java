/*
 * Wraps the server's lists of newly stored and updated work-time records and flattens both into
 * one list of LocationRecord objects.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class KarkardsGsonDownload {
    @SerializedName("store_list")
    private List<KarkardGsonDownload> addList;
    @SerializedName("update_list")
    private List<KarkardGsonDownload> editList;

    public List toKarkardModels() {
        List models = new ArrayList<>();

        // New records come first, then updated ones, with no merging of duplicates. Both lists
        // must be present, because iterating a null list throws.
        for (KarkardGsonDownload localAddItem : addList) {
            models.add(localAddItem.toKarkardModel());
        }
        for (KarkardGsonDownload localAddItem : editList) {
            models.add(localAddItem.toKarkardModel());
        }
        return models;
    }

}
