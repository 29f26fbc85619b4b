/*
 * Two flow directions, each carrying a fixed integer code: 1 or 2.
 */
package app.accounting;

public enum FlowDirection {

    DARAMADI(1),
    KAHANDE(2);

    private int code;

    FlowDirection(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
