/*
 * Builds a file request from the given file type plus new default sort and filter objects; the
 * filter's text search is empty.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

public class GetFileGozareshJameMaliLevel2GsonUpload {
  @Expose private String file_type;
  @Expose private SortFieldGozareshJameMaliLevel2GsonUpload sort;
  @Expose private FilterGozareshJameMaliLevel2GsonUpload filter;

  public GetFileGozareshJameMaliLevel2GsonUpload(String file_type) {
    this.file_type = file_type;
    this.sort = new SortFieldGozareshJameMaliLevel2GsonUpload();
    this.filter = new FilterGozareshJameMaliLevel2GsonUpload();
  }
}
