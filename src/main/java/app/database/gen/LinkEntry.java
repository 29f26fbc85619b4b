/*
 * Plain data holder that DaoContainer registers with the Image DAO. It has two nullable Long
 * references, two primitive ints and two Strings. The six-argument constructor assigns them in
 * declaration order.
 */
package app.database.gen;

public class LinkEntry {
    private Long baseId;
    private int kindCode;
    private Long linkId;
    private int sortOrder;
    private String titleText;
    private String bodyText;

    /**
     * Arguments are stored as given with no checks: kindCode and sortOrder accept any int, and
     * either String may be null.
     */
    public LinkEntry(Long baseId, int kindCode, Long linkId, int sortOrder, String titleText, String bodyText) {
        this.baseId = baseId;
        this.kindCode = kindCode;
        this.linkId = linkId;
        this.sortOrder = sortOrder;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    public Long getLinkId() {
        return linkId;
    }

    public int getKindCode() {
        return kindCode;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getBodyText() {
        return bodyText;
    }

    public Long getBaseId() {
        return baseId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setLinkId(Long linkId) {
        this.linkId = linkId;
    }

    public void setKindCode(int kindCode) {
        this.kindCode = kindCode;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }

    public void setBaseId(Long baseId) {
        this.baseId = baseId;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * An instance built this way has null references and texts, and 0 for kindCode and sortOrder,
     * until its setters are called.
     */
    public LinkEntry() {
    }
}
