package entity;

/**
 * Whether a bank account is shown for a project member, as stored in the Room table BankAccountProjectUser.
 */
public class BankAccountProjectUser {

    private Long id;
    private Long bankAccountId;
    private Long projectUserId;
    private boolean show;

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

    public boolean isShow() {
        return show;
    }

    public void setIsShow(boolean show) {
        this.show = show;
    }
}
