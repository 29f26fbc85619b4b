/*
 * Holds three nullable Long identifiers, a name, a description and an enabled flag. They are set
 * through the six-argument constructor or one at a time through setters after the empty
 * constructor, and read back unchanged through the getters.
 */
package app.database.gen;

public class ItemRecord {

    private Long ownerId;
    private Long parentId;
    private Long groupId;
    private String name;
    private String description;
    private boolean enabled;

    /**
     * ownerId, parentId and groupId are all Long, so swapping any two compiles. Each value is
     * stored exactly as given, null included.
     */
    public ItemRecord(Long ownerId, Long parentId, Long groupId, String name,
            String description, boolean enabled) {
        this.ownerId = ownerId;
        this.parentId = parentId;
        this.groupId = groupId;
        this.name = name;
        this.description = description;
        this.enabled = enabled;
    }

    /**
     * Leaves every reference null and enabled false until a setter runs.
     */
    public ItemRecord() {
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public String getName() {
        return this.name;
    }

    public Long getParentId() {
        return this.parentId;
    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public String getDescription() {
        return this.description;
    }

    public Long getGroupId() {
        return this.groupId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }
}
