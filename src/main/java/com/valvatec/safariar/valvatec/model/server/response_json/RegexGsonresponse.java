package com.valvatec.safariar.valvatec.model.server.response_json;

import json.JsonName;

public class RegexGsonresponse {
    /**
     * The JSON key is the capitalised "Regex".
     */
    @JsonName("Regex")
    private String regex;
    public String getRegex(){
    return regex;
    }

}
