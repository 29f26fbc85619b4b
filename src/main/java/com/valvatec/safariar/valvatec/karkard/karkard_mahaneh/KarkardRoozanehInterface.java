/*
 * Two view contracts used by KarkardMahanehActivity's screen. MainView is implemented by that
 * activity and covers navigation to the pickers, pager and list refreshes, the remaining-count
 * text, the premium banner, the send dialog and user messages. ItemView is implemented per row by
 * KarkardMahanehAdapter and receives the row's dates, contact name, marhale name and state icon.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_mahaneh;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

public interface KarkardRoozanehInterface {
    interface MainView {
        public void setTitle();

        public void startSelectMarhaleSakht();

        public void notifyChangeDataDetail();

        public void setCurrentItemViewPager(int currentDatePosition);

        public void reloadFragment(int position);

        public void setTedadRemainKarkard(String str);

        public void hideBannerPremium();

        public void showDialogSendToServer();

        public void restartViewPager();

        public void showMessageSuccess(String message);

        public void showMessageError(String message);

        public void showErrorTartibTarikh();

        public void startDialogPremium();

        public void onInvalidUser();

        public void showMesaageNotChangeFound();

        void showBannerPremium();

        void finishActivity();

        void notifyChangeDataDetail(int currentItem);

        void dismissDialogSendToServer();

        void showErrorMonthOutOfRange();

        void showMessageRemainFinish();

        void showCancelDialog();

        void showMessageErrorCode(OnErrorCodeEnum onErrorCodeEnum);

        void startSelectTarikh(String str);
    }

    /**
     * Calls land on whichever row last registered through the presenter's setItemView, so pushes
     * must follow that registration.
     */
    interface ItemView {
        public void setAzTarikh(String str);

        public void setTaTarikh(String str);

        public void setNameMokhatab(String str);

        public void setNaamMarhaleSakht(String string);

        public void visibleClearMarhaleSakht();

        public void invisibleClearMarhaleSakht();

        public void showStateBlue();

        public void showStateRed();

        public void showStateGreen();

        public void invisibleState();
    }
}
