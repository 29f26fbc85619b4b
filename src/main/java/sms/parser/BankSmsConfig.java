package sms.parser;

import entity.Bank;

import java.util.ArrayList;
import java.util.List;

/**
 * کانفیگ SMS مربوط به یک بانک
 */
public class BankSmsConfig {


    /**
     * حساب بانکی مربوط به این کانفیگ
     */
    private Bank account;

    /**
     * متن‌های فرستنده داخل پیامک و بانک متناظر هر کدام (BankSender)
     */
    private List results = new ArrayList<>();

    /**
     * شماره‌های فرستنده پیامک
     */
    private List patterns;

    /**
     * قالب‌های پیامک (Template)
     */
    private List<SmsTemplate> matches = new ArrayList<>();


    public Bank getAccount() {
        return account;
    }

    /**
     * Order matters here: filterByBank uses the first sender text that occurs in the body.
     */
    public List getResults() {
        return results;
    }

    /**
     * The field is never initialized here. findSenderConfig and queryInbox both call it, so it
     * must be set first.
     */
    public List getPatterns() {
        return patterns;
    }

    /**
     * Templates are tried in list order. When several match, pickTransaction keeps the earliest
     * one.
     */
    public List<SmsTemplate> getMatches() {
        return matches;
    }


    public void setAccount(Bank account) {
        this.account = account;
    }

    public void setResults(List results) {
        this.results = results;
    }

    public void setPatterns(List patterns) {
        this.patterns = patterns;
    }

    public void setMatches(List<SmsTemplate> matches) {
        this.matches = matches;
    }
}
