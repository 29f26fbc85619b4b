package listing;

/**
 * Row kinds of the project members screen.
 */
public enum ItemViewType {
    ITEM_ACTIVE(0),
    ITEM_HEADER_PENDONG(1),
    ITEM_PENDING(2),
    ITEM_HEADER_INACTIVE(3),
    ITEM_INACTIVE(4);

    private int code;

    ItemViewType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
