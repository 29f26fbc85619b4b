/*
 * Shows a searchable list of MemberRecord entries loaded for the current project id. In NORMAL
 * mode each row has an edit/delete menu; in SINGLE_SELECT mode tapping a row returns that entry to
 * the caller. setMode must run first: it fixes selectMode and userId, then calls loadSaiers, which
 * clears the search, reloads saiers and rebuilds filteredSaiers through filterList. Adapter
 * positions, selectedIndex, getItem and bindItem all index filteredSaiers, not saiers. Deleting
 * goes through a SaierMozoDaryaftService send handler whose callbacks dismiss the progress dialog
 * and, on FINAL_SUCCESS, reload the list.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.saier_mozo_daryaft.list;

import app.data.BasePresenter;
import app.data.SelectMode;

import app.database.gen.MemberRecord;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.SaierMozoDaryaftService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import app.data2.OtherIncomeHelper;
import app.data2.UserSession;

import java.util.ArrayList;
import java.util.List;

public class SaierMozoDaryaftPresenter extends BasePresenter {
    /**
     * Entries currently shown. filterList clears and refills this same list instead of replacing
     * it, and getItemCount reports its size.
     */
    private List filteredSaiers;
    private SaierMozoDaryaftInterface.ItemView itemView;
    private SelectMode selectMode;
    /**
     * Position in filteredSaiers stored by onItemMenuClick and read later by onEditClick,
     * onDeleteClick and deleteSaier, so it refers to the filtered list as it stood when the menu
     * opened.
     */
    private int selectedIndex;
    /**
     * Starts empty so the first filterList copies every loaded entry.
     */
    private String searchText = "";
    /**
     * Full unfiltered list, replaced as a whole on each loadSaiers.
     */
    private List saiers = new ArrayList();
    /**
     * Assigned from UserSession.getProjectId() in setMode and passed to
     * OtherIncomeHelper.getProjectEntries.
     */
    private long userId;

    SaierMozoDaryaftPresenter(SaierMozoDaryaftInterface.MainView mainView) {
        super(mainView);
        this.filteredSaiers = new ArrayList();
    }

    /**
     * Lets the anonymous callback in deleteSaier reload the list after a successful delete.
     */
    static void refreshAfterDelete(SaierMozoDaryaftPresenter saierMozoDaryaftPresenter) {
        saierMozoDaryaftPresenter.loadSaiers();
    }

    private MemberRecord getItem(int position) {
        return (MemberRecord) this.filteredSaiers.get(position);
    }

    /**
     * closeSearch already runs filterList on the old list; filterList runs again once the fresh
     * entries are in saiers.
     */
    private void loadSaiers() {
        MyApplication.getApiClient().resetPrototypes();
        closeSearch();
        this.saiers = OtherIncomeHelper.getProjectEntries(Long.valueOf(this.userId));
        // With no entries in SINGLE_SELECT there is nothing to pick, so the add screen opens at
        // once with id 0, the same id onAddClick uses for a new entry.
        if (this.saiers.size() == 0 && this.selectMode == SelectMode.SINGLE_SELECT) {
            ((SaierMozoDaryaftInterface.MainView) getView()).startAddSaierMozoActivity(0L);
        }
        filterList();
    }

    /**
     * The match is a case-sensitive substring test on getTitle. For example, the search "ab" keeps
     * "xabc" but drops "XABC". Each call also shows the add button, refreshes the adapter and
     * updates the empty state.
     */
    private void filterList() {
        this.filteredSaiers.clear();
        ((SaierMozoDaryaftInterface.MainView) getView()).showAddButton();
        // A null search, which onSearchTextChanged can pass through, counts as no search and shows
        // everything.
        if (this.searchText == null || this.searchText.equals("")) {
            this.filteredSaiers.addAll(this.saiers);
            ((SaierMozoDaryaftInterface.MainView) getView()).notifyAdapter();
            updateEmptyState();
            return;
        }
        for (MemberRecord itemTitle : (List<MemberRecord>) this.saiers) {
            if (itemTitle.getTitle().contains(this.searchText)) {
                this.filteredSaiers.add(itemTitle);
            }
        }
        ((SaierMozoDaryaftInterface.MainView) getView()).notifyAdapter();
        updateEmptyState();
    }

    /**
     * saiers is checked first: with no data at all the empty state appears even during a search;
     * with 5 entries and 0 matches the empty-search view appears instead.
     */
    private void updateEmptyState() {
        if (this.saiers.size() == 0) {
            ((SaierMozoDaryaftInterface.MainView) getView()).showEmptyState();
        } else if (this.filteredSaiers.size() == 0) {
            ((SaierMozoDaryaftInterface.MainView) getView()).showEmptySearch();
        } else {
            ((SaierMozoDaryaftInterface.MainView) getView()).hideEmpty();
        }
    }

    public void onSearchTextChanged(String str) {
        this.searchText = str;
        filterList();
    }

    public void onAddClick() {
        ((SaierMozoDaryaftInterface.MainView) getView()).startAddSaierMozoActivity(0L);
    }

    /**
     * Clearing searchText and then refiltering brings every loaded entry back into view.
     */
    public void closeSearch() {
        this.searchText = "";
        ((SaierMozoDaryaftInterface.MainView) getView()).setTextSearch("");
        ((SaierMozoDaryaftInterface.MainView) getView()).hideToolbarSearch();
        ((SaierMozoDaryaftInterface.MainView) getView()).showToolbarNormal();
        ((SaierMozoDaryaftInterface.MainView) getView()).hideKeyboard();
        filterList();
    }

    /**
     * Only SINGLE_SELECT reacts to a row tap: it hands back getUserId of the tapped filtered entry
     * and closes. In NORMAL mode the row menu handles the actions instead.
     */
    public void onItemClick(int position) {
        if (this.selectMode == SelectMode.SINGLE_SELECT) {
            ((SaierMozoDaryaftInterface.MainView) getView()).selectSaier(getItem(position).getUserId());
            ((SaierMozoDaryaftInterface.MainView) getView()).finishActivity();
        }
    }

    /**
     * Search cannot open on an empty list; the view shows a message instead.
     */
    public void openSearch() {
        if (this.saiers.size() == 0) {
            ((SaierMozoDaryaftInterface.MainView) getView()).showMessageNoDataForSearch();
            return;
        }
        ((SaierMozoDaryaftInterface.MainView) getView()).showToolbarSearch();
        ((SaierMozoDaryaftInterface.MainView) getView()).hideToolbarNormal();
        ((SaierMozoDaryaftInterface.MainView) getView()).upKeyboardForSearch();
    }

    /**
     * Sends a DELETE for the entry at selectedIndex, and shows a progress dialog that every
     * finishing callback dismisses.
     */
    public void deleteSaier() {
        ((SaierMozoDaryaftInterface.MainView) getView()).showDialogSendToServer();
        SendDataHandeler sendDataHandeler = new SaierMozoDaryaftService(getItem(this.selectedIndex), TypeActionServerEnum.DELETE);
        sendDataHandeler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override // com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer
            public void onInvalidUser() {
                ((SaierMozoDaryaftInterface.MainView) SaierMozoDaryaftPresenter.this.getView()).onInvalidUser();
            }

            @Override // com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer
            public void onFinish(String str, StateSendDataToServerEnum stateSendDataToServerEnum) {
                ((SaierMozoDaryaftInterface.MainView) SaierMozoDaryaftPresenter.this.getView()).onDismissDilogSendToServer();
                // Any other state only dismisses the dialog and shows nothing else.
                if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR) {
                    ((SaierMozoDaryaftInterface.MainView) SaierMozoDaryaftPresenter.this.getView()).showErrorMessage(str);
                } else if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    ((SaierMozoDaryaftInterface.MainView) SaierMozoDaryaftPresenter.this.getView()).showSuccessMessage(str);
                    // Reloading also clears any active search, so the refreshed full list is
                    // shown.
                    SaierMozoDaryaftPresenter.refreshAfterDelete(SaierMozoDaryaftPresenter.this);
                }
            }

            // Progress updates during sending are ignored.
            @Override // com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer
            public void onChangeStateSendData(List list) {
            }

            @Override // com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer
            public void onFinishErrorCode(OnErrorCodeEnum oece) {
                ((SaierMozoDaryaftInterface.MainView) SaierMozoDaryaftPresenter.this.getView()).onDismissDilogSendToServer();
                ((SaierMozoDaryaftInterface.MainView) SaierMozoDaryaftPresenter.this.getView()).showErorrCode(oece);
            }
        });
        sendDataHandeler.startSending();
    }

    public int getItemCount() {
        return this.filteredSaiers.size();
    }

    /**
     * Item menus exist only in NORMAL mode. The position is remembered so that the later edit or
     * delete choice acts on this entry.
     */
    public void onItemMenuClick(int position) {
        if (this.selectMode == SelectMode.NORMAL) {
            this.selectedIndex = position;
            ((SaierMozoDaryaftInterface.MainView) getView()).startMenuDialog(getItem(position).getTitle());
        }
    }

    /**
     * Writes into the single itemView last passed to setItemView, so that must be set for the row
     * before each bindItem call.
     */
    public void bindItem(int position) {
        MemberRecord item = getItem(position);
        this.itemView.setDrawableSaier();
        this.itemView.setName(item.getTitle());
        if (this.selectMode == SelectMode.NORMAL) {
            this.itemView.showLayoutMenu();
        } else {
            this.itemView.hideLayoutMenu();
        }
    }

    /**
     * SelectMode.fromValue turns the int from the caller into a mode. Mode and userId have to be
     * set before loadSaiers, because loading reads both.
     */
    public void setMode(int mode) {
        this.selectMode = SelectMode.fromValue(mode);
        this.userId = UserSession.getProjectId();
        if (this.selectMode == SelectMode.NORMAL) {
            ((SaierMozoDaryaftInterface.MainView) getView()).setNormalTitle();
        } else {
            ((SaierMozoDaryaftInterface.MainView) getView()).setSelectTitle();
        }
        loadSaiers();
    }

    /**
     * In NORMAL mode the list is reloaded to reflect the returned entry. In select mode the new id
     * is passed straight back as the chosen one and the screen closes.
     */
    public void onSaierChosen(long saierId) {
        if (this.selectMode == SelectMode.NORMAL) {
            loadSaiers();
        } else {
            ((SaierMozoDaryaftInterface.MainView) getView()).selectSaier(saierId);
            ((SaierMozoDaryaftInterface.MainView) getView()).finishActivity();
        }
    }

    /**
     * A positive dy hides the keyboard and the add button. Zero or a negative dy shows the button
     * again.
     */
    public void onListScrolled(int dy) {
        if (dy > 0) {
            ((SaierMozoDaryaftInterface.MainView) getView()).hideKeyboard();
            ((SaierMozoDaryaftInterface.MainView) getView()).hideAdButton();
            return;
        }
        ((SaierMozoDaryaftInterface.MainView) getView()).showAddButton();
    }

    public void onDeleteClick() {
        ((SaierMozoDaryaftInterface.MainView) getView()).startConfirmDeleteDialog(getItem(this.selectedIndex).getTitle());
    }

    /**
     * Passes the stored entry's getUserId so the add screen opens for that entry, unlike
     * onAddClick, which passes 0.
     */
    public void onEditClick() {
        ((SaierMozoDaryaftInterface.MainView) getView()).startAddSaierMozoActivity(getItem(this.selectedIndex).getUserId());
    }

    public void setItemView(SaierMozoDaryaftInterface.ItemView itemView) {
        this.itemView = itemView;
    }
}
