/*
 * Declares the two view contracts the presenter works through. MainView covers the whole screen
 * and is implemented by KarkardSaatiActivity. ItemView covers a single list row, and
 * KarkardSaatiAdapter creates one for each bind.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_saati;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

public interface KarkardSaatiInterface {
    /**
     * Calls go from presenter to screen; user actions reach the presenter through direct method
     * calls instead.
     */
    interface MainView {
        void showCancelDialog();

        void setTitle();

        void setTedadRemainKarkard(String count);

        void finishActivity();

        void showMessageNotSelectMarhaleBeforTime();

        void showMesaageNotChangeFound();

        void showMessageSuccess(String text);

        void showMessageError(String text);

        void onInvalidUser();

        void showBannerPremium();

        void hideBannerPremium();

        void notifyChangeDataDetail();


        void notifyChangeDataDetail(int index);

        void showMessageErrorCode(OnErrorCodeEnum code);

        void showMessageRemainFinish();

        void showDialogSendToServer();

        void dismissDialogSendToServer();

        void restartViewPager();

        void setCurrentItemViewPager(int index);

        void reloadFragment(int index);

        void startDialogPremium();

        void startSelectTime(long time);

        void startSelectMarhaleSakht();

    }

    /**
     * A new instance is made for each bound row, so its calls only affect the row it was created
     * for.
     */
    interface ItemView {

        void visibleClearMarhaleSakht();

        void visibleClearTime();

        void invisibleClearMarhaleSakht();

        void invisibleClearTime();

        void setNaamMarhaleSakht(String naamMarhale);

        void setTime(long time);

        void showStateGreen();

        void showStateRed();

        void showStateBlue();

        void invisibleState();

        void setNameMokhatab(String mokhatab);
    }
}
