/*
 * Holds the call mode and the ordered list of tab type values that the pager adapter reads for its
 * page count, page types and the call type code given to each page. init must run before any
 * adapter use, because it fills the list and only then asks the view to build the adapter. It also
 * gives page presenters ways to swap toolbars and manage the keyboard on the host screen.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list;

import app.data.BasePresenter;
import app.data.SelectMode;

import types.TabType;

import java.util.ArrayList;
import java.util.List;

public class HesabBankiSandoghPresenter extends BasePresenter<HesabBankiSandoghInterface.MainView> {

    private SelectMode callType;
    /**
     * Tab order is always sandogh, then kharj check, then hesab banki, including only those
     * enabled by the init flags.
     */
    private List<Integer> tabTypes = new ArrayList<>();

    HesabBankiSandoghPresenter(HesabBankiSandoghInterface.MainView view) {
        super(view);
    }

    public void closeSearch() {
        // Hides the keyboard, clears the search text and brings the normal toolbar back in place
        // of the search one.
        getView().hideKeyboard();
        getView().setTextSearch("");
        getView().showToolbarNormal();
        getView().hideToolbarSearch();
    }

    public int getTabCount() {
        return tabTypes.size();
    }

    public int getTabType(int index) {
        // Throws for an index outside the enabled tabs.
        return tabTypes.get(index);
    }

    public int getCallTypeCode() {
        return callType.getValue();
    }


    public void hideKeyboard2() {
        getView().hideKeyboard();
    }

    public void hideNormalToolbar() {
        getView().hideToolbarNormal();
    }

    public void hideSearchToolbar() {
        getView().hideToolbarSearch();
    }

    public void init(int callType, boolean showLayoutHesabBanki, boolean showLayoutSandogh, boolean showLayoutKharjCheck) {
        this.callType = SelectMode.fromValue(callType);

        if (showLayoutSandogh)
            tabTypes.add(TabType.SANDOGH.getValue());
        if (showLayoutKharjCheck)
            tabTypes.add(TabType.KHARJCHECK.getValue());
        if (showLayoutHesabBanki)
            tabTypes.add(TabType.HESABBANKI.getValue());

        // The list must be filled before this call, because creating the adapter reads
        // getTabCount.
        getView().setAdapter();
        // Passes the tab count: with all three flags set this is 3, and the activity selects the
        // last tab, hesab banki.
        getView().setSelectPage(tabTypes.size());
    }

    public void showNormalToolbar() {
        getView().showToolbarNormal();
    }

    public void showSearchToolbar() {
        getView().showToolbarSearch();
    }

    public void requestSearchKeyboard() {
        getView().upKeyboardForSearch();
    }
}
