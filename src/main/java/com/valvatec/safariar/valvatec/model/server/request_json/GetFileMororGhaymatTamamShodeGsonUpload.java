/*
 * Builds the JSON request body for a report over a set of sources, each sent in routes as an id
 * and type pair. The dates always go out empty, and sorting is fixed to NOZOLI on the amount
 * field.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import report.ReportFormat;

import com.google.gson.annotations.Expose;

import app.domain.SortOrder;

import java.util.ArrayList;
import java.util.List;

public class GetFileMororGhaymatTamamShodeGsonUpload {
    @Expose
    private List<RouteGhaymatTamamShodeGsonUpload> routes;
    @Expose
    private String file_type;
    @Expose
    private String text_search;
    @Expose
    private String start_date;
    @Expose
    private String end_date;
    @Expose
    private String sort_type;
    @Expose
    private String sort_field;

    public GetFileMororGhaymatTamamShodeGsonUpload(int[] source_list,
                                                   long[] source_ids,
                                                   String text_search,
                                                   ReportFormat file_type) {
        this.routes = new ArrayList<>();
        this.file_type = file_type.getType();
        this.text_search = text_search;
        start_date = "";
        end_date = "";
        sort_type = SortOrder.NOZOLI.getValue();
        sort_field = "amount";
        // Pairs the arrays by index, so source_list {1, 2} with source_ids {10, 20} gives routes
        // (10, 1) and (20, 2). source_ids must be at least as long as source_list or an
        // ArrayIndexOutOfBoundsException is thrown, and any extra ids are ignored.
        for (int i = 0; i < source_list.length; i++) {
            this.routes.add(new RouteGhaymatTamamShodeGsonUpload(source_ids[i], source_list[i]));
        }

    }


}
