/*
 * Account choices, each with an Integer value; NULL carries null, so unboxing its getValue() into
 * an int throws NullPointerException.
 */
package app.accounting;

public enum AccountOption {
    HESAB_BANKI(3),
    SANDOGH(1),
    NULL(null);

    private Integer value;
    private AccountOption(Integer value){
        this.value = value;
    }
    public Integer getValue(){
        return this.value;
    }

}
