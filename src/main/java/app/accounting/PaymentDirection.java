/*
 * Two payment directions, each carrying a fixed integer code of 1 or 2.
 */
package app.accounting;

public enum PaymentDirection {
    PARDAKHT(1),
    DARYAFT(2);

    private int code;
    private PaymentDirection(int code){
        this.code = code;
    }
    public int getCode(){
        return this.code;
    }

}
