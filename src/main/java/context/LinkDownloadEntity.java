package context;

import app.domain.FileType;
import app.domain.ProjectStatus;

/**
 * A file (report, backup, export) that the server builds for the project. The screens read its
 * download address under several names (getLink, getKey, getUrl, getDownloadUrl, getDownloadLink,
 * getFileName): each is the server's path. getDate and getCreatedAt give the request date,
 * getEnghezaDate the expiry.
 */
public class LinkDownloadEntity {
    private long id;
    private FileType fileType;
    private String path;
    private ProjectStatus status;
    private String tarikhDarkhast;
    private String tarikhExpire;
    private String title;
    private String updateAt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public String getLink() {
        return path;
    }

    public String getKey() {
        return path;
    }

    public String getUrl() {
        return path;
    }

    public String getDownloadUrl() {
        return path;
    }

    public String getDownloadLink() {
        return path;
    }

    public String getFileName() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ProjectStatus getStatus() {
        return status;
    }

    public void setStatus(ProjectStatus status) {
        this.status = status;
    }

    public String getDate() {
        return tarikhDarkhast;
    }

    public String getCreatedAt() {
        return tarikhDarkhast;
    }

    public void setTarikhDarkhast(String tarikhDarkhast) {
        this.tarikhDarkhast = tarikhDarkhast;
    }

    public String getEnghezaDate() {
        return tarikhExpire;
    }

    public void setTarikhExpire(String tarikhExpire) {
        this.tarikhExpire = tarikhExpire;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }
}
