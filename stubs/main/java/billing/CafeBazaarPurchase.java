package billing;

/**
 * Stand-in for the app store's billing purchase record (the store's billing service can't be had
 * here). It carries only what the app reads from a purchase. Nothing in this build starts a store
 * purchase, so no purchase record is ever made and premium stays unpaid.
 */
public class CafeBazaarPurchase {
    private String purchaseToken;
    private String dataSignature;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getDataSignature() {
        return dataSignature;
    }
}
