/*
 * Body with a list of construction phase ids. The setter keeps the given list reference, not a
 * copy.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

import java.util.List;

public class DefaultMarahelSakhtGsonUpload {
    @Expose private List<Long> construction_phase_ids;

    public void setConstructionPhaseIds(List<Long> construction_phase_ids) {
        this.construction_phase_ids = construction_phase_ids;
    }
}
