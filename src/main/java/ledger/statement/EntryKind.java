/*
 * Tags each ledger entry with its source: PARDAKHT for payment records, DARYAFT for receipt
 * records.
 */
package ledger.statement;

public enum EntryKind {
    PARDAKHT(1), DARYAFT(2);

    private int code;

    EntryKind(int code) {
        this.code = code;
    }
}
