/*
 * Holds the text that SmsParser puts in place of tDate in a template body.
 */
package sms.parser;

public class DateToken {

    private String value;

    public DateToken(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
