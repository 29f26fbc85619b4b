package com.valvatec.safariar.valvatec.model.server.request_json;

import f7.a_2;

public class GetFileGozareshJameMaliLevel2GsonUpload {
  @a_2 private String file_type;
  @a_2 private SortFieldGozareshJameMaliLevel2GsonUpload sort;
  @a_2 private FilterGozareshJameMaliLevel2GsonUpload filter;

  /**
   * Sort and filter are always fresh defaults; only the file type comes from the caller.
   */
  public GetFileGozareshJameMaliLevel2GsonUpload(String file_type) {
    this.file_type = file_type;
    this.sort = new SortFieldGozareshJameMaliLevel2GsonUpload();
    this.filter = new FilterGozareshJameMaliLevel2GsonUpload();
  }
}
