/*
 * Transaction kinds, each carrying a fixed integer code from 1 to 4, read through getCode().
 */
package app.accounting;

public enum TransactionKind {
    PARDAKHT(1),
    DARYAFT(2),
    ENTEGHALI(3),
    FEEDBACK(4)
    ;

    private int code;
    private TransactionKind(int code){
        this.code = code;
    }
    public int getCode(){
        return this.code;
    }

}
