/*
 * Contract between the bank-settings presenter and its screen: MainView covers the account header,
 * three on/off states, list refreshes, opening the default screen and the result, and
 * ItemProjectView fills one project row.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.sms.setting.bank_account_setting;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface BankSettingInterface {
    /**
     * Each state has a paired active and inactive call; notifyListProject redraws the whole list
     * or, given a position, a single row.
     */
    interface MainView extends IBaseView {
        void setTitle();

        void showImageIcon(String url);

        void showImageError();

        void setBankName(String name);

        void setAccountNumber(String number);

        void activeSmsBankState();

        void inactiveSmsBankState();

        void activeNotificationState();

        void inactiveNotificationState();

        void activeNotificationSoundState();

        void inactiveNotificationSoundState();

        void notifyListProject();

        void notifyListProject(int position);

        void startDefaultActivity(long bankAccountId, long projectUserId);

        void setResultOK(long bankId);
    }

    /**
     * Per-row display target: the default name and the project name as text, and the selection as
     * a checkbox value.
     */
    interface ItemProjectView {
        void setDefaultName(String defaultName);

        void setName(String name);

        void setCheckValue(boolean value);
    }
}
