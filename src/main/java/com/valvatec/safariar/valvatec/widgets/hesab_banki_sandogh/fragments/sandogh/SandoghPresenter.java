/*
 * Backs a list of records loaded for the current project id. It keeps the full list plus a
 * filtered copy, which the view's adapter reads through getItemCount and bindItem. init must run
 * first because it fixes the select mode and project id and loads the data. setItemView and
 * setHesabPresenter must be called before binding rows or opening search. A long click stores an
 * index into the filtered list, and the edit, delete-menu and delete steps later read that index.
 * Delete sends that record through SandoghService and reloads the list when the server reports
 * final success.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.sandogh;

import app.data.BasePresenter;
import app.data.SelectMode;

import app.database.gen.ItemRecord;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.SandoghService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list.HesabBankiSandoghPresenter;

import app.data2.UserSession;
import app.data2.FundHelper;

import java.util.ArrayList;
import java.util.List;

public class SandoghPresenter extends BasePresenter<SandoghInterface.MainView> {

    /**
     * Host presenter for the tab screen, used to swap toolbars and manage the keyboard during
     * search.
     */
    private HesabBankiSandoghPresenter hesabPresenter;
    private SandoghInterface.ItemView itemView;
    /**
     * Replaced by a new list on every load.
     */
    private List<ItemRecord> allItems = new ArrayList<>();
    /**
     * Always the same list object, cleared and refilled, so the adapter reads current contents
     * through getItemCount and bindItem.
     */
    private List<ItemRecord> filteredItems = new ArrayList<>();
    private SelectMode callType;
    private String searchText;
    /**
     * Index into filteredItems, not allItems, set only by onItemLongClick in NORMAL mode.
     */
    private int selectedPosition;
    /**
     * Project id read from UserSession in init, then used as the key for every load.
     */
    private long hesabBankiId;

    SandoghPresenter(SandoghInterface.MainView view) {
        super(view);
    }

    /**
     * Static entry point used by the delete callback, which runs inside an anonymous class.
     */
    static void reloadAfterDelete(SandoghPresenter sandoghPresenter) {
        sandoghPresenter.loadItems();
    }

    private ItemRecord getFilteredItem(int pos) {
        return filteredItems.get(pos);
    }

    /**
     * The empty-state call made here can be overridden by applyFilter below, so the final state
     * depends on both the load and the search text.
     */
    private void loadItems() {
        MyApplication.getApiClient().resetPrototypes();

        // Fetches the records for the project id that init set.
        allItems = FundHelper.getFundsByProject(hesabBankiId);

        if (allItems.size() == 0)
            getView().showEmptyState();
        else
            getView().hideEmptyState();

        applyFilter();
    }

    private void applyFilter() {
        filteredItems.clear();
        // Null and empty text both mean no search, so every record is shown.
        if (searchText == null || searchText.equals("")) {
            filteredItems.addAll(allItems);
            getView().notifyAdapter();
            // Empty state is hidden only when there are records, so a "no data" state set by
            // loadItems stays visible.
            if (filteredItems.size() > 0) {
                getView().hideEmptyState();
            }
        } else {
            for (ItemRecord sandogh : allItems) {
                // Case-sensitive substring match on the name: the search "ab" matches "cab" but
                // not "AB".
                if (sandogh.getName().contains(searchText)) {
                    filteredItems.add(sandogh);
                }
            }
            // The adapter is refreshed before the search empty state is chosen.
            getView().notifyAdapter();
            if (filteredItems.size() == 0) {
                getView().showEmptyStateSearch();
            } else {
                getView().hideEmptyState();
            }

        }
    }

    public void setSearchText(String text) {
        searchText = text;
        applyFilter();
    }

    public void onAddClick() {
        // 0 here, against an owner id in onEditClick, is what the shared view method receives for
        // adding instead of editing.
        getView().startAddSandoghActivity(0);
    }

    public void onSearchClosed() {
        // Reset to "" rather than null, so onItemCountChanged stops acting once any search has
        // been closed.
        searchText = "";
        getView().showAddButton();
        applyFilter();
    }

    public void onItemClick(int position) {
        // Only single-select mode acts on a tap: it returns the row's owner id and closes the
        // screen.
        if (callType == SelectMode.SINGLE_SELECT) {
            getView().selectSandogh(getFilteredItem(position).getOwnerId());
            getView().finishActivity();
        }
    }

    public void onSearchClick() {
        // Checks the unfiltered list, so search is refused only when the project has no records at
        // all.
        if (allItems.size() == 0) {
            getView().showMessageNoDataForSearch();
        } else {
            hesabPresenter.showSearchToolbar();
            hesabPresenter.hideNormalToolbar();
            hesabPresenter.requestSearchKeyboard();

            getView().hideAdButton();

        }
    }

    public void onDeleteClick() {
        // The progress dialog opens before sending; the error-code path and the two final states
        // dismiss it.
        getView().showDialogSendToServer();

        // The record is taken at the stored selectedPosition at the moment of the call.
        SendDataHandeler senderBase=new SandoghService(getFilteredItem(selectedPosition), TypeActionServerEnum.DELETE);
        senderBase.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum stateSendDataToServerEnum) {
                getView().onDismissDilogSendToServer();
                // Final states other than FINAL_ERROR and FINAL_SUCCESS only close the dialog.
                if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR) {

                    getView().showErrorMessage(message);
                } else if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    getView().showSuccessMessage(message);

                    // Reloads from the data source, so the deleted record drops out of both lists.
                    reloadAfterDelete(SandoghPresenter.this);
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                getView().onDismissDilogSendToServer();

                getView().showErorrCode(onErrorCodeEnum);

            }

            @Override
            public void onChangeStateSendData(List list) {

            }

            @Override
            public void onInvalidUser() {
                getView().onInvalidUser();
            }


        });
        senderBase.startSending();

    }

    public int getItemCount() {
        return filteredItems.size();
    }

    public void onItemLongClick(int pos) {
        // Long-click menus exist only in NORMAL mode; in other modes selectedPosition keeps its
        // old value.
        if (callType == SelectMode.NORMAL) {
            selectedPosition = pos;
            getView().startMenuDialog(getFilteredItem(pos).getName());
        }
    }

    /**
     * Requires itemView to be set. In NORMAL mode the description row appears only for a non-null,
     * non-empty description. In SINGLE_SELECT mode the description and menu are hidden. Any other
     * mode sets only the name.
     */
    public void bindItem(int position) {
        ItemRecord sandogh = getFilteredItem(position);
        itemView.setNameSandogh(sandogh.getName());
        if (callType == SelectMode.NORMAL) {
            if (sandogh.getDescription() != null && !sandogh.getDescription().equals("")) {
                itemView.showLayoutSharh();
                itemView.setSharh(sandogh.getDescription());
            } else {
                itemView.hideLayoutSharh();
            }

            itemView.showLayoutMenu();
        } else if (callType == SelectMode.SINGLE_SELECT) {
            itemView.hideLayoutSharh();
            itemView.hideLayoutMenu();
        }
    }

    public void init(int callType) {
        this.callType = SelectMode.fromValue(callType);
        hesabBankiId = UserSession.getProjectId();
        loadItems();
    }

    /**
     * In NORMAL mode a returned id only triggers a reload. In other modes the id is passed back to
     * the caller and the screen closes.
     */
    public void onSandoghSelected(long sandoghId) {
        if (callType == SelectMode.NORMAL) {
            loadItems();
        } else {
            getView().selectSandogh(sandoghId);
            getView().finishActivity();
        }
    }

    public void onItemCountChanged(int count) {

        // Acts only while searchText is still null, meaning no search text has been set yet.
        if (searchText == null) {
            if (count > 0) {
                hesabPresenter.hideKeyboard2();
                getView().hideAdButton();
            } else {
                getView().showAddButton();
            }
        }

    }

    public void onDeleteMenuClick() {
        // Uses the row stored by the most recent long click.
        getView().startConfirmDeleteDialog(getFilteredItem(selectedPosition).getName());
    }

    public void onEditClick() {
        getView().startAddSandoghActivity(getFilteredItem(selectedPosition).getOwnerId());
    }

    public void setItemView(SandoghInterface.ItemView itemView) {
        this.itemView = itemView;
    }

    public void setHesabPresenter(HesabBankiSandoghPresenter presenter){
        this.hesabPresenter=presenter;
    }
}
