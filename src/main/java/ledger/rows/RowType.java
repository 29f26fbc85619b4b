/*
 * Two row kinds, HEADER and ITEM, each bound to a fixed integer code.
 */
package ledger.rows;

public enum RowType {
    HEADER(1), ITEM(2);

    private int code;

    RowType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
