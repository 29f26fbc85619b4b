/*
 * Carries one pricing answer as plain fields, each with a getter and a setter, and does no
 * arithmetic of its own: each amount is stored exactly as set, unset amounts stay zero and unset
 * texts stay null. Some accessors read a field under another name, so a getter and the setter that
 * fills it don't always share a stem.
 */
package premium;

/**
 * The server's price for the chosen plan: total, added value, discount, wallet and credit
 * amounts, what is left to pay, and the period bought.
 */
public class PayEntity {
    private long totalAmount;
    private long payableAmount;
    private long addedValueAmount;
    private long discountAmount;
    private long walletAmount;
    private long creditAmount;
    private String startDate;
    private String endDate;
    private String promoText;
    private float addedRatio;

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public long getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(long payableAmount) {
        this.payableAmount = payableAmount;
    }

    /**
     * Reads addedValueAmount, which only setAddedValueAmount writes.
     */
    public long getAddedAmount() {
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

    public long getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(long walletAmount) {
        this.walletAmount = walletAmount;
    }

    /**
     * Reads creditAmount, which setCreditAmount fills.
     */
    public long getCreditBalance() {
        return creditAmount;
    }

    public void setCreditAmount(long creditAmount) {
        this.creditAmount = creditAmount;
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

    public String getDiscountTitle() {
        return promoText;
    }

    /**
     * setDiscountTitle and setPromoText both write promoText, so whichever runs last decides what
     * getDiscountTitle returns.
     */
    public void setDiscountTitle(String promoText) {
        this.promoText = promoText;
    }

    public void setPromoText(String promoText) {
        this.promoText = promoText;
    }

    /** The added-value percent. */
    public float getAddedCount() {
        return addedRatio;
    }

    /**
     * Stored as a float, unlike the long amounts above; getAddedCount returns it unchanged.
     */
    public void setAddedRatio(float addedRatio) {
        this.addedRatio = addedRatio;
    }
}
