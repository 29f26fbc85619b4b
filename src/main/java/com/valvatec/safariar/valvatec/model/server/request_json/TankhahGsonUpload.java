/*
 * Builds the imprest upload body from a Schedule plus the payment and receipt items chosen for it,
 * and sends those items only as lists of ids.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.Schedule;

import com.valvatec.safariar.valvatec.tankhah.add.AddTankhahData;
import com.valvatec.safariar.valvatec.tankhah.add.DaryaftItem;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class TankhahGsonUpload {
    // شماره
    @Expose
    private int imprest_number;
    // توضیحات
    @Expose
    private String description;
    // تاریخ شروع
    @Expose
    private String start_date;
    // تاریخ پایان
    @Expose
    private String end_date;

    // لیست id پرداختی ها
    @Expose
    private List<Long> payments = new ArrayList<>();

    // لیست id دریافتی ها
    @Expose
    private List<Long> receives = new ArrayList<>();

    /**
     * Header fields come from the schedule's priority, code, label and note. Each worklog then
     * adds its resource's owner id to payments, and each duty adds its record's project id to
     * receives, in list order. Empty lists send empty arrays.
     */
    public TankhahGsonUpload(Schedule plan, List<AddTankhahData> worklogs, List<DaryaftItem> duties) {
        imprest_number = plan.getPriority();
        description = plan.getCode();
        start_date = plan.getLabel();
        end_date = plan.getNote();

        for (AddTankhahData worklog : worklogs) {
            payments.add(worklog.getResource().getOwnerId());
        }

        for (DaryaftItem duty : duties) {
            receives.add(duty.getRecord().getProjectId());
        }
    }
}
