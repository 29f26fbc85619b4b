/*
 * Payment choices, each with an Integer value; NULL carries null, so getValue() must be checked
 * before unboxing.
 */
package app.accounting;

public enum PaymentOption {
    HESAB_BANKI(3),
    SANDOGH(1),
    KHARJ_CHECK(2),
    NULL(null);

    private Integer value;
    private PaymentOption(Integer value){
        this.value = value;
    }
    public Integer getValue(){
        return this.value;
    }

}
