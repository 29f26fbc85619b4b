package types;

/**
 * Tabs of the bank accounts and funds screen.
 */
public enum TabType {
    HESABBANKI(0),
    SANDOGH(1),
    KHARJCHECK(2);

    private final int value;

    TabType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
