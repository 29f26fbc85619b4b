/*
 * Reads a single string from the capitalised JSON key "Regex" and returns it unchanged.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

public class RegexGsonresponse {
    @SerializedName("Regex")
    private String regex;
    public String getRegex(){
    return regex;
    }

}
