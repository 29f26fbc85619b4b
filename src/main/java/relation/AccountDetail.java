/*
 * Pairs one parsed transaction with one bank account through plain setters; both start as null,
 * and the only link between them is being stored side by side.
 */
package relation;

import entity.BankAccount;
import entity.ParsedTransaction;

/**
 * An SMS transaction together with its bank account.
 */
public class AccountDetail {

    private ParsedTransaction transaction;
    private BankAccount bankAccount;

    public ParsedTransaction getTransaction() {
        return transaction;
    }

    public void setTransaction(ParsedTransaction transaction) {
        this.transaction = transaction;
    }

    public BankAccount getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(BankAccount bankAccount) {
        this.bankAccount = bankAccount;
    }
}
