/*
 * Single-value enum; ITEM carries the integer code 0, returned by getCode.
 */
package app.model.type;

public enum ItemType {
    ITEM(0);

    private int code;

    private ItemType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
