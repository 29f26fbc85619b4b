package ui;

/**
 * Row kinds of the contacts list.
 */
public enum RowType {
    ITEM(0),
    ALPHABET(1),
    GROUP(2),
    SELECT_MOKHATABIN(3);

    private final int value;

    RowType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
