/*
 * Pairs a display label with a total amount; only code in the same package can construct one.
 */
package ledger.statement;

public class LedgerTotal {
    private String label;
    private long amount;

    LedgerTotal(String label, long amount) {
        this.label = label;
        this.amount = amount;
    }

    public long getAmount() {
        return amount;
    }

    public String getLabel() {
        return label;
    }
}
