/*
 * Callback for one purchase flow, returning the purchase or a bare failure.
 */
package com.valvatec.safariar.valvatec.purchase.cafe_bazaar;

import billing.CafeBazaarPurchase;

public interface CafeBazaarPurchaseInterface {
    void onSuccess(CafeBazaarPurchase mCafeBazaarPurchase);
    void onFailure();
}
