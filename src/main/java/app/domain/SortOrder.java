/*
 * Sort directions, each pairing a code with the string getValue returns, asc or desc.
 */
package app.domain;

public enum SortOrder {

    SOODI(0, "asc"), NOZOLI(1, "desc");

    private String value;
    private int code;

    SortOrder(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
