/*
 * Holds sixteen values: six nullable Long numbers, two nullable Integer counts, a primitive stamp
 * and port, three strings and three boolean flags, each with a getter and a setter. It is filled
 * by the full constructor, or by setters after the empty one. No member validates a value or
 * derives one from another, so host, path and port stay separate fields and are never joined.
 */
package app.database.gen;

public class ConnectionRecord {

    private Long ownerId;
    private Long parentId;
    private Long groupId;
    /**
     * sizeLimit and rank are boxed, like version below, so null is a legal state distinct from 0.
     */
    private Long sizeLimit;
    private Long rank;
    /**
     * count and retries are Integer while port is int. After the empty constructor, count and
     * retries read null but port reads 0.
     */
    private Integer count;
    private Long version;
    /**
     * stamp is a primitive long, unlike the boxed Long fields, so it starts at 0 rather than null.
     */
    private long stamp;
    private String host;
    private String path;
    private int port;
    private Integer retries;
    /**
     * The three flags start as false. Their accessors use the get prefix, as in getSecure(), not
     * isSecure().
     */
    private boolean secure;
    private boolean enabled;
    private boolean hidden;
    private String region;

    /**
     * The first five parameters are Long, and a sixth Long, version, follows count. Passing rank
     * where sizeLimit belongs therefore compiles without complaint, so keep callers in exactly
     * this order.
     */
    public ConnectionRecord(Long ownerId, Long parentId, Long groupId,
            Long sizeLimit, Long rank, Integer count, Long version,
            long stamp, String host, String path, int port, Integer retries,
            boolean secure, boolean enabled, boolean hidden, String region) {
        this.ownerId = ownerId;
        this.parentId = parentId;
        this.groupId = groupId;
        this.sizeLimit = sizeLimit;
        this.rank = rank;
        this.count = count;
        this.version = version;
        this.stamp = stamp;
        this.host = host;
        this.path = path;
        this.port = port;
        this.retries = retries;
        this.secure = secure;
        this.enabled = enabled;
        this.hidden = hidden;
        this.region = region;
    }

    /**
     * Starts with every reference field null, port and stamp at 0, and all flags false.
     */
    public ConnectionRecord() {
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setRank(Long rank) {
        this.rank = rank;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getSizeLimit() {
        return this.sizeLimit;
    }

    public String getRegion() {
        return this.region;
    }

    public boolean getHidden() {
        return this.hidden;
    }

    public boolean getSecure() {
        return this.secure;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public long getStamp() {
        return this.stamp;
    }

    public Integer getCount() {
        return this.count;
    }

    public Long getVersion() {
        return this.version;
    }

    public Integer getRetries() {
        return this.retries;
    }

    public int getPort() {
        return this.port;
    }

    public Long getParentId() {
        return this.parentId;
    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public String getHost() {
        return this.host;
    }

    public Long getRank() {
        return this.rank;
    }

    public String getPath() {
        return this.path;
    }

    public Long getGroupId() {
        return this.groupId;
    }

    public void setSizeLimit(Long sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStamp(long stamp) {
        this.stamp = stamp;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public void setRetries(Integer retries) {
        this.retries = retries;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
