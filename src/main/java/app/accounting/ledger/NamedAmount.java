/*
 * Pairs a text label with a long amount; both are fixed at construction and only read afterwards.
 */
package app.accounting.ledger;

public class NamedAmount {
private String label;
private long amount;

    public NamedAmount(String label, long amount) {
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
