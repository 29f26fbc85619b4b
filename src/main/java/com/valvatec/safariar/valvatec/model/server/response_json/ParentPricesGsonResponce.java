package com.valvatec.safariar.valvatec.model.server.response_json;

import pricing.PriceGroup;

import json.JsonName;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of price plans. toPriceGroup converts every plan through
 * PricesGsonResponce.toPriceItem and keeps the server's order.
 */
public class ParentPricesGsonResponce {
    @JsonName("title")
    private String title;
    @JsonName("description")
    private String description;
    @JsonName("select_user")
    private boolean select_user;
    @JsonName("unlimited_project")
    private boolean unlimited_project;
    @JsonName("plans")
    private List<PricesGsonResponce> pricesGsonResponces;

    public PriceGroup toPriceGroup() {
        final PriceGroup priceGroup = new PriceGroup();
        priceGroup.setTitle(title);
        priceGroup.setDescription(description);
        priceGroup.setSelectUser(select_user);
        priceGroup.setUnlimitedProject(unlimited_project);
        // The plans list is rebuilt on each call, so each PriceGroup gets its own list.
        final List list = new ArrayList();
        for (PricesGsonResponce pricesGsonResponce : pricesGsonResponces) {
            list.add(pricesGsonResponce.toPriceItem());
        }
        priceGroup.setPlans(list);
        return priceGroup;
    }

}
