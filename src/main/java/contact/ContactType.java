/*
 * Enum of contact types; getKind returns 0 for MOBAIL, TELEPHON and FAX, and 1 for the rest.
 */
package contact;

public enum ContactType {
    MOBAIL(0), TELEPHON(0), FAX(0), EMAIL(1), ADDRESS(1), NOTE(1);

    private int kind;

    ContactType(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }
}
