/*
 * Keeps the full list of the project's bank accounts and a filtered copy that the adapter
 * displays, and turns user actions into view calls according to the select mode. Every load,
 * search change or clear goes through filterItems, which rebuilds the filtered list and updates
 * the empty state and the adapter. Adapter positions, and the position saved at a long press,
 * index the filtered list. In normal mode a long press opens an edit/delete menu, and a delete
 * goes to the server and then reloads. In single-select mode a tap, or a returned account, becomes
 * the screen's result.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.hesab_banki;

import app.data.BasePresenter;
import app.data.SelectMode;

import app.database.gen.ReferenceBundle;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.HesabBankiService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list.HesabBankiSandoghPresenter;

import app.data2.UserSession;
import app.data2.BankAccountHelper;

import java.util.ArrayList;
import java.util.List;

// ═══════════════════════════════════════════════════════════════════════════
//  Presenter layer
// ═══════════════════════════════════════════════════════════════════════════
public class HesabBankiPresenter extends BasePresenter {

    private HesabBankiInterface.ItemView itemView;
    private HesabBankiSandoghPresenter listAdapter;
    private long                                ownerId;
    private SelectMode                    mode;
    /**
     * Holds every account for the owner, sorted by name. filteredItems is rebuilt from it and is
     * what getItemCount, getItem and bindItem read.
     */
    private List allItems   = new ArrayList<>();
    private List filteredItems = new ArrayList<>();
    /**
     * Null until a search is entered, and onScrolled toggles the add button only while it is null.
     * clearSearch sets it to the empty string, which filterItems treats like null.
     */
    private String searchQuery;
    /**
     * Set only by onItemLongClick in normal mode; onEditClick and deleteItem read it after the
     * menu and confirm dialogs.
     */
    private int selectedPosition;

    // ── Constructor ───────────────────────────────────────────────────────
    HesabBankiPresenter(HesabBankiInterface.MainView view) {
        super(view);
    }

    // ─────────────────────────────────────────────────────────────
    //  Init
    // ─────────────────────────────────────────────────────────────
    public void init(int selectModeValue) {
        this.mode    = SelectMode.fromValue(selectModeValue);
        this.ownerId = UserSession.getProjectId();
        loadItems();
    }

    // ─────────────────────────────────────────────────────────────
    //  Item View  (called by adapter's onBindViewHolder)
    // ─────────────────────────────────────────────────────────────
    public void setItemView(HesabBankiInterface.ItemView itemView) {
        this.itemView = itemView;
    }

    public void setListAdapter(HesabBankiSandoghPresenter listAdapter) {
        this.listAdapter = listAdapter;
    }

    /**
     * Relies on setItemView having just been called for the row being bound. A third label that is
     * null or "" hides the branch text; any other text shows the branch text and sets it.
     */
    public void bindItem(int position) {
        ReferenceBundle item = getItem(position);

        itemView.setNaamBank(item.getFirstLabel());
        itemView.setShomareHesab(item.getSecondLabel());

        String sharh = item.getThirdLabel();
        if (sharh == null || sharh.equals("")) {
            itemView.hideLayoutSharh();
        } else {
            itemView.showLayoutSharh();
            itemView.setNaamShobe(sharh);
        }

        itemView.showLayoutMenu();
    }

    public int getItemCount() { return filteredItems.size(); }

    // ─────────────────────────────────────────────────────────────
    //  User interactions
    // ─────────────────────────────────────────────────────────────
    public void onItemSelected(int position) {
        // A tap does nothing outside single-select mode. In that mode the account's first
        // reference becomes the result and the screen closes.
        if (mode == SelectMode.SINGLE_SELECT) {
            ((HesabBankiInterface.MainView) getView()).selectHesabBanki(getItem(position).getFirstRef());
            ((HesabBankiInterface.MainView) getView()).finishActivity();
        }
    }

    public void onItemLongClick(int position) {
        if (mode == SelectMode.NORMAL) {
            selectedPosition = position;
            ((HesabBankiInterface.MainView) getView()).startMenuDialog(getItem(position).getFirstLabel());
        }
    }

    public void onDeleteClick() { ((HesabBankiInterface.MainView) getView()).startConfirmDeleteDialog(); }

    public void onEditClick() {
        ((HesabBankiInterface.MainView) getView()).startAddHesabBankiActivity(getItem(selectedPosition).getFirstRef());
    }

    /**
     * Receives the id returned by the add screen. In normal mode the list is reloaded to show the
     * change; in any other mode that id is returned as the selection.
     */
    public void onResultSelected(long id) {
        if (mode == SelectMode.NORMAL) {
            loadItems(); // reload list
        } else {
            ((HesabBankiInterface.MainView) getView()).selectHesabBanki(id);
            ((HesabBankiInterface.MainView) getView()).finishActivity();
        }
    }

    public void openAddScreen() {
        ((HesabBankiInterface.MainView) getView()).startAddHesabBankiActivity(0L);
    }

    // ─────────────────────────────────────────────────────────────
    //  Search
    // ─────────────────────────────────────────────────────────────
    public void search(String query) {
        this.searchQuery = query;
        filterItems();
    }

    public void clearSearch() {
        // Shows the add button again, since onSearchSubmit hid it; the empty query then restores
        // the full list.
        this.searchQuery = "";
        ((HesabBankiInterface.MainView) getView()).showAddButton();
        filterItems();
    }

    /**
     * With no accounts at all, a message is shown instead of opening search. Otherwise listAdapter
     * switches to the search toolbar and requests the keyboard, and the add button is hidden, so
     * setListAdapter must have been called.
     */
    public void onSearchSubmit() {
        if (allItems.size() == 0) {
            ((HesabBankiInterface.MainView) getView()).showMessageNoDataForSearch();
        } else {
            listAdapter.showSearchToolbar();
            listAdapter.hideNormalToolbar();
            listAdapter.requestSearchKeyboard();
            ((HesabBankiInterface.MainView) getView()).hideAdButton();
        }
    }

    // ─────────────────────────────────────────────────────────────
    //  Scroll
    // ─────────────────────────────────────────────────────────────
    public void onScrolled(int dy) {
        // Example: with no search, dy = 15 hides the keyboard and the add button, while dy = 0 or
        // -15 shows the button.
        if (searchQuery == null) {
            if (dy > 0) {
                listAdapter.hideKeyboard2();
                ((HesabBankiInterface.MainView) getView()).hideAdButton();
            } else {
                ((HesabBankiInterface.MainView) getView()).showAddButton();
            }
        }
    }

    // ─────────────────────────────────────────────────────────────
    //  Delete
    // ─────────────────────────────────────────────────────────────
    public void deleteItem() {
        ((HesabBankiInterface.MainView) getView()).showDialogSendToServer();

        // selectedPosition indexes the displayed (filtered) list
        SendDataHandeler handler = new HesabBankiService(
                getItem(selectedPosition),
                TypeActionServerEnum.DELETE
        );
        // The loading dialog is closed on every finish. FINAL_SUCCESS also shows the message and
        // reloads, FINAL_ERROR shows the message, and any other state only closes the dialog.
        // Intermediate state changes are ignored.
        handler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum state) {
                ((HesabBankiInterface.MainView) getView()).onDismissDilogSendToServer();
                if (state == StateSendDataToServerEnum.FINAL_ERROR)          ((HesabBankiInterface.MainView) getView()).showErrorMessage(message);
                else if (state == StateSendDataToServerEnum.FINAL_SUCCESS) { ((HesabBankiInterface.MainView) getView()).showSuccessMessage(message); loadItems(); }
            }
            @Override public void onFinishErrorCode(OnErrorCodeEnum code) { ((HesabBankiInterface.MainView) getView()).onDismissDilogSendToServer(); ((HesabBankiInterface.MainView) getView()).showErorrCode(code);        }
            @Override public void onInvalidUser()             { ((HesabBankiInterface.MainView) getView()).onInvalidUser();       }
            @Override public void onChangeStateSendData(List states) {}
        });
        handler.startSending();
    }

    // ─────────────────────────────────────────────────────────────
    //  Private helpers
    // ─────────────────────────────────────────────────────────────
    private ReferenceBundle getItem(int position) {
        return (ReferenceBundle) filteredItems.get(position);
    }

    private void loadItems() {
        MyApplication.getApiClient().resetPrototypes();

        allItems = BankAccountHelper.getBankAccountsSortedByName(ownerId);

        // The empty state here reflects the whole owner list, not the search.
        if (allItems.size() == 0) {
            ((HesabBankiInterface.MainView) getView()).showEmptyState();
        } else {
            ((HesabBankiInterface.MainView) getView()).hideEmptyState();
        }

        // Reapplies the current query, so a reload after a delete or an edit keeps the user's
        // filter.
        filterItems();
    }


    private void filterItems() {
        filteredItems.clear();

        // With no query every account is shown. If there are none, the empty state set by
        // loadItems is left as it is.
        if (searchQuery == null || searchQuery.equals("")) {
            filteredItems.addAll(allItems);
            ((HesabBankiInterface.MainView) getView()).notifyAdapter();
            if (filteredItems.size() > 0) {
                ((HesabBankiInterface.MainView) getView()).hideEmptyState();
            }
        } else {
            for (ReferenceBundle item : (List<ReferenceBundle>) allItems) {
                // Uses String.contains on the helper's label, so matching is case-sensitive and
                // finds any substring; for example, query "12" keeps an account whose label
                // contains "12".
                if (BankAccountHelper.buildAccountLabel(item).contains(searchQuery)) {
                    filteredItems.add(item);
                }
            }
            ((HesabBankiInterface.MainView) getView()).notifyAdapter();
            if (filteredItems.size() == 0) {
                ((HesabBankiInterface.MainView) getView()).showEmptyStateSearch();
            } else {
                ((HesabBankiInterface.MainView) getView()).hideEmptyState();
            }
        }
    }
}
