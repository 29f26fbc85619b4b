/*
 * A mutable holder whose setters and getters pair up field by field. Several getters are named
 * differently from their fields, so a caller has to match each getter to the setter that filled
 * it. No value is checked or derived.
 */
package announcement;

/**
 * An announcement from the server: title, body (getBody; getMessage gives the summary), images,
 * an optional button (name and link), an external link (getUrl) and whether it was read.
 */
public class AnnouncementEntity {
    /**
     * A primitive, so an entity whose id was never set reads as 0 rather than null.
     */
    private long id;
    private String externalLink;
    /**
     * Kept apart from externalLink; nothing here ties this flag to whether a link was set.
     */
    private boolean linkExternal;
    private String imagePath;
    private String gifPath;
    private String iconPath;
    private String summary;
    private String title;
    private String text;
    private String buttonName;
    private String buttonLink;
    /**
     * False until setReadState is called, so a newly built entity reads as unread.
     */
    private boolean readState;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns the value given to setExternalLink.
     */
    public String getUrl() {
        return externalLink;
    }

    public void setExternalLink(String externalLink) {
        this.externalLink = externalLink;
    }

    public boolean isLinkExternal() {
        return linkExternal;
    }

    public void setLinkExternal(boolean linkExternal) {
        this.linkExternal = linkExternal;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getGifPath() {
        return gifPath;
    }

    public void setGifPath(String gifPath) {
        this.gifPath = gifPath;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getMessage() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns the value given to setButtonName.
     */
    public String getButtonText() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    /**
     * Returns the value given to setButtonLink; it is separate from the external link that getUrl
     * returns.
     */
    public String getButtonLink() {
        return buttonLink;
    }

    public void setButtonLink(String buttonLink) {
        this.buttonLink = buttonLink;
    }

    public boolean isRead() {
        return readState;
    }

    public void setReadState(boolean readState) {
        this.readState = readState;
    }
}
