/*
 * Two cheque payment directions, each carrying a fixed integer code of 1 or 2.
 */
package app.accounting;

public enum ChequePaymentDirection {
    PARDAKHT(1),
    DARYAFT(2);

    private int code;
    private ChequePaymentDirection(int code){
        this.code = code;
    }
    public int getCode(){
        return this.code;
    }

}
