package com.valvatec.safariar.valvatec.model.server.request_json;

import report.ReportFormat;

import f7.a_2;

import app.domain.ExportColumn;
import app.domain.SortOrder;

import ledger.statement.LedgerFilter;
import ledger.statement.LedgerScope;

public class GetFileGozareshNaghdinegiGsonUpload {
    @a_2 private String file_type;
    @a_2 private String sort_field;
    @a_2 private String sort_type;
    @a_2 private String start_date;
    @a_2 private String end_date;
    @a_2 private String text_search;
    @a_2 private int account_type;

    public GetFileGozareshNaghdinegiGsonUpload(LedgerFilter tarazPardakhtVaDaryaftReportEntityFilter, String text_search, ReportFormat reportFormat) {
        this.file_type = reportFormat.getType();
        this.account_type = tarazPardakhtVaDaryaftReportEntityFilter.getType().getCode();
        this.start_date = tarazPardakhtVaDaryaftReportEntityFilter.getFromDate();
        this.end_date = tarazPardakhtVaDaryaftReportEntityFilter.getToDate();
        this.text_search = text_search ;
        // This is the caller's order; the amount branch below may override it.
        this.sort_type = tarazPardakhtVaDaryaftReportEntityFilter.getSortOrder().getValue();
        // Amount sorting has no single key. With ALL the sort falls back to date in NOZOLI order,
        // overriding the caller. With PARDAKHT_KHARID it uses payment_amount, and with any other
        // scope receive_amount; both keep the caller's order.
        if (tarazPardakhtVaDaryaftReportEntityFilter.getSortField() == ExportColumn.MABALEGH) {
            if (tarazPardakhtVaDaryaftReportEntityFilter.getType() == LedgerScope.ALL) {
                this.sort_field = ExportColumn.TARIKH.getKey();
                this.sort_type = SortOrder.NOZOLI.getValue();
            }
            else if (tarazPardakhtVaDaryaftReportEntityFilter.getType() == LedgerScope.PARDAKHT_KHARID) {
                this.sort_field = "payment_amount";
            }
            else {
                this.sort_field = "receive_amount";
            }
        }
        else {
            this.sort_field = tarazPardakhtVaDaryaftReportEntityFilter.getSortField().getKey();
        }
    }
}
