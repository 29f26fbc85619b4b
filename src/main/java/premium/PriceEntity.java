package premium;

import perches.PerchesType;

/**
 * What the user has chosen on the purchase screen: the plan, the user count and volume, the
 * promo code and whether the wallet pays. Sent for pricing and for payment.
 */
public class PriceEntity {
    private PerchesType perchesType;
    private Long selectedItemId = 0L;
    private int userCount;
    private long volumeCount;
    private String discountCode = "";
    private boolean payWithWallet;

    public PerchesType getPerchesType() {
        return perchesType;
    }

    public void setPerchesType(PerchesType perchesType) {
        this.perchesType = perchesType;
    }

    public Long getSelectedItemId() {
        return selectedItemId;
    }

    public void setSelectedItemId(Long selectedItemId) {
        this.selectedItemId = selectedItemId;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public long getVolumeCount() {
        return volumeCount;
    }

    public void setVolumeCount(long volumeCount) {
        this.volumeCount = volumeCount;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public boolean isPayWithWallet() {
        return payWithWallet;
    }

    public void setPayWithWallet(boolean payWithWallet) {
        this.payWithWallet = payWithWallet;
    }
}
