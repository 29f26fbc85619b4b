package context;

/**
 * A feedback topic of the server's list: its title and icon link.
 */
public class MozoBazkhordEntity {
    private long id;
    private String mozo;
    private String link;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return mozo;
    }

    public void setMozo(String mozo) {
        this.mozo = mozo;
    }

    public String getIcon() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
