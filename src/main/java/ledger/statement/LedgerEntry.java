/*
 * Holds one statement row built by AccountLedger. It carries the entry kind and the record it came
 * from: a payment ConnectionRecord for PARDAKHT or a ProjectRecord for DARYAFT, the other being
 * null. It also keeps an optional cheque, the effective date, party, description, signed amount
 * and a checked flag. All fields are set once in the constructor and only read afterwards, and
 * AccountLedger's comparators and sums work through the getters.
 */
package ledger.statement;

import app.database.gen.ConnectionRecord;
import app.database.gen.Member;
import app.database.gen.ProjectRecord;

public class LedgerEntry {
    private Long id;
    private EntryKind kind;
    private ConnectionRecord payment;
    private ProjectRecord transaction;
    private Member cheque;
    /**
     * Effective date text; may be null, and the date comparators place null dates first when
     * ascending and last when descending.
     */
    private String date;
    private String party;
    private String description;
    /**
     * Signed: positive for receipts and negative for payments.
     */
    private long amount;
    /**
     * Copied from the receipt's isSynced or the payment's getHidden value.
     */
    private boolean checked;

    public LedgerEntry(Long id,
                       EntryKind kind,
                       ConnectionRecord payment,
                       ProjectRecord transaction,
                       Member cheque,
                       String date,
                       String party,
                       String description,
                       long amount,
                       boolean checked) {
        this.id = id;
        this.kind = kind;
        this.payment = payment;
        this.transaction = transaction;
        this.cheque = cheque;
        this.date = date;
        this.party = party;
        this.description = description;
        this.amount = amount;
        this.checked = checked;
    }

    public String getParty() {
        return party;
    }

    public ProjectRecord getTransaction() {
        return transaction;
    }

    public long getAmount() {
        return amount;
    }

    public ConnectionRecord getPayment() {
        return payment;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public EntryKind getKind() {
        return kind;
    }

    public boolean isChecked() {
        return checked;
    }
}
