/*
 * Mutable holder for an id plus three user-count settings and three volume-size settings, each
 * group being a minimum, a maximum and a step. The constructor sets all seven fields in parameter
 * order, and each setter replaces one field without touching the others.
 */
package app.database.gen;

/**
 * Holds one row of PREMIUM_CONSTANT_DB: the bounds and steps for user count and volume size.
 */
public class PremiumConstantRecord {

    /**
     * Boxed, so a record may carry a null id, unlike the six primitive bounds below.
     */
    private Long id;
    private int userCountMin;
    private int userCountMax;
    private int userCountStep;
    /**
     * The volume fields are long while the user-count fields are int, so the two kinds of value do
     * not share a range.
     */
    private long volumeSizeMin;
    private long volumeSizeMax;
    private long volumeSizeStep;

    /**
     * Values are stored as given: nothing here checks that a minimum is at most its maximum or
     * that a step is positive.
     */
    public PremiumConstantRecord(Long id, int userCountMin, int userCountMax, int userCountStep, long volumeSizeMin, long volumeSizeMax, long volumeSizeStep) {
        this.id = id;
        this.userCountMin = userCountMin;
        this.userCountMax = userCountMax;
        this.userCountStep = userCountStep;
        this.volumeSizeMin = volumeSizeMin;
        this.volumeSizeMax = volumeSizeMax;
        this.volumeSizeStep = volumeSizeStep;
    }

    public Long getId() {
        return id;
    }

    public int getUserCountMin() {
        return userCountMin;
    }

    public int getUserCountMax() {
        return userCountMax;
    }

    public int getUserCountStep() {
        return userCountStep;
    }

    public long getVolumeSizeMin() {
        return volumeSizeMin;
    }

    public long getVolumeSizeMax() {
        return volumeSizeMax;
    }

    public long getVolumeSizeStep() {
        return volumeSizeStep;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUserCountMin(int userCountMin) {
        this.userCountMin = userCountMin;
    }

    public void setUserCountMax(int userCountMax) {
        this.userCountMax = userCountMax;
    }

    public void setUserCountStep(int userCountStep) {
        this.userCountStep = userCountStep;
    }

    public void setVolumeSizeMin(long volumeSizeMin) {
        this.volumeSizeMin = volumeSizeMin;
    }

    public void setVolumeSizeMax(long volumeSizeMax) {
        this.volumeSizeMax = volumeSizeMax;
    }

    public void setVolumeSizeStep(long volumeSizeStep) {
        this.volumeSizeStep = volumeSizeStep;
    }
}
