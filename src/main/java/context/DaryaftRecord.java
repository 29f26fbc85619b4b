/*
 * Holds one review row. kind decides which of payment and receipt the row refers to. amount keeps
 * its sign as set.
 */
package context;

import app.database.gen.ConnectionRecord;
import app.database.gen.ProjectRecord;
import app.domain.TransactionKind;

/**
 * One row of the finished-cost review: a payment, a receipt or the work total, with its date,
 * description, signed amount and whether it has an attachment mark.
 */
public class DaryaftRecord {
    private TransactionKind kind;
    private String date;
    private boolean marked;
    private String description;
    /**
     * Null until setPayment is called. The same holds for receipt below, so a row built without
     * either getter being set returns null from both.
     */
    private ConnectionRecord payment;
    private ProjectRecord receipt;
    /**
     * A long, so the sign and size of the amount come unchanged from the caller. No rounding or
     * scaling is done here.
     */
    private long amount;

    public TransactionKind getKind() {
        return kind;
    }

    public void setKind(TransactionKind kind) {
        this.kind = kind;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * False until setMarked(true) is called.
     */
    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ConnectionRecord getPayment() {
        return payment;
    }

    public void setPayment(ConnectionRecord payment) {
        this.payment = payment;
    }

    public ProjectRecord getReceipt() {
        return receipt;
    }

    public void setReceipt(ProjectRecord receipt) {
        this.receipt = receipt;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
