/*
 * Fixed package-private sort spec: Gson writes the initial field values, an ascending order on the
 * date field.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

import app.domain.SortOrder;

class SortFieldGozareshJameMaliLevel3GsonUpload {
    // صعودی
    @Expose
    private String type= SortOrder.SOODI.getValue();
    // date
    @Expose
    private String field="date";
}
