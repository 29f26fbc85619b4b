package com.valvatec.safariar.valvatec.model.server.request_json;

import f7.a_2;

import java.util.List;

public class DefaultMarahelSakhtGsonUpload {
    @a_2 private List<Long> construction_phase_ids;

    /**
     * The list is stored by reference, so later changes to it appear in the body. The key is null
     * until this is called.
     */
    public void setConstructionPhaseIds(List<Long> construction_phase_ids) {
        this.construction_phase_ids = construction_phase_ids;
    }
}
