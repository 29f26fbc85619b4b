/*
 * Seven row kinds numbered 0 to 6 in declaration order, so getValue equals ordinal() for each of
 * them.
 */
package model;

/**
 * Row kinds of the project list.
 */
public enum ItemViewType {
    ITEM(0),
    CURRENT_ITEM(1),
    HEADER_SAIER_ITEM(2),
    ADD(3),
    HEADER_Archive_list(4),
    EMPTY_ARCHIVE(5),
    ITEM_ARCHIVE(6);

    private int value;

    ItemViewType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
