package com.valvatec.safariar.valvatec.model.server.request_json;

import f7.a_2;

public class FilterGozareshJameMaliLevel3GsonUpload {
  @a_2 private String start_date;
  @a_2 private String end_date;
  @a_2 private String text_search;

  /**
   * Only text_search is initialised, to an empty string; both dates stay null.
   */
  public FilterGozareshJameMaliLevel3GsonUpload() {
    text_search = "";
  }
}
