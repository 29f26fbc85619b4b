/*
 * Plain data holder that DaoContainer registers with the LogReminderPremium DAO. It holds three
 * nullable Long keys, a primitive int quantity and two primitive long stamps, set through the
 * constructor or the setters.
 */
package app.database.gen;

public class PeriodRecord {
    private Long keyId;
    private Long refId;
    private Long ownerKey;
    private int quantity;
    private long startStamp;
    private long endStamp;

    /**
     * Values are stored as given: nothing checks that startStamp comes before endStamp or that
     * quantity is non-negative. The three Long arguments come first and share a type, so a swap
     * among them compiles.
     */
    public PeriodRecord(Long keyId, Long refId, Long ownerKey, int quantity, long startStamp, long endStamp) {
        this.keyId = keyId;
        this.refId = refId;
        this.ownerKey = ownerKey;
        this.quantity = quantity;
        this.startStamp = startStamp;
        this.endStamp = endStamp;
    }

    public Long getKeyId() {
        return keyId;
    }

    public Long getOwnerKey() {
        return ownerKey;
    }

    public long getEndStamp() {
        return endStamp;
    }

    public long getStartStamp() {
        return startStamp;
    }

    public int getQuantity() {
        return quantity;
    }

    public Long getRefId() {
        return refId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public void setOwnerKey(Long ownerKey) {
        this.ownerKey = ownerKey;
    }

    public void setEndStamp(long endStamp) {
        this.endStamp = endStamp;
    }

    public void setStartStamp(long startStamp) {
        this.startStamp = startStamp;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    /**
     * An object built here has null keys and reads 0 for quantity and both stamps.
     */
    public PeriodRecord() {
    }
}
