/*
 * Reports one cheque's server id and whether it has been passed.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.accounting.TransferType;
import app.database.gen.Member;

import com.google.gson.annotations.Expose;

public class VaziatCheckGsonUpload {
    // id سرور
    @Expose
    private Long id;
    // وضعیت: پاس شده
    @Expose
    private boolean status;

    /**
     * status is true only when the Member's rank equals the PASS_SHODE code; any other rank sends
     * false.
     */
    public VaziatCheckGsonUpload(Member check) {
        id = check.getId();
        status = check.getRank()== TransferType.PASS_SHODE.getCode();
    }
}
