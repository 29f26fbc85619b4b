/*
 * Reads the options for a premium purchase: the user-count and volume ranges with their steps, the
 * wallet balance, the unlimited-plan bounds and a list of price groups. toPremiumModel converts
 * each price group and passes everything to the PremiumPurchaseEntity constructor.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import premium.PremiumPurchaseEntity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InitParentPremiumGsonResponse {
    @SerializedName("user_count_min")
    private int                 userCountMin;
    @SerializedName("user_count_max")
    private int                 userCountMax;
    @SerializedName("user_count_step")
    private int                 userCountStep;
    @SerializedName("volume_size_min")
    private long                volumeSizeMin;
    @SerializedName("volume_size_max")
    private long                volumeSizeMax;
    @SerializedName("volume_size_step")
    private long                volumeSizeStep;
    @SerializedName("user_wallet")
    private long   userWallet;
    @SerializedName("unlimited_user_count_min")
    private int    unlimited_user_count_min;
    @SerializedName("unlimited_user_count_max")
    private int    unlimited_user_count_max;
    @SerializedName("unlimited_volume_size_min")
    private long   unlimited_volume_size_min;
    @SerializedName("unlimited_volume_size_max")
    private long   unlimited_volume_size_max;
    @SerializedName("prices")
    private List<ParentPricesGsonResponce> pricesGsonResponces;

    public PremiumPurchaseEntity toPremiumModel() {
        List parentPricesGroup = new ArrayList<>();
        // Each price group is converted in server order by toPriceGroup. The prices array must be
        // present, because iterating a null list throws.
        for (ParentPricesGsonResponce prices : pricesGsonResponces) {
            parentPricesGroup.add(prices.toPriceGroup());
        }

        // The arguments are positional, so their order must match the constructor. The converted
        // price list comes seventh, after the three volume values and before userWallet. Swapping
        // two values of the same type would compile without error but store wrong limits.
        return new PremiumPurchaseEntity(
                userCountMin,
                userCountMax,
                userCountStep,
                volumeSizeMin,
                volumeSizeMax,
                volumeSizeStep,
                parentPricesGroup,
                userWallet,
                unlimited_user_count_min,
                unlimited_user_count_max,
                unlimited_volume_size_min,
                unlimited_volume_size_max);
    }


}
