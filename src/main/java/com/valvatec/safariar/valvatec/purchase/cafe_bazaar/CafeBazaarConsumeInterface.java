/*
 * Callback reporting whether consuming a purchase succeeded or failed, without details.
 */
package com.valvatec.safariar.valvatec.purchase.cafe_bazaar;

public interface CafeBazaarConsumeInterface {
    void onSuccess();
    void onFailure();
}
