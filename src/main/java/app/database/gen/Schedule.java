/*
 * Holds one schedule record spanning a start id and an end id within a category, with an int
 * priority and three text fields for label, note and code.
 */
package app.database.gen;

public class Schedule {

    private Long startId;
    private Long endId;
    private Long categoryId;
    /**
     * priority is a primitive int, so a Schedule built with the no-argument constructor reads
     * priority 0.
     */
    private int priority;
    private String label;
    private String note;
    private String code;


    /**
     * Stores all seven arguments as given; nothing checks that startId and endId differ or are
     * ordered, and either may be null because both are boxed Long.
     */
    public Schedule(Long startId, Long endId, Long categoryId, int priority, String label, String note, String code) {
        this.startId = startId;
        this.endId = endId;
        this.categoryId = categoryId;
        this.priority = priority;
        this.label = label;
        this.note = note;
        this.code = code;
    }

    public Long getEndId() {
        return endId;
    }

    public Long getStartId() {
        return startId;
    }

    public String getCode() {
        return code;
    }

    public int getPriority() {
        return priority;
    }

    public String getNote() {
        return note;
    }

    public String getLabel() {
        return label;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setEndId(Long endId) {
        this.endId = endId;
    }

    public void setStartId(Long startId) {
        this.startId = startId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Schedule() {
    }

}
