package com.valvatec.safariar.valvatec.model.server.response_json;

import promo.PromoEntity;

import json.JsonName;

/**
 * A promo code with its display text and expiry.
 */
public class PromoCodeGsonResponse {
    @JsonName("code")
    private String code;
    @JsonName("expire_at")
    private String expireAt;
    @JsonName("text")
    private String text;

    public String getCode() {
        return code;
    }

    public PromoEntity toPromoEntity() {
        final PromoEntity promoEntity = new PromoEntity();
        promoEntity.setCode(code);
        promoEntity.setText(text);
        try {
            // Keeps only the part of the expiry before the first space. A missing expiry stores ""
            // instead of failing.
            promoEntity.setExpireAt(expireAt.split(" ")[0]);
        } catch (Exception e) {
            e.printStackTrace();
            promoEntity.setExpireAt("");
        }
        return promoEntity;
    }
}
