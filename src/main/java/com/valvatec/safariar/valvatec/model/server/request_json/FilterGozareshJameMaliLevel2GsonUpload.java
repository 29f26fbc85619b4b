/*
 * Filter with a single text_search field, which starts as an empty string, not null.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

public class FilterGozareshJameMaliLevel2GsonUpload {
  @Expose private String text_search;

  public FilterGozareshJameMaliLevel2GsonUpload() {
    text_search = "";
  }
}
