/*
 * Holds the text that SmsParser puts in place of tAmount in a template body.
 */
package sms.parser;

public class AmountToken {
    private String value;

    public AmountToken(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
