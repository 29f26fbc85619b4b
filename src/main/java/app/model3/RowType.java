/*
 * Header and item row kinds with indexes 0 and 1; a separate type from the accounting2 enum of the
 * same name.
 */
package app.model3;

public enum RowType {
    HEADER(0),
    ITEM(1);
    private int index;

    RowType(int index) {
        this.index = index;
    }
    public int getIndex() {
        return index;
    }
}
