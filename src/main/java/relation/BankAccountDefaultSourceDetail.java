package relation;

import entity.BankAccount;
import entity.BankAccountDefaultSource;

/**
 * A bank account's default source together with the bank account.
 */
public class BankAccountDefaultSourceDetail {

    public BankAccountDefaultSource source;
    public BankAccount bankAccount;

    public BankAccountDefaultSource getSource() {
        return source;
    }
}
