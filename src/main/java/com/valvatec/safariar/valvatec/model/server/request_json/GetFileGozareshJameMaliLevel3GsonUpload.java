/*
 * Builds a file request from the given file type and appendix flag, plus new default sort and
 * filter objects. The filter's dates stay null and its text search is empty.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

public class GetFileGozareshJameMaliLevel3GsonUpload {
  @Expose private String file_type;
  @Expose private SortFieldGozareshJameMaliLevel3GsonUpload sort;
  @Expose private FilterGozareshJameMaliLevel3GsonUpload filter;
  @Expose private boolean add_appendix;

  public GetFileGozareshJameMaliLevel3GsonUpload(String file_type, boolean add_appendix) {
    this.file_type = file_type;
    this.sort = new SortFieldGozareshJameMaliLevel3GsonUpload();
    this.filter = new FilterGozareshJameMaliLevel3GsonUpload();
    this.add_appendix = add_appendix;
  }
}
