package context;

/**
 * One choice of a list or dialog: the value it stands for (an enum constant, an index...) and the
 * text shown for it.
 */
public class OptionItem {

    private Object value;
    private String label;

    public OptionItem() {
    }

    public OptionItem(Object value, String label) {
        this.value = value;
        this.label = label;
    }

    public Object getValue() {
        return value;
    }

    public Object getKey() {
        return value;
    }

    public Object getId() {
        return value;
    }

    public Object getIndex() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return label;
    }
}
