/*
 * Declares the contracts between AddTankhahPresenter and the views it drives: MainView for the
 * whole screen, implemented by AddTankhahActivity, and one interface per kind of list row. Each
 * row interface is implemented by an anonymous class in TankhahAdapter that writes into a single
 * row holder, registered just before the presenter binds that row.
 */
package com.valvatec.safariar.valvatec.tankhah.add;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface AddTankhahInterface {

    /**
     * Screen-level actions: titles, the calculating layout, dialogs, the result flag and
     * navigation to other screens.
     */
    interface MainView extends IBaseView {
        void dismissDialogSendToServer();

        void hideCalculatingLayout();

        void notifyAdapter();

        void refreshAdapter(int position);

        void setResultOK();

        void setTitleAddTankhah(String filterText);

        void setTitleEditTankhah(String filterText);

        void setTitleFirstTankhah();

        void showCalculatingLayout();

        void startDialogConfirmCancel();

        void startDialogSendToServer();

        void startFilterTankhah(Long idTankhah, long[] idPardakhtEmal, long[] idDaryaftEmal);

        void startKholaseActivity(Long id);

        void startSelectTarikh(String tarikh);
    }

    /**
     * Fields of the info row; dates are passed as raw strings and formatted by the implementation.
     */
    interface InfoView {

        void hideLayoutShomareTankhah();

        void setAztarikh(String tarikh);

        void setSharh(String sharh);

        void setShomareTankhah(String shomareTankhah);

        void setTaTarikh(String tarikh);

        void showLayoutShomareTankhah();
    }

    /**
     * Summary row; the Black/Red pairs only choose a text colour for the values set by
     * setMandehAzGhabl and setSumMandeh.
     */
    interface KholaseView {

        void mandeAzGhablBlack();

        void mandeAzGhablRed();

        void mandeBlack();

        void mandeRed();


        void setMandehAzGhabl(String s);

        void setSumDaryaft(String s);

        void setSumMandeh(String s);

        void setSumPardakht(String s);

        void setTypeAmount(String typeAmount);
    }

    /**
     * One list entry, rebound each time the adapter binds a pardakht or daryaft item.
     */
    interface ItemView {

        void hideDashView();

        void hideLayoutMahal();

        void hideSabtKonandeh();

        void invisibleIcImage();

        void setIcHesabBanki();

        void setIcKharjCheck();

        void setIcSandogh();

        void setMablagh(String getMablaghString);

        void setNameResource(String s);

        void setNameSabtKonandeh(String s);

        void setResourceCheck(String s);

        void setSharh(String sharh);

        void setTarikh(String tarikh);

        void showDashView();

        void showLayoutMahal();

        void showSabtKonandeh();

        void valueCheckBox(boolean b);

        void visibleIcImage();
    }

    /**
     * Both list headers share this contract; the Daryaft or Pardakht variants pick which texts are
     * shown.
     */
    interface HeaderView {

        void setTedadSelect(int selectedCount,int countItems);

        void setTextHeaderDaryaft();

        void setTextHeaderPardakht();

        void setTitleCancelSelectAllDaryaft();

        void setTitleCancelSelectAllPardakht();

        void setTitleSelectAllDaryaft();

        void setTitleSelectAllPardakht();
    }
}
