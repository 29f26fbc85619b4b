/*
 * Room row for one bank account: the bank it belongs to, its account number, whether it is active,
 * two notification switches and its creation time as text. It only carries values, each set and
 * read through a getter and setter pair.
 */
package entity;

/**
 * A bank account, as stored in the Room table BankAccount.
 */
public class BankAccount {

    private Long id;
    /**
     * Id of the owning Bank row; as a Long it is null until it is set.
     */
    private Long bankId;
    private String accountNumber;
    /**
     * Primitive booleans start false, so a new account is inactive and has notification and sound
     * off until the setters change them.
     */
    private boolean active;
    private boolean showNotification;
    private boolean playSound;
    /**
     * Creation time kept as text, in whatever format the writer stored.
     */
    private String createAt;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBankId() {
        return bankId;
    }

    public void setBankId(Long bankId) {
        this.bankId = bankId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public boolean isPlaySound() {
        return playSound;
    }

    public void setPlaySound(boolean playSound) {
        this.playSound = playSound;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }
}
