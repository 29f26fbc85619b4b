/*
 * Callback for the two buttons of the share-access-denied dialog.
 */
package com.valvatec.safariar.valvatec.dialog.access_denided_share;

public interface CallBackAccessDeniedShare {
    void clickSendRequsetToManager();

    void clickIKhow();
}
