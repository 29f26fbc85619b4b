/*
 * Two row kinds, header and item, carrying fixed indexes 0 and 1 read through getIndex.
 */
package app.accounting2;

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
