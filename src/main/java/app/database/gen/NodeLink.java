/*
 * Holds one link from a source id to a target id, placed under a region, a group and a parent,
 * with an int level and creation and update times. The class has no field named id, and the
 * constructor and setters store every value unchecked.
 */
package app.database.gen;

public class NodeLink {

    private Long sourceId;
    private Long targetId;
    private Long regionId;
    private Long groupId;
    private int level;
    private Long parentId;
    /**
     * createdAt and updatedAt are primitive long, unlike the boxed Long times in the other records
     * here, so they can never be null and read 0 when the no-argument constructor is used.
     */
    private long createdAt;
    private long updatedAt;

    public NodeLink(Long sourceId, Long targetId, Long regionId, Long groupId, int level, Long parentId, long createdAt, long updatedAt) {
        this.sourceId = sourceId;
        this.targetId = targetId;
        this.regionId = regionId;
        this.groupId = groupId;
        this.level = level;
        this.parentId = parentId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public Long getGroupId() {
        return groupId;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public int getLevel() {
        return level;
    }

    public Long getParentId() {
        return parentId;
    }

    public Long getTargetId() {
        return targetId;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public Long getRegionId() {
        return regionId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    public NodeLink() {
    }

}
