package relation;

import entity.BankAccount;
import entity.BankAccountProjectUser;

/**
 * A bank account's visibility for a project member together with the bank account.
 */
public class BankAccountProjectUserDetail {

    public BankAccountProjectUser bankAccountProjectUser;
    public BankAccount bankAccount;

    public BankAccountProjectUser getSetting() {
        return bankAccountProjectUser;
    }
}
