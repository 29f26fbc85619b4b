/*
 * Gson reads a promo code with its expiry and text. toPromoEntity copies them into a
 * CodeTakhfifUser and keeps only the part of the expiry before the first space.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import premium.CodeTakhfifUser;

import com.google.gson.annotations.SerializedName;

public class PromoCodeGsonResponse {
    @SerializedName("code")
    private String code;
    @SerializedName("expire_at")
    private String expireAt;
    @SerializedName("text")
    private String text;

    public String getCode() {
        return code;
    }

    public CodeTakhfifUser toPromoEntity() {
        final CodeTakhfifUser promoEntity = new CodeTakhfifUser();
        promoEntity.setCode(code);
        promoEntity.setText(text);
        // A missing expiry is printed and stored as an empty string instead of failing the whole
        // conversion.
        try {
            promoEntity.setExpireAt(expireAt.split(" ")[0]);
        } catch (Exception e) {
            e.printStackTrace();
            promoEntity.setExpireAt("");
        }
        return promoEntity;
    }
}
