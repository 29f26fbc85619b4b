/*
 * Enum with a single constant, ITEM, carrying the integer code 0.
 */
package app.model2;

public enum ItemType {
    ITEM(0);

    private int code;

    ItemType(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
