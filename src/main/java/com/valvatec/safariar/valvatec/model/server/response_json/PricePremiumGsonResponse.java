/*
 * Gson reads a price quote for a premium purchase (amounts, dates, promo text and added-value
 * percent). toPriceDetails copies every field one to one into a new PayEntity.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import premium.PayEntity;

import com.google.gson.annotations.SerializedName;

public class PricePremiumGsonResponse {
    /**
     * The long amount fields are primitives, so they default to 0 when their keys are missing.
     */
    @SerializedName("total_amount")
    private long totalAmount;
    @SerializedName("payable_amount")
    private long payableAmount;
    @SerializedName("added_value_amount")
    private long addedValueAmount;
    @SerializedName("discount_amount")
    private long discountAmount;
    @SerializedName("wallet_amount")
    private long walletAmount;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("promo_code_text")
    private String textPromo;
    /**
     * Kept as the float received; nothing here converts between a percent and a ratio.
     */
    @SerializedName("added_value_percent")
    private float addedRatio;
    @SerializedName("credit_amount")
    private long credit_amount;

    public PayEntity toPriceDetails() {
        PayEntity priceDetailsModel = new PayEntity();
        priceDetailsModel.setTotalAmount(totalAmount);
        priceDetailsModel.setPayableAmount(payableAmount);
        priceDetailsModel.setAddedValueAmount(addedValueAmount);
        priceDetailsModel.setDiscountAmount(discountAmount);
        priceDetailsModel.setWalletAmount(walletAmount);
        // Dates pass through as the raw server strings, with no cut at the first space as done in
        // ProjectStatusGsonResponse.
        priceDetailsModel.setStartDate(startDate);
        priceDetailsModel.setEndDate(endDate);
        priceDetailsModel.setPromoText(textPromo);
        priceDetailsModel.setAddedRatio(addedRatio);
        priceDetailsModel.setCreditAmount(credit_amount);
        return priceDetailsModel;
    }
}
