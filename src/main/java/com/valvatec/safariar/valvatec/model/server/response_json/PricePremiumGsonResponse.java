package com.valvatec.safariar.valvatec.model.server.response_json;

import pricing.PayEntity;

import json.JsonName;

/**
 * Price breakdown for a premium purchase, copied field for field into a PayEntity. Nothing is
 * recomputed here, so payable_amount is whatever the server sent.
 */
public class PricePremiumGsonResponse {
    @JsonName("total_amount")
    private long totalAmount;
    @JsonName("payable_amount")
    private long payableAmount;
    @JsonName("added_value_amount")
    private long addedValueAmount;
    @JsonName("discount_amount")
    private long discountAmount;
    @JsonName("wallet_amount")
    private long walletAmount;
    @JsonName("start_date")
    private String startDate;
    @JsonName("end_date")
    private String endDate;
    @JsonName("promo_code_text")
    private String textPromo;
    /**
     * Stored as a float and passed on unchanged.
     */
    @JsonName("added_value_percent")
    private float addedRatio;
    @JsonName("credit_amount")
    private long credit_amount;

    public PayEntity toPriceDetails() {
        PayEntity priceDetailsModel = new PayEntity();
        priceDetailsModel.setTotalAmount(totalAmount);
        priceDetailsModel.setPayableAmount(payableAmount);
        priceDetailsModel.setAddedValueAmount(addedValueAmount);
        priceDetailsModel.setDiscountAmount(discountAmount);
        priceDetailsModel.setWalletAmount(walletAmount);
        priceDetailsModel.setStartDate(startDate);
        priceDetailsModel.setEndDate(endDate);
        priceDetailsModel.setPromoText(textPromo);
        priceDetailsModel.setAddedRatio(addedRatio);
        priceDetailsModel.setCreditAmount(credit_amount);
        return priceDetailsModel;
    }
}
