/*
 * Defines the three view contracts that KarkardRoozanehPresenter drives. ItemView covers one list
 * row and HeaderView the header row, both implemented in KarkardAdapter. MainView is implemented
 * by KarkardRoozanehActivity for the screen as a whole.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_roozaneh;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

public interface KarkardRoozanehInterface {

    interface ItemView {

        void setNaamMarhaleSakht(String title);
        void setNameMokhatab(String title);
        void invisibleState();
        void showStateGreen();
        void showStateRed();
        void showStateBlue();
        /**
         * The adapter formats the value with PersianDateUtils.formatDuration. setTimeZero clears
         * the text instead.
         */
        void setTime(long timelong);
        void setTimeZero();
        void visibleClearMarhaleSakht();
        void invisibleClearMarhaleSakht();


    }



    interface MainView{

        void hideBannerPremium();
        void showBannerPremium();

        void setTitle();
        void startDialogPremium();
        void startSelectMarhaleSakht();
        void setCurrentItemViewPager(int item);
        void restartViewPager();
        void showCancelDialog();
        void setTedadRemainKarkard(String remainCount);
        void finishActivity();

        void showMessageError(String e);
        void showDialogSendToServer();
        void dismissDialogSendToServer();
        void showMessageSuccess(String e);
        void onInvalidUser();
        void showMessageErrorCode(OnErrorCodeEnum i);
        void showMesaageNotChangeFound();
        void showMessageRemainFinish();
        /**
         * The version with a position refreshes one list row, and the one without refreshes the
         * whole list.
         */
        void notifyChangeDataDetail(int i);
        void notifyChangeDataDetail();
        void reloadFragment(int index);

    }

    interface HeaderView{
        void setImageAll();
        void setImageBetween();
        void setImageRemove();
        void setImageNone();
    }
}
