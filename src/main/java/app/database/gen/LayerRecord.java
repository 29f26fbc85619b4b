/*
 * Holds two nullable Long identifiers, int rank and depth, visible and archived flags, a label and
 * a nullable Long revision. Each is read and written through plain accessors with no checks and no
 * derived values.
 */
package app.database.gen;

public class LayerRecord {

    private Long ownerId;
    private Long parentId;
    /**
     * rank and depth are primitives, so they read 0 when never set, while revision is boxed and
     * reads null. Code that unboxes getRevision() has to handle null first.
     */
    private int rank;
    private int depth;
    /**
     * visible and archived are independent flags; nothing here stops both from being true at once.
     */
    private boolean visible;
    private boolean archived;
    private String label;
    private Long revision;

    /**
     * Stores all eight values as passed. rank and depth are adjacent ints, so the compiler cannot
     * catch a swap, and the order in callers matters.
     */
    public LayerRecord(Long ownerId, Long parentId, int rank, int depth,
            boolean visible, boolean archived, String label, Long revision) {
        this.ownerId = ownerId;
        this.parentId = parentId;
        this.rank = rank;
        this.depth = depth;
        this.visible = visible;
        this.archived = archived;
        this.label = label;
        this.revision = revision;
    }

    public LayerRecord() {
    }

    public boolean getArchived() {
        return this.archived;
    }

    public String getLabel() {
        return this.label;
    }

    public Long getRevision() {
        return this.revision;
    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public int getDepth() {
        return this.depth;
    }

    public int getRank() {
        return this.rank;
    }

    public boolean getVisible() {
        return this.visible;
    }

    public Long getParentId() {
        return this.parentId;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRevision(Long revision) {
        this.revision = revision;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
