/*
 * Describes one attached image (server id, file name and size) and copies it into a LinkEntry. The
 * id goes to baseId, the file name to titleText and the size to sortOrder.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.database.gen.LinkEntry;

import com.google.gson.annotations.SerializedName;

public class ImageGsonDownload {
    @SerializedName("id")
    private Long   serverId;
    @SerializedName("file_name")
    private String  nameFile;
    @SerializedName("size")
    private int     size;

    public LinkEntry toImageModel() {
        LinkEntry item = new LinkEntry();
        item.setBaseId(serverId);
        item.setTitleText(nameFile);
        item.setSortOrder(size);
        return item;
    }

    /**
     * Unlike toImageModel, this writes into a LinkEntry the caller already holds and returns that
     * same instance. Its other fields, such as the kind code and link id, stay as they were. The
     * item must not be null.
     */
    public LinkEntry fillImageModel(LinkEntry item) {
        item.setBaseId(serverId);
        item.setTitleText(nameFile);
        item.setSortOrder(size);
        return item;
    }
}
