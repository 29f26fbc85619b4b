/*
 * Converts a downloaded file-link record into a LinkDownloadEntity. The file type is taken from
 * the path's extension, and the status int is resolved through ProjectStatus. The raw status is
 * also exposed directly.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import com.google.gson.annotations.SerializedName;

import context.LinkDownloadEntity;

import app.domain.FileType;
import app.domain.ProjectStatus;

public class LinkeFileGsonDownload {

    @SerializedName("id")
    private long   id;
    @SerializedName("tag")
    private String title;
    @SerializedName("path")
    private String path;
    @SerializedName("type")
    private String type;
    @SerializedName("status")
    private int         status;
    @SerializedName("created_at")
    private String  tarikhDarkhast;
    @SerializedName("expired_at")
    private String  tarikhExpire;
    @SerializedName("updated_at")
    private String  updateAt;

    public LinkDownloadEntity toLinkeFileModel() {
        LinkDownloadEntity item = new LinkDownloadEntity();
        item.setId(id);
        // The path is split on literal dots, and the last part is used as the extension, so
        // "a.b.pdf" gives "pdf". A path with no dot yields the whole path. The path must not be
        // null.
        String[] separatedString = path.split("\\.");
        // No parts come back only when the path is made entirely of dots, such as "..", because
        // split drops trailing empty strings. In that case the type falls back to the OTHER
        // extension value.
        if (separatedString.length == 0) {
            item.setFileType(FileType.fromExtension(FileType.OTHER.getValue()));
        } else {
            item.setFileType(FileType.fromExtension(separatedString[separatedString.length - 1]));
        }
        item.setPath(path);
        item.setStatus(ProjectStatus.fromCode(status));
        item.setTarikhDarkhast(tarikhDarkhast);
        item.setTarikhExpire(tarikhExpire);
        item.setTitle(title);
        item.setUpdateAt(updateAt);
        return item;
    }

    /**
     * Returns the raw status int as received, before any ProjectStatus conversion, so callers can
     * check it without building the entity.
     */
    public int getStatus() {
        return status;
    }
}
