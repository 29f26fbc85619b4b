/*
 * Two report detail levels, KHOLASE and TAFSILI, carrying the integer codes 1 and 2.
 */
package report;

public enum ReportDetailLevel {
    KHOLASE(1),
    TAFSILI(2);

    private int value;

    ReportDetailLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
