package converter;

import app.model.type.Bank;

/**
 * Room type converters: an SMS transaction type is stored as its integer value.
 */
public class Converters {

    public static int fromTransactionType(Bank type) {
        return type.getValue();
    }

    public static Bank toTransactionType(int value) {
        return Bank.fromCode(value);
    }
}
