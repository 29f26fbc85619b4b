package com.valvatec.safariar.valvatec.model.server.request_json;

import premium.PriceEntity;

import annotation.SerializedField;

public class PricePremiumGsonRequest {
    /**
     * The constructor never sets this, so every request sends 0.
     */
    @SerializedField
    private int old_version = 0;
    @SerializedField
    private int type;
    @SerializedField
    private Long price_id;
    @SerializedField
    private int user_count;
    @SerializedField
    private long volume_size;
    @SerializedField
    private String promo_code;
  @SerializedField
    private boolean use_wallet;
  @SerializedField
    private boolean is_bazaar;

    /**
     * priceEntity and its plan must be non-null. The bazaar flag comes from the caller, not from
     * priceEntity.
     */
    public PricePremiumGsonRequest(PriceEntity priceEntity, boolean isBazaar) {
        this.type = priceEntity.getPlan().getType();
        this.price_id = priceEntity.getPriceId();
        this.user_count = priceEntity.getUserCount();
        this.volume_size = priceEntity.getVolumeSize();
        this.promo_code = priceEntity.getPromoCode();
        this.use_wallet = priceEntity.isUseWallet();
        this.is_bazaar = isBazaar;
    }

}
