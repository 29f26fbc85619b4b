/*
 * Callback reporting whether a billing connection attempt succeeded or failed.
 */
package com.valvatec.safariar.valvatec.purchase.cafe_bazaar;

public interface CafeBazaarConnectionInterface {
    void onSuccess();
    void onFailure();
}
