package enums;

/**
 * Kind of a default source for a bank account's SMS transactions, stored by name in Room.
 */
public enum AccountType {
    BANK_ACCOUNT,
    FUND
}
