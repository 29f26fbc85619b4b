/*
 * Carries a purchase token and a product id for a premium payment request, both sent as given.
 */
package com.valvatec.safariar.valvatec.model.server.request_json;

import com.google.gson.annotations.Expose;

public class PayPremiumCafeBazaarGsonRequest {
    @Expose
    private String token;
    @Expose
    private String product_id;


    public PayPremiumCafeBazaarGsonRequest(String token, String product_id) {
        this.token = token;
        this.product_id = product_id;
    }

}
