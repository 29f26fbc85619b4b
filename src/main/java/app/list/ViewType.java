/*
 * Two list row kinds with fixed int codes: ITEM is 0 and ADD is 1.
 */
package app.list;

public enum ViewType {
    ITEM(0),
    ADD(1);

    private int value;

    ViewType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
