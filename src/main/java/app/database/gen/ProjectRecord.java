/*
 * Plain data holder that DaoContainer registers with the Daryaft DAO. It carries nullable Long
 * references and amounts, two nullable Integer codes, two primitive int codes, a primitive
 * timestamp, three primitive flags and three Strings. Its full constructor takes arguments in an
 * order different from the field declarations, so callers must follow the parameter list rather
 * than the field list.
 */
package app.database.gen;

public class ProjectRecord {
    private Long projectId;
    private Long parentId;

    /**
     * typeCode and levelNumber are primitive ints and read 0 when never set, while countValue and
     * statusCode are boxed Integers that may be null. Code reading this record must handle both
     * kinds of default.
     */
    private int typeCode;

    private Long ownerId;
    private Integer countValue;
    private Long areaValue;
    private Integer statusCode;
    private int levelNumber;
    private String title;
    private String description;
    private Long amountValue;

    /**
     * timestamp is primitive, so a record from the no-argument constructor reports 0 here and
     * false for active, archived and synced.
     */
    private long timestamp;

    private boolean active;
    private boolean archived;
    private boolean synced;
    private Long sourceId;

    private Long unitId;
    private String note;

    /**
     * Parameter order differs from field order: the five leading Longs are projectId, parentId,
     * ownerId, sourceId and unitId, and a swap among them compiles unnoticed. typeCode and level
     * are adjacent ints, and the three booleans come in the order active, archived, synced. For
     * example, passing true, false, false marks the record active, not archived and not synced.
     */
    public ProjectRecord(Long projectId, Long parentId, Long ownerId, Long sourceId, Long unitId, Integer statusCode, Long areaValue, long timestamp, String title, String description, int typeCode,int level, Integer countValue, Long amountValue, boolean active, boolean archived, boolean synced, String note) {
        this.projectId = projectId;
        this.parentId = parentId;
        this.ownerId = ownerId;
        this.sourceId = sourceId;
        this.unitId = unitId;
        this.statusCode = statusCode;
        this.areaValue = areaValue;
        this.timestamp = timestamp;
        this.title = title;
        this.description = description;
        this.typeCode = typeCode;
        // The parameter called level is the one stored in levelNumber, which setLevelNumber and
        // getLevelNumber then read and write.
        this.levelNumber = level;
        this.countValue = countValue;
        this.amountValue = amountValue;
        this.active = active;
        this.archived = archived;
        this.synced = synced;
        this.note = note;
    }

    public void setCountValue(Integer countValue) {
        this.countValue = countValue;
    }

    public void setLevelNumber(int levelNumber) {
        this.levelNumber = levelNumber;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setAmountValue(Long amountValue) {
        this.amountValue = amountValue;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public String getNote() {
        return note;
    }

    /**
     * The three flags are independent fields; nothing in this class keeps active and archived from
     * both being true.
     */
    public boolean isSynced() {
        return synced;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isArchived() {
        return archived;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public Long getAreaValue() {
        return areaValue;
    }

    public Integer getCountValue() {
        return countValue;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public Long getParentId() {
        return parentId;
    }

    public Long getAmountValue() {
        return amountValue;
    }

    public Long getProjectId() {
        return projectId;
    }

    public String getTitle() {
        return title;
    }

    public Long getUnitId() {
        return unitId;
    }

    public String getDescription() {
        return description;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setAreaValue(Long areaValue) {
        this.areaValue = areaValue;
    }

    /**
     * Leaves every reference, code object and String null, with the primitive fields at 0 or
     * false.
     */
    public ProjectRecord() {
    }
}
