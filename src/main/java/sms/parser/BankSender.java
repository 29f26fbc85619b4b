/*
 * Pairs a sender text with a bank; filterByBank takes the bank of the first pair whose text
 * appears in the SMS body.
 */
package sms.parser;

import app.model.type.Bank;

public class BankSender  {

    private Bank bank;
    private String sender;

    public Bank getBank() {
        return bank;
    }

    public String getSender() {
        return sender;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
