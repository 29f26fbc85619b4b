package chart;

/**
 * One bar of the home screen's chart: its label and its amount.
 */
public class ChartItem {
    private final String label;
    private final long value;

    public ChartItem(String label, long value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public long getValue() {
        return value;
    }
}
