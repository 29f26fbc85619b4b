/*
 * Builds the JSON body for pricing a premium purchase from a PriceEntity and the isBazaar flag.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import premium.PriceEntity;

import com.google.gson.annotations.Expose;

public class PricePremiumGsonRequest {
    /**
     * old_version is always sent as 0, since the constructor never sets it.
     */
    @Expose
    private int old_version = 0;
    @Expose
    private int type;
    @Expose
    private Long price_id;
    @Expose
    private int user_count;
    @Expose
    private long volume_size;
    @Expose
    private String promo_code;
  @Expose
    private boolean use_wallet;
  @Expose
    private boolean is_bazaar;

    /**
     * The purchase type must be non-null, since its getValue() becomes type. The selected item id,
     * user count, volume count, discount code and wallet choice are copied as the entity returns
     * them.
     */
    public PricePremiumGsonRequest(PriceEntity priceEntity, boolean isBazaar) {
        this.type = priceEntity.getPerchesType().getValue();
        this.price_id = priceEntity.getSelectedItemId();
        this.user_count = priceEntity.getUserCount();
        this.volume_size = priceEntity.getVolumeCount();
        this.promo_code = priceEntity.getDiscountCode();
        this.use_wallet = priceEntity.isPayWithWallet();
        this.is_bazaar = isBazaar;
    }

}
