/*
 * Maps a Member record onto the cheque fields used in upload bodies such as DaryaftGsonUpload.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import app.database.gen.Member;

import com.google.gson.annotations.Expose;

public class CheckGsonUpload {
    @Expose private String due_date;
    @Expose private String cheque_number;
    @Expose private int status;
    @Expose private String reminder_date;
    @Expose private String reminder_time;


    public CheckGsonUpload(Member chequeEntity) {
        // A null entity leaves every string null and status at 0.
        if (chequeEntity != null) {
            // The due date, cheque number and reminder date come from the first name, last name
            // and phone getters as written.
            this.due_date = chequeEntity.getFirstName();
            this.cheque_number = chequeEntity.getLastName();
            this.reminder_date = chequeEntity.getPhone();
            // reminder_time is the String.valueOf form of getUpdatedAt when that value is present;
            // otherwise it is null.
            if (null != chequeEntity.getUpdatedAt()) {
                this.reminder_time = String.valueOf(chequeEntity.getUpdatedAt());
            }
            else {
                this.reminder_time = null ;
            }
            this.status = chequeEntity.getRank();
        }
    }
}
