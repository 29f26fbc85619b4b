/*
 * Converts a server-supplied SMS template description into an SmsTemplate: a bank code, a regex
 * for each of amount, account number, date and time, and the template body.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import app.model.type.Bank;

import com.google.gson.annotations.SerializedName;

import sms.parser.AccountNumberToken;
import sms.parser.AmountToken;
import sms.parser.DateToken;
import sms.parser.SmsTemplate;
import sms.parser.TimeToken;

public class TransactionTypeGsonResponse {

    @SerializedName("Type")
    private int type;

    @SerializedName("Amount")
    private RegexGsonresponse amount;

    @SerializedName("AccountNumber")
    private RegexGsonresponse accountNumber;

    @SerializedName("Date")
    private RegexGsonresponse date;

    @SerializedName("Time")
    private RegexGsonresponse time;
    /**
     * The annotation still applies to the template field, despite the blank line after it.
     */
    @SerializedName("Template")

    private String template;

    /**
     * Each RegexGsonresponse is dereferenced without a check, so a missing Amount, AccountNumber,
     * Date or Time object throws NullPointerException.
     */
    public SmsTemplate toTransactionType() {
        SmsTemplate smsTemplate = new SmsTemplate();
        smsTemplate.setBank(Bank.fromCode(type));
        smsTemplate.setAmount(new AmountToken(amount.getRegex()));
        smsTemplate.setAccountNumber(new AccountNumberToken(accountNumber.getRegex()));
        smsTemplate.setDate(new DateToken(date.getRegex()));
        smsTemplate.setTime(new TimeToken(time.getRegex()));
        smsTemplate.setBody(template);
        return smsTemplate;
    }
}
