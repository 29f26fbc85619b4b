package com.valvatec.safariar.valvatec.model.server.request_json;

import f7.a_2;

public class FilterGozareshJameMaliLevel2GsonUpload {
  @a_2 private String text_search;

  /**
   * text_search starts as an empty string rather than null.
   */
  public FilterGozareshJameMaliLevel2GsonUpload() {
    text_search = "";
  }
}
