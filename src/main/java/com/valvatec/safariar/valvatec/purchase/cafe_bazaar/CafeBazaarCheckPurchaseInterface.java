/*
 * Callback for a purchase check, returning found purchases or a bare failure.
 */
package com.valvatec.safariar.valvatec.purchase.cafe_bazaar;

import java.util.List;

import billing.CafeBazaarPurchase;

public interface CafeBazaarCheckPurchaseInterface {
    void onSuccess(List<CafeBazaarPurchase> mCafeBazaarPurchase);
    void onFailure();
}
