/*
 * Room row for one transaction read from a bank SMS: its amount, its date as text, the transaction
 * type, the bank account it belongs to and its creation time.
 */
package entity;

import app.model.type.Bank;

/**
 * A transaction read from a bank SMS, as stored in the Room table SMSTransaction.
 */
public class ParsedTransaction {

    private Long id;
    /**
     * Primitive long, so an unset amount reads as 0 instead of null, unlike the Long ids.
     */
    private long amount;
    private String date;
    /**
     * This is app.model.type.Bank, the transaction type, not entity.Bank; Converters stores it as
     * its integer value and reads it back with fromCode.
     */
    private Bank transactionType;
    private Long bankAccountId;
    private String createAt;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Bank getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(Bank transactionType) {
        this.transactionType = transactionType;
    }

    public Long getBankAccountId() {
        return bankAccountId;
    }

    public void setBankAccountId(Long bankAccountId) {
        this.bankAccountId = bankAccountId;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }
}
