/*
 * Holds one note: a title and note text tied to a project id and a parent id, all nullable and
 * stored as given by the constructor or the setters.
 */
package app.database.gen;

public class Memo {

    private Long id;
    private Long projectId;
    /**
     * parentId is a Long that may be null; nothing here checks that it refers to an existing
     * record or that it differs from id.
     */
    private Long parentId;
    private String title;
    private String note;

    public Memo(Long id, Long projectId, Long parentId, String title, String note) {
        this.id = id;
        this.projectId = projectId;
        this.parentId = parentId;
        this.title = title;
        this.note = note;
    }

    public String getTitle() {
        return title;
    }

    public Long getProjectId() {
        return projectId;
    }

    public Long getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Memo() {
    }

}
