/*
 * Room row for a bank: its id, its display name and the path to its icon.
 */
package entity;

/**
 * A bank, as stored in the Room table Bank.
 */
public class Bank {

    private Long id;
    private String name;
    /**
     * Holds a path string, not the icon image itself.
     */
    private String pathIcon;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPathIcon() {
        return pathIcon;
    }

    public void setPathIcon(String pathIcon) {
        this.pathIcon = pathIcon;
    }
}
