/*
 * Builds the JSON request body for a notes report from a FileFilter and a file type. It copies the
 * filter's date range, search text and sort settings and turns its contacts into a list of ids.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.Property;

import com.google.gson.annotations.Expose;

import context.FileFilter;

import java.util.ArrayList;
import java.util.List;

public class GetFileMororYaddashthaGsonUpload {
    @Expose
    private List<Long> contact_list;
    @Expose
    private String file_type;
    @Expose
    private String start_date;
    @Expose
    private String end_date;
    @Expose
    private String text_search;
    @Expose
    private String sort_type;
    @Expose
    private String sort_field;


    public GetFileMororYaddashthaGsonUpload(FileFilter filter,
                                            String file_type) {
        this.contact_list = new ArrayList<>();
        this.file_type = file_type;
        // Nothing here is checked for null: getContacts(), getSortOrder() and getSortField() must
        // all be non-null, or a NullPointerException is thrown.
        start_date= filter.getStartDate();
        end_date = filter.getEndDate();
        text_search = filter.getTextSearch();
        sort_type = filter.getSortOrder().getValue();
        sort_field = filter.getSortField().getKey();
        for (Property contact:filter.getContacts()) {
            this.contact_list.add(contact.getId());
        }


    }


}
