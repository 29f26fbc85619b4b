/*
 * Holds two nullable Long identifiers, an int level, a long timeout and a kind string. Each is
 * exposed through a getter and a setter with no checks.
 */
package app.database.gen;

public class QueryRecord {

    private Long ownerId;
    private Long parentId;
    private int level;
    /**
     * timeout is a primitive long, so it reads 0 after the empty constructor. Nothing here gives
     * that zero a meaning or fixes a unit for it.
     */
    private long timeout;
    private String kind;

    public QueryRecord(Long ownerId, Long parentId, int level, long timeout,
            String kind) {
        this.ownerId = ownerId;
        this.parentId = parentId;
        this.level = level;
        this.timeout = timeout;
        this.kind = kind;
    }

    /**
     * Leaves ownerId, parentId and kind null, and level and timeout at 0.
     */
    public QueryRecord() {
    }

    public Long getParentId() {
        return this.parentId;
    }

    public long getTimeout() {
        return this.timeout;
    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public String getKind() {
        return this.kind;
    }

    public int getLevel() {
        return this.level;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
