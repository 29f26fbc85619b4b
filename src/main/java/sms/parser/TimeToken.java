/*
 * Holds the text that SmsParser puts in place of tTime in a template body.
 */
package sms.parser;

public class TimeToken {
    private String value;

    public TimeToken(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
