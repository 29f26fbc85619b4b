package context;

/**
 * An advertisement notice; its link opens in the browser.
 */
public class NotificationTablighatEntity extends NotificationEntity {
    private String link;

    public String getUrl() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
