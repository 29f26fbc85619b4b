/*
 * Declares the contracts through which the account review presenter drives its UI: MainView for
 * the whole screen, FilterView for the filter panel, FilterNoeHesabView for one account-type
 * choice, ItemView for one row and SumView for a totals row. Each method is one small display or
 * navigation step, so the presenter decides what happens and the views only show it.
 * MororeHesabhaActivity implements MainView.
 */
package com.valvatec.safariar.valvatec.report.moror_hesabha.moror_hesabha;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

import app.domain.SortOrder;

import context.OptionItem;

import java.util.List;

public interface MororHesabInterface {
    interface MainView {
        void showToolbar();
        void hideToolbar();
        void showSearchBar();
        void hideSearchBar();
        void setTextSearch(String text);
        void notifyAdapter();

        /**
         * These cover two separate areas. In the activity, showLayoutNormal and hideNormalView act
         * on one layout, and showCalculatingLayout and hideCalculatingLayout act on another, so
         * showing one does not hide the other.
         */
        void showLayoutNormal();
        void showCalculatingLayout();
        void hideNormalView();
        void hideCalculatingLayout();

        void upKeyboardForSearch();
        void hideKeyboard();

        void showDownButton();
        void hideDownButton();

        void showErorrCode(OnErrorCodeEnum errorCode);
        void showErrorMessage(String message);
        void showSuccessMessage(String message);

        void setTitle();
        void setTitleGardesh(String title);
        void setTypeAmountSum(String sumMablagh);
        void smothScrollToEnd();

        /**
         * Each start method only opens a picker, and in the activity the chosen value goes back to
         * a presenter method rather than through this interface.
         */
        void startSelectSeveralItem(List<OptionItem> list, List<OptionItem> selectedList);
        void startSelectMokhatab();
        void startSelectMahal(boolean show_layout_sandogh, boolean show_layout_hesab_banki, boolean show_layout_kharj_check);
        void startSelectSabtKonandeh();
        /**
         * Takes the day to preselect as a string, and in the activity the picked day returns to
         * the presenter as a date string built by PersianDateUtils.
         */
        void startSelectTarikh(String strSelectDay);
        void showErrorNotValidSelectTarikh();

        void startDilogGetFile(List<ExportOption> listExport);

        /**
         * The dialog receives the option list together with the current option and order.
         */
        void startDilogSort(List<OptionItem> sortOptions, OptionItem currentSorType, SortOrder currentSortColumn);

        void showViewMandeh(String strMandeh);
        void hideViewMandeh();
        void onInvalidUser();

        /**
         * Meant to be called as a pair around a server request, and in the activity both act on
         * one shared loading dialog.
         */
        void showDilogSendToServer();
        void dismissDialogSendToServer();

        void startLinkDownload(long id_tankhah_gardesh);

        void startKholaseDaryaft(Long id_daryaft);
        void startKholasePardakht(Long id_pardakht);
        void startKholaseEnteghali(Long id_enteghali);
        void startMororKarkard(Long id_kharj_tolid, int type_hesab, Long id_moadel_riyali);

        void showSuggestPremium();
    }

    /**
     * Each filter field follows the same pattern: set its text, or its default text through the
     * matching Hame method, show or hide its clear control, and show or hide the whole field.
     */
    interface FilterView {
        void showClearAzTarikh();
        void hideClearAzTarikh();
        void setTextAzTarikh(String textAzTarikh);

        void showClearTaTarikh();
        void hideClearTaTarikh();
        void setTextTaTarikh(String textTaTarikh);

        void showClearAzMahal();
        void hideClearAzMahal();
        void setTextAzMahal(String s);

        void showClearBeMahal();
        void hideClearBeMahal();
        void setTextBeMahal(String s);

        void showAzMahal();
        void hideAzMahal();

        void showBeMahal();
        void hideBeMahal();

        void showClearContact();
        void hideClearContact();
        void setTextNameContact(String name);
        void setTextNameContactHame();

        void showNoeHesab();
        void hideNoeHesab();

        void showTarafHesab();
        void hideTarafHesab();

        void setTextNoeJoz(String str_noe_attribute);
        void setTextNoeJozHame();
        void showNoeJozeHesab();
        void hideNoeJozeHesab();

        void setTextNameSabtKonandeh(String nameSabtKonandeh);
        void setTextNameSabtKonandehHame();
        void showClearSabtKonandeh();
        void hideClearSabtKonandeh();
        void showSabtKonandeh();
        void hideSabtKonandeh();

        void setScrollTo(int scrollY);
    }

    interface FilterNoeHesabView {

        void setText(String textNoeHesab);
        void setActiveText();
        void setInactiveText();
    }

    interface ItemView {
        void setTarikh(String strTarikh);

        void showIconAttach();
        void hideIconAttach();

        void setSharh(String sharh);

        void setMablagh(String mablagh_str);

        /**
         * setNormalText and setErrorText switch a row between its two text styles.
         */
        void setNormalText();
        void setErrorText();
    }

    interface SumView {

        void setTitle(String title);
        void setTypeAmount(String labelMablagh);
        void setMablagh(String mablaghShenavar);
    }
}
