/*
 * Lists the kinds of ledger document, each fixed to a numeric code from 1 through 6.
 */
package app.accounting.ledger;

public enum EntryType {
    PARDAKHT(1),
    DARYAFT(2),
    KARKARD_SAATI(3),
    KARKARD_ROOZANEH(4),
    KARKARD_MAHANEH(5),
    ENTEGHALI(6);

    private int code;
    EntryType(int code){
        this.code = code;
    }

}
