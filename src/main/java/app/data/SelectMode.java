/*
 * Maps each selection mode to an integer code from 1 to 4, so a mode can be passed as an int extra
 * and rebuilt with fromValue.
 */
package app.data;

public enum SelectMode {

    NORMAL(1), SINGLE_SELECT(2), MULTI_SELECT(3), SELECT_FOR_COPY(4);

    /**
     * Any code other than 1, 2 or 3, including 0 or a negative number, falls through to
     * SELECT_FOR_COPY.
     */
    public static SelectMode fromValue(int value) {
        if (value == NORMAL.getValue())
            return NORMAL;
        else if (value == SINGLE_SELECT.getValue())
            return SINGLE_SELECT;
        else if (value == MULTI_SELECT.getValue())
            return MULTI_SELECT;
        else
            return SELECT_FOR_COPY;
    }

    private int value;

    SelectMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
