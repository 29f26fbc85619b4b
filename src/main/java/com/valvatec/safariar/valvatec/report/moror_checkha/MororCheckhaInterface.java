/*
 * Declares the contracts between a presenter and the passive views of a screen that has two lists,
 * Daryaft and Pardakht. MainView covers the whole screen, and each list has its own filter view
 * and row view. The views expose only setters, show and hide toggles, and calls that open other
 * screens, so every value arrives as a string, a boolean or an option list chosen by the caller.
 */
package com.valvatec.safariar.valvatec.report.moror_checkha;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

import app.domain.SortOrder;
import context.OptionItem;

import java.util.List;

public interface MororCheckhaInterface {

    /**
     * Covers message display, the keyboard and search bar, the two list adapters, a sum display, a
     * dialog shown while sending to the server, and opening pickers and other screens.
     */
    interface MainView{

        /*general*/

        void showErorrCode(OnErrorCodeEnum onErrorCodeEnum);

        void showErrorMessage(String error);

        void showSuccessMessage(String msg);

        void hideKeyboard();

        void onInvalidUser();

        void hideNormalView();

        void showToolbar();

        void hideToolbar();

        void showSearchBar();

        void hideSearchBar();

        void upKeyboardForSearch();

        void setTextSearch(String text);

        /**
         * One notify method for each list adapter, matching setAdapterDaryaft and
         * setAdapterPardakht.
         */
        void notifyAdapterDaryaft();

        void notifyAdapterPardakht();

        void smothScrollToEnd();

        void clickSelectMahal(boolean newLog, boolean editLog, boolean showLocationOnMapLog);

        /*sending to server*/

        void showDilogSendToServer();

        void dismissDialogSendToServer();

        /*calculating*/

        void setSumValue(String sumValue);

        /**
         * The sum arrives in two strings, the value and its amount type, set separately.
         */
        void setTypeAmountSum(String typeAmount);

        void showCalculatingLayout();

        void hideCalculatingLayout();

        /*down button*/

        void showDownButton();

        void hideDownButton();

        /*daryaft*/

        void setAdapterDaryaft();

        /*pardakht*/

        void setAdapterPardakht();

        void setActiveDaryaft();

        void setInctiveDaryaft();

        void setActivePardakht();

        void setInactivePardakht();


        void showHintNotChangeCheclKharjShode();

        void showErrorNotValidSelectTarikh();

        void showErrorPardakhtInTankhahNotChange();

        /*search*/

        void selectOneItemSelectVaziat(List<OptionItem> allVaziats);

        /*pro*/

        void showSuggestPremium();

        /*options*/

        void showLayoutNormal();

        void setTitle();

        void startSelectMokhatab();

        /**
         * The picker receives both the full option list and the currently selected subset.
         */
        void startSelectVaziat(List<OptionItem> allVaziats, List<OptionItem> selectedIds);

        void startSelectTarikh(String requestCode);

        /**
         * The sort dialog receives every sort option, the current one and the current SortOrder
         * together.
         */
        void startDilogSort(List<OptionItem> sortOptionItems, OptionItem selectedItem, SortOrder sortOrder);

        void startDilogGetFile(List<ExportOption> exportOptions);

        /**
         * startLinkDownload takes a primitive long, while the two startKholase methods take a
         * boxed Long that may be null.
         */
        void startLinkDownload(long selectedId);

        void startKholaseDaryaft(Long selectedId);

        void startKholasePardakht(Long selectedId);
    }

    /**
     * The Daryaft filter shows status as one text, with setTextVaziatHame for the all-statuses
     * case, and has clear toggles for Mokhatab and each date.
     */
    interface FilterViewDaryaft{

        void setTextNaamMokhatab(String naamMokhatab);

        void setTextVaziatHame();

        void setTextVaziat(String text);

        void setTaTarikh(String formatDate);

        void setAzTarikh(String formatDate);

        void showClearMokhatab();

        void hideClearMokhatab();

        void showClearAzTarikh();

        void hideClearAzTarikh();

        void showClearTaTarikh();

        void hideClearTaTarikh();
    }

    /**
     * The Pardakht filter replaces the status text with three options, All, PassShode and
     * PassNashode, each with its own check, active and inactive calls. It also adds a bank-account
     * field with its own clear toggle.
     */
    interface FilterViewPardakht{

        void setTextNaamMokhatab(String naamMokhatab);

        void setCheckAll();

        void activeAll();

        void inactiveAll();

        void setCheckPassShode();

        void activePassShode();

        void inactivePassShode();

        void setCheckPassNashode();

        void activePassNashode();

        void inactivePassNashode();

        void setNaamHesab(String naamHesab);

        void setTaTarikh(String formatDate);

        void setAzTarikh(String formatDate);

        void showClearMokhatab();

        void hideClearMokhatab();

        void showClearAzTarikh();

        void hideClearAzTarikh();

        void showClearTaTarikh();

        void hideClearTaTarikh();

        void showClearHesabBanki();

        void hideClearHesabBanki();
    }

    /**
     * Daryaft rows end with a status text, while Pardakht rows end with a boolean switch instead.
     */
    interface ItemViewDaryaft{

        void setTarikhSarresid(String formatDate);

        void setShomareCheck(String shomareCheck);

        void setSharh(String sharh);

        void setMablagh(String formatMoney);

        void setTextVaziat(String vasteKharj);
    }

    interface ItemViewPardakht{

        void setTarikhSarresid(String formatDate);

        void setShomareCheck(String shomareCheck);

        void setSharh(String sharh);

        void setMablagh(String formatMoney);

        void setValueSwitch(boolean isPassShod);
    }
}
