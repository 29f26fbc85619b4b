/*
 * Holds one record tying a title and an int status to a project id and a user id, with a full
 * constructor, a no-argument constructor and setters for every field.
 */
package app.database.gen;

public class Assignment {

    private Long id;
    private Long projectId;
    private Long userId;
    private String title;
    /**
     * Primitive int, so an Assignment built with the no-argument constructor reads status 0 rather
     * than null, while its Long ids read null until they are set.
     */
    private int status;

    public Assignment(Long id, Long projectId, Long userId, String title, int status) {
        this.id = id;
        this.projectId = projectId;
        this.userId = userId;
        this.title = title;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Assignment() {
    }

}
