/*
 * Turns a LedgerFilter, a search text and a report format into a file request body. The dates,
 * account type and sort order are copied from the filter. The sort field is mapped to the key the
 * server receives, with special handling when sorting by amount. The filter, its type, its sort
 * order and its sort field must all be non-null, because each is dereferenced directly.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import report.ReportFormat;

import com.google.gson.annotations.Expose;

import app.domain.ExportColumn;
import app.domain.SortOrder;

import ledger.statement.LedgerFilter;
import ledger.statement.LedgerScope;

public class GetFileGozareshNaghdinegiGsonUpload {
    @Expose private String file_type;
    @Expose private String sort_field;
    @Expose private String sort_type;
    @Expose private String start_date;
    @Expose private String end_date;
    @Expose private String text_search;
    @Expose private int account_type;

    public GetFileGozareshNaghdinegiGsonUpload(LedgerFilter tarazPardakhtVaDaryaftReportEntityFilter, String text_search, ReportFormat reportFormat) {
        this.file_type = reportFormat.getType();
        this.account_type = tarazPardakhtVaDaryaftReportEntityFilter.getType().getCode();
        this.start_date = tarazPardakhtVaDaryaftReportEntityFilter.getFromDate();
        this.end_date = tarazPardakhtVaDaryaftReportEntityFilter.getToDate();
        this.text_search = text_search ;
        // sort_type is set from the filter first, so that the ALL branch below can overwrite it.
        this.sort_type = tarazPardakhtVaDaryaftReportEntityFilter.getSortOrder().getValue();
        // When sorting by amount, the scope decides the field: ALL switches to the date key in
        // NOZOLI order, PARDAKHT_KHARID uses "payment_amount", and any other scope uses
        // "receive_amount". For example, scope PARDAKHT_KHARID with MABALEGH gives
        // "payment_amount" and keeps the filter's order.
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
            // Any sort field other than MABALEGH is sent under its own key, unchanged.
            this.sort_field = tarazPardakhtVaDaryaftReportEntityFilter.getSortField().getKey();
        }
    }
}
