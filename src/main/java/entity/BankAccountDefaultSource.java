/*
 * Room row that ties a bank account and a project member to a default booking source. The type
 * field says whether that source is a bank account or a fund. The source is stored both as an id
 * and as display text.
 */
package entity;

import enums.AccountType;

/**
 * The default source that a bank account's SMS transactions are booked against, as stored in the Room table BankAccountDefaultSource.
 */
public class BankAccountDefaultSource {

    private Long id;
    private Long bankAccountId;
    /**
     * Together with bankAccountId, this selects the row: the same account can have one default per
     * project member.
     */
    private Long projectUserId;
    /**
     * BANK_ACCOUNT or FUND, stored by name; it says which kind of record idDefaultSource points
     * to.
     */
    private AccountType type;
    private Long idDefaultSource;
    /**
     * Display text stored next to idDefaultSource. The two fields are set separately, so changing
     * one does not update the other.
     */
    private String textDefaultSource;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBankAccountId() {
        return bankAccountId;
    }

    public void setBankAccountId(Long bankAccountId) {
        this.bankAccountId = bankAccountId;
    }

    public Long getProjectUserId() {
        return projectUserId;
    }

    public void setProjectUserId(Long projectUserId) {
        this.projectUserId = projectUserId;
    }

    public AccountType getType() {
        return type;
    }

    public void setType(AccountType type) {
        this.type = type;
    }

    public Long getIdDefaultSource() {
        return idDefaultSource;
    }

    public void setIdDefaultSource(Long idDefaultSource) {
        this.idDefaultSource = idDefaultSource;
    }

    public String getTextDefaultSource() {
        return textDefaultSource;
    }

    public void setTextDefaultSource(String textDefaultSource) {
        this.textDefaultSource = textDefaultSource;
    }
}
