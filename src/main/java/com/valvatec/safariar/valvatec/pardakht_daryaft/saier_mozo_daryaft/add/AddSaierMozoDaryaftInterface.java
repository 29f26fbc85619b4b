/*
 * Contract between the add/edit screen and its presenter, through which the presenter drives
 * title, name, option styling, loading dialog, result id and exit confirmation on top of
 * IBaseView.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.saier_mozo_daryaft.add;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface AddSaierMozoDaryaftInterface {
    interface MainView extends IBaseView{
        void setActiveDaramadi();
        void setActiveKahandeh();
        void setInactiveDaramadi();
        void setInactiveKahandeh();
        void setNameSaierMozoDaryaft(String name);
        void setResultServer(Long id);
        void setTitleAdd();
        void setTitleEdit();
        void showDialogSendToServer();
        void dismissSendToServer();
        void startConfirmBack();
    }
}
