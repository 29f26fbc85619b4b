/*
 * Builds an upload body for a Memo together with a project id and its accounting codes, wrapping
 * each Measurement in a CodingGsonUpload.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.Memo;
import app.database.gen.Measurement;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class EvlavoGsonUpload {
    @Expose private String name;
    @Expose private String description;
    @Expose private Long project_id;
    @Expose private List<CodingGsonUpload> accounting_codes;

    /**
     * project_id is passed in, not read from the memo; the title becomes name and the note becomes
     * description. An empty coding list yields an empty accounting_codes array.
     */
    public EvlavoGsonUpload(Long project_id, Memo evlavoEntity, List<Measurement> codingEntityList) {
        this.name = evlavoEntity.getTitle();
        this.description = evlavoEntity.getNote();
        this.project_id = project_id;
        this.accounting_codes = new ArrayList<>();
        for (int i = 0; i < codingEntityList.size(); i++){
            accounting_codes.add(new CodingGsonUpload(codingEntityList.get(i)));
        }
    }
}
