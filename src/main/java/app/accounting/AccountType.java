/*
 * Account types with integer codes; fromCode returns HESAB_BANKI only for 3, and SANDOGH for every
 * other value.
 */
package app.accounting;

public enum AccountType {
    HESAB_BANKI(3),
    SANDOGH(1);

    private int code;
    private AccountType(int code){
        this.code = code;
    }
    public int getCode(){
        return this.code;
    }
    /**
     * Unknown codes do not fail: fromCode(0) and fromCode(7) both return SANDOGH.
     */
    public static AccountType fromCode(int code){
        if(code == HESAB_BANKI.getCode()) return HESAB_BANKI;
        else return SANDOGH;
    }

}
