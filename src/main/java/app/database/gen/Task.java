/*
 * Holds one task record that points at a project, a building and a user by Long id. It also
 * carries a name, a description, a remark, a text status, a nullable Integer level, a Long
 * creation time and a token string. Fields are filled by an 11-argument constructor or the
 * setters, and each getter returns them unchanged.
 */
package app.database.gen;

public class Task {

    private Long id;
    private Long projectId;
    private Long buildingId;
    private Long userId;
    private String name;
    private String description;
    /**
     * status is a String here, unlike the int status on Assignment, so comparisons on it must use
     * equals rather than ==.
     */
    private String status;
    /**
     * level is a boxed Integer, so it can be null; unboxing it, as in int l = task.getLevel(),
     * throws NullPointerException when no level was set.
     */
    private Integer level;
    private Long createdAt;
    private String remark;
    private String token;

    /**
     * Arguments map to fields in declaration order; the three Strings from name through status and
     * the two after createdAt are easy to swap without a compile error.
     */
    public Task(Long id, Long projectId, Long buildingId, Long userId, String name, String description, String status, Integer level, Long createdAt, String remark, String token) {
        this.id = id;
        this.projectId = projectId;
        this.buildingId = buildingId;
        this.userId = userId;
        this.name = name;
        this.description = description;
        this.status = status;
        this.level = level;
        this.createdAt = createdAt;
        this.remark = remark;
        this.token = token;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public Long getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getToken() {
        return token;
    }

    public Integer getLevel() {
        return level;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public Long getBuildingId() {
        return buildingId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setBuildingId(Long buildingId) {
        this.buildingId = buildingId;
    }

    public Task() {
    }

}
