/*
 * A single row kind, ITEM, whose getValue gives view type 0.
 */
package enums;

public enum ViewType {
    ITEM(0);

    private int value;

    ViewType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
