package com.valvatec.safariar.valvatec.model.server.response_json;

import app.accounting.SettingsCategory;
import app.database.gen.Measurement;
import app.database.gen.Memo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EvlavoGsonDownload {
    // id سرور
    @SerializedName("id")
    private Long serverId;

    // id پروژه
    @SerializedName("project_id")
    private Long projectId;

    // عنوان
    @SerializedName("name")
    private String name;

    // توضیحات
    @SerializedName("description")
    private String sharh;

    // سازه نگار آیدی
    @SerializedName("creator_user_id")
    private Long userCreatorId;

    // کد‌های حسابداری
    @SerializedName("accounting_codes")
    private List<CodingGsonDownload> codingGsonDownloads;

    /**
     * Accounting codes are not part of the Memo; toCodingModels returns them separately.
     */
    public Memo toModel() {
        Memo memo = new Memo();
        memo.setId(serverId);
        memo.setTitle(name);
        memo.setNote(sharh);
        memo.setProjectId(projectId);
        memo.setParentId(userCreatorId);
        return memo;
    }

    /**
     * Each code is tagged with the EVLAVO category and with this item's server id as productId.
     * accounting_codes must be present in the response, since the loop reads the list directly.
     */
    public List<Measurement> toCodingModels() {
        List<Measurement> measurements = new ArrayList<>();
        for (CodingGsonDownload codingGsonDownload : codingGsonDownloads) {
            Measurement measurement = codingGsonDownload.toModel();
            measurement.setQuantity(SettingsCategory.EVLAVO.getCode());
            measurement.setProductId(serverId);
            measurements.add(measurement);
        }
        return measurements;
    }
}
