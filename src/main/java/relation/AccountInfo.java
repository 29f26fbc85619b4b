package relation;

import entity.Bank;
import entity.BankAccount;

/**
 * A bank account together with its bank, as the bank account DAO reads them.
 */
public class AccountInfo {

    public BankAccount bankAccount;
    public Bank bank;

    public BankAccount getBankAccount() {
        return bankAccount;
    }

    public Bank getBank() {
        return bank;
    }
}
