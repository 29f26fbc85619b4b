/*
 * Wraps a list of cheque Members as the cheques array, converting each with VaziatCheckGsonUpload
 * in the same order; an empty list sends an empty array.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.Member;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class VaziatCheckhaGsonUpload {
    @Expose
    private List<VaziatCheckGsonUpload> cheques=new ArrayList<>();

    public VaziatCheckhaGsonUpload(List<Member> checks) {
        for (Member check : checks) {
            cheques.add(new VaziatCheckGsonUpload(check));
        }
    }
}
