/*
 * Body with a list of construction component ids. The setter stores the given list reference
 * itself, so later changes to that list show up in the body.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

import java.util.List;

public class DefaultAjzaSakhtGsonUpload {
    @Expose private List<Long> construction_component_ids;

    public void setConstructionComponentIds(List<Long> construction_component_ids) {
        this.construction_component_ids = construction_component_ids;
    }
}
