/*
 * Builds a file request from the report format and tab types, a search text, a fixed sort on
 * amount, and a list of routes built from two parallel arrays.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import report.ReportFormat;

import report.ReportTab;

import com.google.gson.annotations.Expose;

import app.domain.SortOrder;

import java.util.ArrayList;
import java.util.List;

public class GetFileGhaymatTamamShodeGsonUpload {
    @Expose private String file_type;
    @Expose private int type;
    @Expose private String text_search;
    @Expose private String sort_field;
    @Expose private String sort_type;
    @Expose private List<RouteGhaymatTamamShodeGsonUpload> routes = new ArrayList<>();

    public GetFileGhaymatTamamShodeGsonUpload(int[] routes_type, long[] route_ids, ReportTab reportTab, String text_search, ReportFormat reportFormat) {
        this.file_type = reportFormat.getType();
        this.text_search = text_search;
        this.type = reportTab.getType();
        // The sort is always SortOrder.NOZOLI on "amount"; no argument changes it.
        this.sort_type = SortOrder.NOZOLI.getValue();
        this.sort_field = "amount";
        // The arrays are paired by index, so route_ids must be at least as long as routes_type or
        // an ArrayIndexOutOfBoundsException is thrown. A null routes_type leaves routes empty. For
        // example, types {2, 3} with ids {10, 20} add the routes (10, 2) and (20, 3).
        if (routes_type != null) {
            for (int i = 0; i < routes_type.length; i++) {
                routes.add(new RouteGhaymatTamamShodeGsonUpload(route_ids[i], routes_type[i]));
            }
        }
    }
}
