package adapter;

/**
 * Row kinds of the petty cash screen.
 */
public enum ItemViewType {
    INFO_TANKHAH(0),
    KHOLASE(1),
    HEADER_FILTER(2),
    HEADER_PARDAKHT(3),
    ITEM_PARDAKHT(4),
    HEADER_DARYAFT(5),
    ITEM_DARYAFT(6);

    private int type;

    ItemViewType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
