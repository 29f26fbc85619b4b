package app.model.type;

/**
 * Direction of a bank SMS transaction: money paid out of the account or received into it.
 * Stored in Room as its value (see converter.Converters).
 */
public enum Bank {
    PAYMENT(1),
    RECEIVE(2);

    private int value;

    private Bank(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static Bank fromCode(int value) {
        for (Bank bank : values()) {
            if (bank.value == value) {
                return bank;
            }
        }
        return null;
    }
}
