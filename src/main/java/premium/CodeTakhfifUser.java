package premium;

/**
 * A promo code the user holds: the code, its description text and its expiry date.
 */
public class CodeTakhfifUser {
    private String code;
    private String text;
    private String expireAt;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNameCode() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTarikh() {
        return expireAt;
    }

    public void setExpireAt(String expireAt) {
        this.expireAt = expireAt;
    }
}
