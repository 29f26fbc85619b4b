/*
 * Two row kinds: getValue gives 0 for HEADER and 1 for ITEM as view types.
 */
package items;

public enum ItemViewType {
    HEADER(0),
    ITEM(1);

    private int value;

    ItemViewType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
