package sms.parser;

import app.model.type.Bank;

/**
 * قالب پیامک بانکی
 * «وظیفه: تبدیل Template → ParsedTransaction»
 */
public class SmsTemplate {

    /**
     * بانک این Template
     */
    private Bank bank;


    /**
     * قالب پیامک
     */
    private String body;


    /**
     * شماره حساب
     */
    private AccountNumberToken accountNumber;

    /**
     * مبلغ تراکنش
     */
    private AmountToken amount;

    /**
     * ساعت تراکنش
     */
    private TimeToken time;

    /**
     * تاریخ پیامک
     */
    private DateToken date;


    /**
     * A token must be non-null whenever its name appears in the body. Otherwise the template
     * yields no transaction.
     */
    public AccountNumberToken getAccountNumber() {
        return accountNumber;
    }

    public AmountToken getAmount() {
        return amount;
    }

    public DateToken getDate() {
        return date;
    }

    /**
     * An empty or null body makes parseTransaction skip this template.
     */
    public String getBody() {
        return body;
    }

    public TimeToken getTime() {
        return time;
    }

    /**
     * Every match reads getBank().getValue(), so a template without a bank yields no transaction.
     */
    public Bank getBank() {
        return bank;
    }


    public void setAccountNumber(AccountNumberToken accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(AmountToken amount) {
        this.amount = amount;
    }

    public void setDate(DateToken date) {
        this.date = date;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setTime(TimeToken time) {
        this.time = time;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }
}
