/*
 * Sort fields, each with a numeric code and a key string.
 */
package app.domain;

public enum SortField {
    TARIKH(0, "date"), SHARH(1, "text");

    public static SortField fromCode(int code) {
        switch (code) {
            case 0:
                return TARIKH;
            case 1:
                return SHARH;
            // Unknown codes such as 5 or -1 fall back to TARIKH, the same result as code 0.
            default:
                return TARIKH;
        }
    }

    private int code;
    private String key;

    SortField(int code, String key) {
        this.code = code;
        this.key = key;
    }

    public int getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }
}
