/*
 * Maps each account state to a fixed integer code that differs from its ordinal.
 */
package app.accounting;

public enum AccountStatus {
    ACTIVE(1),
    PENDING(2),
    INACTIVE_PENDING(4),
    INACTIVE(40);

    private int code;

    AccountStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
