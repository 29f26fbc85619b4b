package enums;

/**
 * Row kinds of the report and invitation lists; the adapters compare getValue with the view type
 * the presenter gives for a position.
 */
public enum ViewTypeEnum {
    FILTER(0),
    HEADER(1),
    ITEM(2),
    SUM(3);

    private final int value;

    ViewTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
