package adapter;

/**
 * Row kinds of the petty cash filter screen and of the report download list.
 */
public enum ViewType {
    FILTER(0),
    HEADER_PARDAKHT(1),
    ITEM_PARDAKHT(2),
    HEADER_DARYAFT(3),
    ITEM_DARYAFT(4),
    HINT(5),
    READY_DOWNLOAD(6),
    CREATING(7);

    private int value;

    ViewType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
