/*
 * Enum with one constant, ITEM, whose getCode returns 0.
 */
package app.enums;

public enum ItemKind {
    ITEM(0);

    private int code;

    ItemKind(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
