package app.model;

/**
 * Which record a summary screen shows; travels as the "type_show" extra.
 */
public enum KholaseType {
    PARDAKHT(1),
    DARYAFT(2);

    private final int value;

    KholaseType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getCode() {
        return value;
    }

    public static KholaseType fromValue(int value) {
        for (KholaseType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return PARDAKHT;
    }
}
