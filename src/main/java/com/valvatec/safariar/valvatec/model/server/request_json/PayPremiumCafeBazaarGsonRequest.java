package com.valvatec.safariar.valvatec.model.server.request_json;

import annotation.SerializedField;

public class PayPremiumCafeBazaarGsonRequest {
    @SerializedField
    private String token;
    @SerializedField
    private String product_id;


    /**
     * Both values are stored as given, with no validation here.
     */
    public PayPremiumCafeBazaarGsonRequest(String token, String product_id) {
        this.token = token;
        this.product_id = product_id;
    }

}
