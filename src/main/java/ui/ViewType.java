package ui;

/**
 * Row kinds of the default-source list: the info header and the selectable items.
 */
public enum ViewType {
    INFO(0),
    ITEM(1);

    private final int value;

    ViewType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
