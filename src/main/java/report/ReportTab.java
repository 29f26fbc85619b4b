package report;

/**
 * The four tabs of the finished-cost report: construction parts and phases, each at its first and
 * second level. The code is what the screens pass in extras and routes, and what the server is
 * sent as the report type.
 */
public enum ReportTab {
    AJZA1(1),
    AJZA2(2),
    MARHALE1(3),
    MARHALE2(4);

    private final int code;

    ReportTab(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return code;
    }

    /** The tab with this code; an unknown code gives the first tab. */
    public static ReportTab fromCode(int code) {
        for (ReportTab tab : values()) {
            if (tab.code == code) {
                return tab;
            }
        }
        return AJZA1;
    }
}
