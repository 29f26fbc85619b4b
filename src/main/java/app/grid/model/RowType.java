/*
 * Row kinds, each paired with a fixed integer: HEADER is 2, ITEM is 3.
 */
package app.grid.model;

public enum RowType {
    HEADER(2),
    ITEM(3);

    private int value;

    private RowType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
