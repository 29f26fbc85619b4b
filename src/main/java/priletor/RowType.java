/*
 * Two row kinds, each fixed to an int code that getCode returns.
 */
package priletor;

public enum RowType {
    HEADER(0), ITEM(1);

    RowType(int code) {
        this.code = code;
    }

    private int code;

    public int getCode() {
        return code;
    }


}
