/*
 * A single row kind, ITEM, carrying the int code 0.
 */
package app.recycler;

public enum ItemViewType {
    ITEM(0);

    private int code;

    ItemViewType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
