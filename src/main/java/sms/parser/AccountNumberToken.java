/*
 * Holds the text that SmsParser puts in place of tAccountNumber in a template body.
 */
package sms.parser;

public class AccountNumberToken {
    private String value;

    public AccountNumberToken(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
