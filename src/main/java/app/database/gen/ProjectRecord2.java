/*
 * Holds three nullable Long identifiers, an int priority, five nullable Long time values, a
 * primitive long budget, a nullable Long cost and a reason string. The full constructor or the
 * setters fill it, and the getters return fields as stored. Nothing relates the time values to
 * each other, so an endedAt earlier than startedAt is kept as it is.
 */
package app.database.gen;

public class ProjectRecord2 {

    private Long userId;
    private Long teamId;
    private Long orgId;
    private int priority;
    /**
     * The five time fields are boxed, so null marks one that was never given, unlike budget, which
     * reads 0.
     */
    private Long startedAt;
    private Long endedAt;
    private Long closedAt;
    private Long openedAt;
    private Long dueAt;
    /**
     * budget is long but cost is Long. An expression such as getBudget() - getCost() unboxes cost
     * and throws NullPointerException when cost is null.
     */
    private long budget;
    private Long cost;
    private String reason;

    /**
     * Eleven of the twelve parameters are numeric, and the five time values are Long in a row. A
     * misplaced argument, such as dueAt and openedAt swapped, compiles and is stored silently.
     */
    public ProjectRecord2(Long userId, Long teamId, Long orgId, int priority,
            Long startedAt, Long endedAt, Long closedAt, Long openedAt,
            Long dueAt, long budget, Long cost, String reason) {
        this.userId = userId;
        this.teamId = teamId;
        this.orgId = orgId;
        this.priority = priority;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.closedAt = closedAt;
        this.openedAt = openedAt;
        this.dueAt = dueAt;
        this.budget = budget;
        this.cost = cost;
        this.reason = reason;
    }

    public ProjectRecord2() {
    }

    public Long getOpenedAt() {
        return this.openedAt;
    }

    public Long getDueAt() {
        return this.dueAt;
    }

    public long getBudget() {
        return this.budget;
    }

    public Long getEndedAt() {
        return this.endedAt;
    }

    public Long getClosedAt() {
        return this.closedAt;
    }

    public Long getCost() {
        return this.cost;
    }

    public Long getStartedAt() {
        return this.startedAt;
    }

    public int getPriority() {
        return this.priority;
    }

    public Long getTeamId() {
        return this.teamId;
    }

    public Long getUserId() {
        return this.userId;
    }

    public String getReason() {
        return this.reason;
    }

    public Long getOrgId() {
        return this.orgId;
    }

    public void setOpenedAt(Long openedAt) {
        this.openedAt = openedAt;
    }

    public void setDueAt(Long dueAt) {
        this.dueAt = dueAt;
    }

    public void setBudget(long budget) {
        this.budget = budget;
    }

    public void setEndedAt(Long endedAt) {
        this.endedAt = endedAt;
    }

    public void setClosedAt(Long closedAt) {
        this.closedAt = closedAt;
    }

    public void setCost(Long cost) {
        this.cost = cost;
    }

    public void setStartedAt(Long startedAt) {
        this.startedAt = startedAt;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

}
