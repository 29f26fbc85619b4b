package perches;

/**
 * What a purchase buys; the code is what the purchase screen and the server exchange.
 */
public enum PerchesType {
    ERTEGHA_BE_HERFEI(1, "ارتقا به حرفه‌ای"),
    ERTEGHA_EMKANAT(2, "ارتقای امکانات"),
    NEW_PROJECT(3, "پروژه جدید"),
    TAMDID_TARH(4, "تمدید طرح");

    private final int value;
    private final String title;

    PerchesType(int value, String title) {
        this.value = value;
        this.title = title;
    }

    public int getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    /** The type with this code, or null for a code that none has. */
    public static PerchesType fromCode(int code) {
        for (PerchesType type : values()) {
            if (type.value == code) {
                return type;
            }
        }
        return null;
    }
}
