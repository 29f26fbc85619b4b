/*
 * Two statuses with integer codes 1 and 0; fromCode returns PASOKH_DADE_SHODE only for 1 and
 * PASOKH_DADE_NASHODE for any other code.
 */
package app.result;

public enum ResultStatus {
    PASOKH_DADE_SHODE(1),
    PASOKH_DADE_NASHODE(0);
    private int code;

    ResultStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
public static ResultStatus fromCode(int code){
        if(code==PASOKH_DADE_SHODE.getCode())
            return PASOKH_DADE_SHODE;
        else
            return PASOKH_DADE_NASHODE;

}
}
