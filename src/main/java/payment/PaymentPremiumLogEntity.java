/*
 * Carries one premium payment record as plain fields. Setters use the field names, but many
 * getters use other names, so the same value is set under one name and read under another. Some
 * getters are aliases that return the same field. The amounts are stored as given and never
 * computed from one another.
 */
package payment;

import app.database.gen.TaskRecord;
import app.database.gen.UserProfile;
import perches.PerchesType;

/**
 * One premium payment in the project's payment history: what was bought (type, plan, users and
 * volume, period), the amounts, the codes, and whether it went through.
 */
public class PaymentPremiumLogEntity {
    private long id;
    /**
     * Written with setType and read with getPerchesType.
     */
    private PerchesType type;
    /**
     * Each amount is stored as given; none is derived from the others, so they need not add up.
     */
    private long totalAmount;
    private long payableAmount;
    private long addedValueAmount;
    private long discountAmount;
    private long creditAmount;
    private long walletAmount;
    /**
     * Stored by setPromoCode and read back through getDiscountCode.
     */
    private String promoCode;
    private String projectName;
    private UserProfile project;
    /**
     * One TaskRecord reached through two getters, getTarh and getTarif, which return the same
     * object.
     */
    private TaskRecord price;
    /**
     * Set with setUserCount and read with getRange.
     */
    private int userCount;
    /**
     * Set with setVolumeSize and read with getSize.
     */
    private long volumeSize;
    private String payedDate;
    /**
     * ContactInfo.fromCode maps code 1 to SUCCESS and any other code, for example 0 or 2, to
     * ERROR; this field is null until setStatus is called.
     */
    private ContactInfo status;
    private Long transactionId;
    /**
     * bankTraceNumber and traceNumber are different codes; getBankCode reads the first and
     * getCodeMapsa reads the second, so keep them apart when filling.
     */
    private String bankTraceNumber;
    private String traceNumber;
    private String startDate;
    private String endDate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public PerchesType getPerchesType() {
        return type;
    }

    public void setType(PerchesType type) {
        this.type = type;
    }

    /**
     * Returns totalAmount, not the payable figure; getPaidAmount returns payableAmount.
     */
    public long getAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public long getPaidAmount() {
        return payableAmount;
    }

    public void setPayableAmount(long payableAmount) {
        this.payableAmount = payableAmount;
    }

    /**
     * Returns addedValueAmount.
     */
    public long getExtraAmount() {
        return addedValueAmount;
    }

    public void setAddedValueAmount(long addedValueAmount) {
        this.addedValueAmount = addedValueAmount;
    }

    public long getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public long getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(long creditAmount) {
        this.creditAmount = creditAmount;
    }

    public long getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(long walletAmount) {
        this.walletAmount = walletAmount;
    }

    public String getDiscountCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getProjectName() {
        return projectName;
    }

    /**
     * Alias of getProjectName; both read projectName.
     */
    public String getNameProject() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /** The project row, when the server sent none only its name: null. */
    public UserProfile getProject() {
        return project;
    }

    public TaskRecord getTarh() {
        return price;
    }

    public TaskRecord getTarif() {
        return price;
    }

    public void setPrice(TaskRecord price) {
        this.price = price;
    }

    /**
     * Returns userCount.
     */
    public int getRange() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    /**
     * Returns volumeSize.
     */
    public long getSize() {
        return volumeSize;
    }

    public void setVolumeSize(long volumeSize) {
        this.volumeSize = volumeSize;
    }

    public String getPaymentDate() {
        return payedDate;
    }

    /**
     * Alias of getPaymentDate; both return the stored payedDate text.
     */
    public String getTarikhPayment() {
        return payedDate;
    }

    public void setPayedDate(String payedDate) {
        this.payedDate = payedDate;
    }

    public ContactInfo getStatus() {
        return status;
    }

    public void setStatus(ContactInfo status) {
        this.status = status;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Returns bankTraceNumber; getCodeMapsa returns traceNumber.
     */
    public String getBankCode() {
        return bankTraceNumber;
    }

    public void setBankTraceNumber(String bankTraceNumber) {
        this.bankTraceNumber = bankTraceNumber;
    }

    public String getCodeMapsa() {
        return traceNumber;
    }

    public void setTraceNumber(String traceNumber) {
        this.traceNumber = traceNumber;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
