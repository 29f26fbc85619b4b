/*
 * Gson maps a pricing group: its title, description, two option flags and a nested "plans" array.
 * toPriceGroup copies these into a new PurchaseGroup and turns each plan into a price item through
 * PricesGsonResponce.toPriceItem.
 */
package com.valvatec.safariar.valvatec.model.server.response_json;

import premium.PurchaseGroup;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ParentPricesGsonResponce {
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("select_user")
    private boolean select_user;
    @SerializedName("unlimited_project")
    private boolean unlimited_project;
    @SerializedName("plans")
    private List<PricesGsonResponce> pricesGsonResponces;

    public PurchaseGroup toPriceGroup() {
        final PurchaseGroup priceGroup = new PurchaseGroup();
        priceGroup.setTitle(title);
        priceGroup.setDescription(description);
        priceGroup.setSelectUser(select_user);
        priceGroup.setUnlimitedProject(unlimited_project);
        final List list = new ArrayList();
        // Keeps the server's plan order. The "plans" array must be present; an empty one gives an
        // empty plan list.
        for (PricesGsonResponce pricesGsonResponce : pricesGsonResponces) {
            list.add(pricesGsonResponce.toPriceItem());
        }
        priceGroup.setPlans(list);
        return priceGroup;
    }

}
