/*
 * Filter with a date range and a search text. text_search starts empty, while start_date and
 * end_date stay null because nothing here sets them.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

public class FilterGozareshJameMaliLevel3GsonUpload {
  @Expose private String start_date;
  @Expose private String end_date;
  @Expose private String text_search;

  public FilterGozareshJameMaliLevel3GsonUpload() {
    text_search = "";
  }
}
