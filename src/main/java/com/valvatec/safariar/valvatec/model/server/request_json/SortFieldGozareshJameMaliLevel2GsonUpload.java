/*
 * Fixed sort spec with no constructor: Gson writes the initial field values, a descending order on
 * the amount field.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

import app.domain.SortOrder;

public class SortFieldGozareshJameMaliLevel2GsonUpload {
    // نزولی
    @Expose
    private String type=SortOrder.NOZOLI.getValue();
    // amount
    @Expose
    private String field="amount";
}
