/*
 * Holds nineteen values: three nullable Long identifiers, int geometry and display values, long
 * times, and int frame counts, each with a matching getter and setter. Values go in all at once
 * through the full constructor, or one at a time through setters after the empty constructor. No
 * method reads or checks another field, so setter calls can come in any order and give the same
 * state.
 */
package app.database.gen;

public class AnimationRecord {

    /**
     * The three identifiers are boxed Long and may be null. Unboxing a null one, as in long id =
     * getOwnerId(), throws NullPointerException.
     */
    private Long ownerId;
    private Long parentId;
    private Long groupId;
    /**
     * Every field from width to fps is a primitive, so an instance built by the empty constructor
     * reports 0 for each, never null. A zero here cannot be told apart from a value that was
     * deliberately set to zero.
     */
    private int width;
    private int height;
    private long createdAt;
    private long updatedAt;
    private int depth;
    private int x;
    private int y;
    private int z;
    private int rotation;
    private int scale;
    private int opacity;
    private int zIndex;
    private long startTime;
    private long endTime;
    private int frames;
    private int fps;

    /**
     * Each argument is stored in its field with no checks. The sixteen parameters after groupId
     * are all int or long, so swapping two of them, say x and y, still compiles and only shows up
     * in the stored values. Keep width before height, as in new AnimationRecord(1L, null, null,
     * 640, 480, ...).
     */
    public AnimationRecord(Long ownerId, Long parentId, Long groupId, int width,
            int height, long createdAt, long updatedAt, int depth, int x, int y,
            int z, int rotation, int scale, int opacity, int zIndex,
            long startTime, long endTime, int frames, int fps) {
        this.ownerId = ownerId;
        this.parentId = parentId;
        this.groupId = groupId;
        this.width = width;
        this.height = height;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.depth = depth;
        this.x = x;
        this.y = y;
        this.z = z;
        this.rotation = rotation;
        this.scale = scale;
        this.opacity = opacity;
        this.zIndex = zIndex;
        this.startTime = startTime;
        this.endTime = endTime;
        this.frames = frames;
        this.fps = fps;
    }

    /**
     * Leaves the Long identifiers null and every numeric field 0 until the setters fill them.
     */
    public AnimationRecord() {
    }

    public void setFrames(int frames) {
        this.frames = frames;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setZ(int z) {
        this.z = z;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public Long getParentId() {
        return this.parentId;
    }

    public int getDepth() {
        return this.depth;
    }

    public int getWidth() {
        return this.width;
    }

    public int getRotation() {
        return this.rotation;
    }

    public int getOpacity() {
        return this.opacity;
    }

    public int getFrames() {
        return this.frames;
    }

    public int getY() {
        return this.y;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public int getX() {
        return this.x;
    }

    public int getHeight() {
        return this.height;
    }

    public int getScale() {
        return this.scale;
    }

    public int getZIndex() {
        return this.zIndex;
    }

    public int getFps() {
        return this.fps;
    }

    public int getZ() {
        return this.z;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public Long getGroupId() {
        return this.groupId;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }
}
