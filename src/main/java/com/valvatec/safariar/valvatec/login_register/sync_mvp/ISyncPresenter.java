/*
 * Sync screen presenter contract: onStart takes a text, a QR image Uri and a barcode error flag.
 * Click, long-click and cancel callbacks then drive the screen until finishingActivity.
 */
package com.valvatec.safariar.valvatec.login_register.sync_mvp;

import android.net.Uri;

import com.valvatec.safariar.valvatec.base.IBasePresenter;

public interface ISyncPresenter<V extends SyncInterface.MainView> extends IBasePresenter<V> {

    void onStart(String TextSync, Uri uriPathQr, boolean errorInBarcode);

    void onStartActivty();

    void clickSendRequestToManager();


    void clickCover();

    void longClickCover();

    void cancelLongClickCover();

    void clickIKnowAccessDenied();

    void finishingActivity();
}
