/*
 * Carries the parameters for fetching one imprest file: its id, the file type, whether to add an
 * appendix, the user's password and a date. Each is copied as given into the field sent under the
 * same JSON key.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

public class GetFileTankhahGsonUpload {


    @Expose
    private long imprest_id;
    @Expose
    private String file_type;
    @Expose
    private boolean add_appendix;
    @Expose
    private String user_password;
    @Expose
    private String date;


    public GetFileTankhahGsonUpload(long imprest_id, String file_type, boolean add_appendix, String user_password, String date) {
        this.imprest_id = imprest_id;
        this.file_type = file_type;
        this.add_appendix = add_appendix;
        this.user_password = user_password;
        this.date = date;
    }
}
