/*
 * Builds the project-settings upload body. The constructor copies four settings values and the
 * accounting software id from a LayerRecord, then wraps each Measurement of two coding lists in a
 * CodingGsonUpload; the @Expose fields are what Gson writes.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.LayerRecord;
import app.database.gen.Measurement;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class SettingProjectGsonUpload {
    /**
     * Taken from the record's depth; construction_phase_level below comes from its rank,
     * use_imprest from visible and use_setting from archived.
     */
    @Expose
    private int construction_component_level;
    @Expose
    private int construction_phase_level;
    // استفاده از تنخواه
    @Expose
    private boolean use_imprest;
    @Expose
    private boolean use_setting;
    // لیست کد‌های حسابداری پروژه
    @Expose
    private List<CodingGsonUpload> accounting_codes=new ArrayList<>();
    // لیست کد‌های حسابداری تمایز شده پروژه
    @Expose
    private List<CodingGsonUpload> project_accounting_codes=new ArrayList<>();
    // id نرم افزار حسابداری
    @Expose
    private Long accounting_software_id;


    /**
     * Mind the parameter order: the second argument (uniqueCodings) fills project_accounting_codes
     * and the third (mainCodings) fills accounting_codes, so swapping them at a call site sends
     * each list under the other key. Empty lists send empty arrays.
     */
    public SettingProjectGsonUpload(LayerRecord settingEntity, List<Measurement> uniqueCodings, List<Measurement> mainCodings) {
        construction_component_level = settingEntity.getDepth();
        construction_phase_level = settingEntity.getRank();
        use_imprest = settingEntity.getVisible();
        use_setting = settingEntity.getArchived();
        accounting_software_id = settingEntity.getRevision();
        for (Measurement coding : mainCodings) {
            accounting_codes.add(new CodingGsonUpload(coding));
        }
        for (Measurement uniqueCoding : uniqueCodings) {
            project_accounting_codes.add(new CodingGsonUpload(uniqueCoding));
        }
    }
}
