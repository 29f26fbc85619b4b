package payment;

/**
 * The outcome of a premium payment as the server's status code gives it: 1 is a payment that went
 * through, any other code one that did not.
 */
public enum ContactInfo {
    SUCCESS, ERROR;

    public static ContactInfo fromCode(int code) {
        return code == 1 ? SUCCESS : ERROR;
    }
}
