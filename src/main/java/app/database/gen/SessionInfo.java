/*
 * Holds four nullable Long time values, three strings and an active flag. Values come in through
 * the full constructor or through setters after the empty one, and go out unchanged through the
 * getters. No member compares startTime with endTime, and none updates updatedAt when another
 * field changes.
 */
package app.database.gen;

public class SessionInfo {

    /**
     * All four times are boxed Long, so each can be null. Unboxing getEndTime() into a long while
     * it is unset throws NullPointerException.
     */
    private Long startTime;
    private Long endTime;
    private Long createdAt;
    private Long updatedAt;
    private String title;
    private String label;
    private String note;
    /**
     * active is the only primitive field and reads false until it is set.
     */
    private boolean active;

    /**
     * title, label and note are three Strings in a row, so a swap compiles. Pass them in this
     * order.
     */
    public SessionInfo(Long startTime, Long endTime, Long createdAt,
            Long updatedAt, String title, String label, String note,
            boolean active) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.title = title;
        this.label = label;
        this.note = note;
        this.active = active;
    }

    public SessionInfo() {
    }

    public String getNote() {
        return this.note;
    }

    public boolean getActive() {
        return this.active;
    }

    public String getTitle() {
        return this.title;
    }

    public Long getUpdatedAt() {
        return this.updatedAt;
    }

    public Long getEndTime() {
        return this.endTime;
    }

    public Long getStartTime() {
        return this.startTime;
    }

    public String getLabel() {
        return this.label;
    }

    public Long getCreatedAt() {
        return this.createdAt;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }
}
