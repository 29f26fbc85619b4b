package pages;

/**
 * The two pages of the invitations screen, by their position in its view pager.
 */
public enum DavatnamePage {
    DAVTNAME(0),
    ACCEPT_REJECT(1);

    private final int position;

    DavatnamePage(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /** The page at this position, or null for a position that has no page. */
    public static DavatnamePage fromPosition(int position) {
        for (DavatnamePage page : values()) {
            if (page.position == position) {
                return page;
            }
        }
        return null;
    }
}
