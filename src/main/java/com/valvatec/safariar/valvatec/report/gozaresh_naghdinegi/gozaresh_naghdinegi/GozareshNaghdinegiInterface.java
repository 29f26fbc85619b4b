/*
 * Contracts between the report presenter and its views. MainView is implemented by the activity
 * for screen-wide changes. FilterView, ItemView and SumView are implemented anew by the adapter on
 * each bind, so the presenter fills one row at a time through plain strings and visibility calls.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_naghdinegi.gozaresh_naghdinegi;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

import app.domain.SortOrder;

import context.OptionItem;

import java.util.List;

public interface GozareshNaghdinegiInterface {
    /**
     * Backs the filter row; separate show and hide calls for each clear button let a recycled row
     * be set either way.
     */
    interface FilterView {
        void setTextAzTarikh(String textAzTarikh);
        void setTextTaTarikh(String textTaTarikh);
        void setScrollTo(int position);
        void showClearAzTarikh();
        void showClearTaTarikh();
        void hideClearAzTarikh();
        void hideClearTaTarikh();
    }

    /**
     * Lets the presenter set a label's text and switch it between active and inactive styling.
     */
    interface FilterNoeHesabView {
        void setText(String text);
        void setInactiveText();
        void setActiveText();
    }

    /**
     * Filled once per bound item row; the adapter implements it over an ItemViewHolder.
     */
    interface ItemView {
        void setMablagh(String mablagh);
        void showIconAttach();
        void hideIconAttach();
        void setSharh(String sharh);
        void setTarikh(String tarikh);
    }

    /**
     * Filled for each sum row, with values passed as ready-made strings.
     */
    interface SumView {
        void setTitle(String title);
        void setMablagh(String mablagh);
        void setTypeAmount(String typeAmount);
    }

    /**
     * Implemented by GozareshNaghdinegiActivity. The two startKholase calls open a summary screen,
     * and a successful return from it triggers a refresh.
     */
    interface MainView {
        void showErorrCode(OnErrorCodeEnum codeError);
        void onInvalidUser();
        void showErrorMessage(String message);
        void showErrorNotValidSelectTarikh();
        void showSuccessMessage(String message);
        void showSuggestPremium();
        void startDilogSort(List<OptionItem> items, OptionItem selectedItem, SortOrder selectedSort);
        void startDilogGetFile(List<ExportOption> items);
        void startSelectTarikh(String titleActivity);
        void startLinkDownload(long idDoanloadFile);
        void startKholasePardakht(Long idDaryaftHesab);
        void startKholaseDaryaft(Long idDaryaftHesab);
        void showToolbar();
        void hideToolbar();
        void showSearchBar();
        void hideSearchBar();
        void showLayoutNormal();
        void hideNormalView();
        void showCalculatingLayout();
        void hideCalculatingLayout();
        void showDownButton();
        void hideDownButton();
        void showDilogSendToServer();
        void dismissDialogSendToServer();
        void showViewMandeh(String mandeh);
        void hideViewMandeh();
        void setTitle();
        void mandeBlue();
        void mandeRed();
        void notifyAdapter();
        void smothScrollToEnd();
        void upKeyboardForSearch();
        void hideKeyboard();

        void setTypeAmountSum(String text);

        void setTitleMandeh(String title);

        void setTextSearch(String text);
    }
}
