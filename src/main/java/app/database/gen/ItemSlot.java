/*
 * Plain data holder that DaoContainer registers with the DetailForoshVahed DAO, made of three Long
 * references and two Integer codes. All five fields are boxed, so each one may be null. The full
 * constructor takes values in declaration order.
 */
package app.database.gen;

public class ItemSlot {
    private Long itemId;
    private Long groupId;
    private Long ratingId;
    private Integer startCode;
    private Integer endCode;

    public ItemSlot(Long itemId, Long groupId, Long ratingId, Integer startCode, Integer endCode) {
        this.itemId = itemId;
        this.groupId = groupId;
        this.ratingId = ratingId;
        this.startCode = startCode;
        this.endCode = endCode;
    }

    public Long getRatingId() {
        return ratingId;
    }

    public Integer getEndCode() {
        return endCode;
    }

    public Long getGroupId() {
        return groupId;
    }

    public Long getItemId() {
        return itemId;
    }

    public Integer getStartCode() {
        return startCode;
    }

    public void setRatingId(Long ratingId) {
        this.ratingId = ratingId;
    }

    public void setEndCode(Integer endCode) {
        this.endCode = endCode;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public void setStartCode(Integer startCode) {
        this.startCode = startCode;
    }

    /**
     * Leaves all five fields null; callers set each value they need through the setters.
     */
    public ItemSlot() {
    }
}
