package com.valvatec.safariar.valvatec.model.server.response_json;

import json.JsonName;

/**
 * Read-only wire form of an id and a name. The JSON key "name" is read into naam.
 */
public class PanelUserGsonDownload {
    @JsonName("id")
    private long id;
    @JsonName("name")
    private String naam;

    public long getId() {
        return id;
    }

    public String getName() {
        return naam;
    }
}
