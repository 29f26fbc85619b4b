/*
 * Declares the contracts between the filter presenter and its screen. MainView is implemented by
 * the activity, while ItemView, HeaderView and FilterView are implemented by wrappers that the
 * adapter builds around each bound holder. The presenter decides what to show and calls these
 * methods, and the shown implementations only copy values into widgets or change their visibility.
 */
package com.valvatec.safariar.valvatec.tankhah.filter_tankhah;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface FilterAddTankhahInterface
{
    // VIEW_SIDE_EFFECTS

    interface MainView extends IBaseView
    {
        void refreshAdapter(int position);

        void notifyAdapter();

        void setResultOk(long[] id_pardakht_emal, long[] id_daryaft_emal);

        void showCalculatingLayout();

        void hideCalculatingLayout();

        void startDialogConfirmCancel();

        /**
         * The three flags choose which sections the picker shows; the activity forwards them as
         * intent extras.
         */
        void startSelectMahal(boolean isAmanat, boolean isBanki, boolean isCheck);

        void startSelectSabtKonandeh();

        void startSelectTarikh(String text);
    }

    interface ItemView
    {
        void setTarikh(String tarikh);

        void setMablagh(String mablagh);

        void setNameSabtKonandeh(String nameSabtKonandeh);

        void setNameResource(String resource);

        void setIcSandogh();

        void setIcHesabBanki();

        void setIcKharjCheck();

        void setResourceCheck(String resource);

        void valueCheckBox(boolean select);

        void setSharh(String sharh);

        void showLayoutMahal();

        void hideLayoutMahal();

        void showSabtKonandeh();

        void hideSabtKonandeh();

        void showDashView();

        void hideDashView();

        /**
         * The adapter implements this with INVISIBLE, so the image keeps its space, unlike the
         * hide methods, which use GONE.
         */
        void invisibleIcImage();

        void visibleIcImage();
    }

    interface HeaderView
    {
        void setTextHeaderPardakht();

        void setTextHeaderDaryaft();

        void setTitleCancelSelectAllPardakht();

        void setTitleCancelSelectAllDaryaft();

        void setTitleSelectAllPardakht();

        void setTitleSelectAllDaryaft();

        /**
         * There is no matching show method.
         */
        void hideTextTedadHeader();
    }

    interface FilterView
    {
        void setNameSabtKonandeh(String nameSabtKonandeh);

        void hideLayoutSabtKonandeh();

        void showLayoutSabtKonandeh();

        void setNameMahal(String mahal);

        void setTextAzTarikh(String text);

        void setTextTaTarikh(String text);

        void setTextTaTarikhEmpty();

        void setTextAzTarikhEmpty();

        void showClearAzTarikh();

        void hideClearAzTarikh();

        void showClearTaTarikh();

        void hideClearTaTarikh();

        void showClearMahal();

        void hideClearMahal();

        void showClearSabtKonandeh();

        void hideClearSabtKonandeh();
    }
}
