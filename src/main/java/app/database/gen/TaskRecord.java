/*
 * Holds an owner identifier, a title and a label, four long time values, a float ratio and a done
 * flag. Unlike the other records in this package it has no empty constructor. Every instance
 * therefore starts from all nine constructor values, and later changes go through the setters.
 */
package app.database.gen;

public class TaskRecord {

    private Long ownerId;
    private String title;
    private String label;
    /**
     * The time fields are primitive long and cannot be null. A caller with no due or reminder time
     * still has to pass some number, and nothing here interprets it.
     */
    private long createdAt;
    private long modifiedAt;
    private long dueAt;
    /**
     * ratio is a float, which holds about seven significant decimal digits. 0.1f is stored as the
     * nearest float, so compare ratios with a tolerance rather than with ==.
     */
    private float ratio;
    /**
     * done and ratio are stored separately: setting one never changes the other.
     */
    private boolean done;
    private long remindAt;

    /**
     * createdAt, modifiedAt and dueAt are adjacent longs, and remindAt comes last after ratio and
     * done. A swapped pair compiles and is stored as given.
     */
    public TaskRecord(Long ownerId, String title, String label, long createdAt,
            long modifiedAt, long dueAt, float ratio, boolean done,
            long remindAt) {
        this.ownerId = ownerId;
        this.title = title;
        this.label = label;
        this.createdAt = createdAt;
        this.modifiedAt = modifiedAt;
        this.dueAt = dueAt;
        this.ratio = ratio;
        this.done = done;
        this.remindAt = remindAt;
    }

    public long getRemindAt() {
        return this.remindAt;
    }

    public long getDueAt() {
        return this.dueAt;
    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public boolean getDone() {
        return this.done;
    }

    public float getRatio() {
        return this.ratio;
    }

    public String getTitle() {
        return this.title;
    }

    public String getLabel() {
        return this.label;
    }

    public long getModifiedAt() {
        return this.modifiedAt;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setModifiedAt(long modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setDueAt(long dueAt) {
        this.dueAt = dueAt;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setRemindAt(long remindAt) {
        this.remindAt = remindAt;
    }
}
