/*
 * Two transaction directions, each with an integer code of 1 or 2.
 */
package app.domain;

public enum TransactionDirection {
    PARDAKHT(1), DARYAFT(2);

    private int code;

    TransactionDirection(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
