/*
 * Contract through which EditKarkardPresenter drives the screen. The presenter keeps all state and
 * controls display and navigation only through these MainView calls, which EditKarkardActivity
 * implements.
 */
package com.valvatec.safariar.valvatec.karkard.edit_karkard;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

public interface EditKarkardInterface {
    /**
     * The date, duration and clear-marhale rows are toggled by show/hide pairs from the
     * presenter's updateView, and the send-dialog pair brackets each server request.
     */
    interface MainView {
        void setHeaderAzTarikh();
        void setHeaderTarikh();
        void setTextAzTarikh(String date);
        void showLayoutTaTarikh();
        void hideLayoutTaTarikh();
        void setTextTaTarikh(String date);
        void setTextModatZaman(String duration);
        void showModatZaman();
        void hideModatZaman();
        void setTextMarahelSakht(String title);
        void showLayoutClearMarhale();
        void hideLayoutClearMarhale();
        void startMarahelSakht();
        void startSelectTime(long currentTime);
        void startDialogSelectTarikh(String date);
        void showMessageError(String message);
        void finishActivity();
        void showMessageErrorCode(OnErrorCodeEnum onErrorCodeEnum);
        void onInvalidUser();
        void showDialogSendToServer();
        void dismissSendToServer();
        void showMessageSuccess(String message);
        void setTitle(String type, String member);
        void showErrorTartibTarikh();
        void setResultActivity();
        void showErrorTarikhInOneMonth();
    }
}
