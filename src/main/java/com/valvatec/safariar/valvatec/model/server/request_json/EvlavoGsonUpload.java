package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.Memo;
import app.database.gen.Measurement;

import f7.a_2;

import java.util.ArrayList;
import java.util.List;

public class EvlavoGsonUpload {
    @a_2 private String name;
    @a_2 private String description;
    @a_2 private Long project_id;
    @a_2 private List<CodingGsonUpload> accounting_codes;

    /**
     * project_id comes from the caller, not the entity. Each Measurement becomes one accounting
     * code in list order. A null list throws.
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
