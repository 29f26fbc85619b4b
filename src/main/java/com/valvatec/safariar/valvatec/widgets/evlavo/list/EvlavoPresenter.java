/*
 * Holds the list state for the evlavo screen and decides what the views show. initialize reads the
 * mode and project settings. loadAmvals then fetches items from EvlavoRepository into allItems,
 * and applyFilter copies the matching ones into filteredItems, which the adapter reads by
 * position. Search edits, menu actions, deletion and AddEvlavo replies all end in applyFilter or
 * loadAmvals, and each of those tells the adapter to refresh. selectedPosition carries the chosen
 * row from openMenu to the later edit, confirm and delete steps.
 */
package com.valvatec.safariar.valvatec.widgets.evlavo.list;

import app.accounting.SettingsCategory;
import app.data.BasePresenter;
import app.data.SelectMode;
import app.data2.EvlavoRepository;
import app.data2.CodingRepository;
import app.data2.ProjectSettingHelper;
import app.data2.UserSession;
import app.database.gen.Memo;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.EvlavoService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import java.util.ArrayList;
import java.util.List;

public class EvlavoPresenter extends BasePresenter {

    // region FIELDS
    private List allItems;
    /**
     * The same list object for the presenter's whole life. applyFilter clears and refills it, and
     * the adapter counts it.
     */
    private List filteredItems;
    /**
     * null before the first edit and "" after exitSearchMode; applyFilter treats both as no
     * filter.
     */
    private String searchQuery;
    /**
     * The row view attached most recently by the adapter; null until the first bind.
     */
    private EvlavoInterface.ItemView itemView;
    private boolean codingEnabled = false;
    /**
     * Set by openMenu and used by confirmDelete, editEvlavo and deleteSelected; it is a position in
     * filteredItems at the time the menu opened.
     */
    private int selectedPosition;
    /**
     * Set by initialize. Most methods branch only on NORMAL and SINGLE_SELECT.
     */
    private SelectMode mode;
    /**
     * Filled from UserSession.getProjectId and passed to the repository when loading.
     */
    private long userId;
    // endregion FIELDS

    // region CONSTRUCTOR
    EvlavoPresenter(EvlavoInterface.MainView mainView) {
        super(mainView);

        allItems = new ArrayList<>();
        filteredItems = new ArrayList<>();
    }
    // endregion CONSTRUCTOR

    // region METHODS
    private void loadAmvals() {
        MyApplication.getApiClient().resetPrototypes();
        // Every load leaves search mode, so the refreshed list is never filtered by an old query.
        // That call already runs applyFilter once on the previous allItems.
        exitSearchMode();

        allItems = EvlavoRepository.getAmvalsByProject(userId);

        // The empty state is decided from the full list here. applyFilter, now running with an
        // empty query, can only hide it, never show it.
        if (allItems.size() == 0) {
            ((EvlavoInterface.MainView) getView()).showEmptyState();
        } else {
            ((EvlavoInterface.MainView) getView()).hideEmptyState();
        }
        applyFilter();
    }

    /**
     * filteredItems is rebuilt completely before notifyAdapter runs, so getItemCount always
     * matches the rows being bound.
     */
    private void applyFilter() {
        filteredItems.clear();

        ((EvlavoInterface.MainView) getView()).showAddButton();

        // A null or empty query shows every item.
        if (searchQuery == null || searchQuery.equals("")) {
            filteredItems.addAll(allItems);
            ((EvlavoInterface.MainView) getView()).notifyAdapter();
            if (filteredItems.size() > 0) {
                ((EvlavoInterface.MainView) getView()).hideEmptyState();
            }
        } else {
            // Case-sensitive substring match on the title: the query "ab" keeps "Tab" but drops
            // "AB".
            for (Object item : allItems) {
                if (EvlavoRepository.getEvlavoTitle((Memo) item).contains(searchQuery)) {
                    filteredItems.add(item);
                }
            }
            ((EvlavoInterface.MainView) getView()).notifyAdapter();
            // No matches gives the search-specific empty message rather than the empty-list one.
            if (filteredItems.size() == 0) {
                ((EvlavoInterface.MainView) getView()).showEmptyStateSearch();
            } else {
                ((EvlavoInterface.MainView) getView()).hideEmptyState();
            }
        }
    }

    public void onSearchTextChanged(String query) {
        // Not trimmed, so a query of a single space keeps only titles that contain a space.
        searchQuery = query;
        applyFilter();
    }

    public void openAddEvlavo() {
        ((EvlavoInterface.MainView) getView()).startAddEvlavoActivity(0);
    }

    public void exitSearchMode() {
        // Cleared before setTextSearch, so the TextWatcher pass that the call triggers also
        // filters with an empty query.
        searchQuery = "";
        ((EvlavoInterface.MainView) getView()).setTextSearch("");
        ((EvlavoInterface.MainView) getView()).hideToolbarSearch();
        ((EvlavoInterface.MainView) getView()).showToolbarNormal();
        ((EvlavoInterface.MainView) getView()).hideKeyboard();
        applyFilter();
    }

    public void onItemSelected(int position) {
        // Taps only act in SINGLE_SELECT mode; in NORMAL mode a row responds to a long press or
        // its menu button.
        if (mode == SelectMode.SINGLE_SELECT) {
            ((EvlavoInterface.MainView) getView()).selectEvlavo(getFilteredItem(position).getId());
            ((EvlavoInterface.MainView) getView()).finishActivity();

        }
    }

    public void enterSearchMode() {
        // Checks allItems rather than filteredItems, so search is offered whenever any item
        // exists.
        if (allItems.size() == 0) {
            ((EvlavoInterface.MainView) getView()).showMessageNoDataForSearch();
        } else {
            ((EvlavoInterface.MainView) getView()).showToolbarSearch();
            ((EvlavoInterface.MainView) getView()).hideToolbarNormal();
            ((EvlavoInterface.MainView) getView()).upKeyboardForSearch();
        }
    }

    public void deleteSelected() {
        ((EvlavoInterface.MainView) getView()).showDialogSendToServer();

        // Builds a DELETE request for the item at selectedPosition in the filtered list as it
        // stands now.
        SendDataHandeler evlavoService = new EvlavoService(getFilteredItem(selectedPosition), new ArrayList<>(), TypeActionServerEnum.DELETE);
        evlavoService.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum stateSendDataToServer) {
                ((EvlavoInterface.MainView) getView()).onDismissDilogSendToServer();
                // The dialog closes for every state; only FINAL_ERROR and FINAL_SUCCESS then show
                // a message.
                if (stateSendDataToServer == StateSendDataToServerEnum.FINAL_ERROR) {
                    ((EvlavoInterface.MainView) getView()).showErrorMessage(message);
                } else if (stateSendDataToServer == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    ((EvlavoInterface.MainView) getView()).showSuccessMessage(message);
                    // Reloading after a successful delete also leaves search mode.
                    loadAmvals();
                }
            }

            @Override
            public void onInvalidUser() {
                ((EvlavoInterface.MainView) getView()).onInvalidUser();
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum errorCodeEnum) {
                ((EvlavoInterface.MainView) getView()).onDismissDilogSendToServer();
                ((EvlavoInterface.MainView) getView()).showErorrCode(errorCodeEnum);
            }

            @Override
            public void onChangeStateSendData(List statusList) {

            }
        });

        evlavoService.startSending();
    }

    public int getFilteredCount() {
        return filteredItems.size();
    }

    public void openMenu(int position) {
        if (mode == SelectMode.NORMAL) {
            // Only NORMAL mode saves the position and opens the menu; in other modes long presses
            // and menu taps do nothing.
            selectedPosition = position;

            ((EvlavoInterface.MainView) getView()).startMenuDialog(getFilteredItem(position).getTitle());
        }
    }

    /**
     * Writes into whichever ItemView was attached last; EvlavoAdapter attaches the row's view right
     * before calling this.
     */
    public void bindItem(int position) {
        Memo item = getFilteredItem(position);

        // Every row gets the same default drawable.
        itemView.setDrawableEvlavo();

        itemView.setName(item.getTitle());

        // Both branches set the note, menu and coding layouts explicitly, because a recycled
        // holder may still show the previous row's state.
        if (mode == SelectMode.NORMAL) {
            itemView.showLayoutSharh();
            itemView.showLayoutMenu();

            if (item.getNote() == null || item.getNote().equals("")) {
                itemView.setDefaultSharh();
            } else {
                itemView.setSharh(item.getNote());
            }

            if (codingEnabled) {
                itemView.showLayoutCoding();
                // Queries CodingRepository on every bind of every row.
                itemView.setTextCodeHesabdari(CodingRepository.joinCodingTitles(CodingRepository.getCodingsByModel(SettingsCategory.EVLAVO, item.getId())));
            } else {
                itemView.hideLayoutCoding();
            }
        } else if (mode == SelectMode.SINGLE_SELECT) {
            itemView.hideLayoutSharh();
            itemView.hideLayoutMenu();
            itemView.hideLayoutCoding();
        }
    }

    public void initialize(int modeCall) {
        mode = SelectMode.fromValue(modeCall);

        // Read once here and not refreshed by later reloads.
        codingEnabled = ProjectSettingHelper.isSettingEnabledA(UserSession.getProjectId());
        userId = UserSession.getProjectId();
        if (mode == SelectMode.NORMAL) {
            ((EvlavoInterface.MainView) getView()).setNormalTitle();
        } else {
            ((EvlavoInterface.MainView) getView()).setSelectTitle();
        }

        // Runs last because loadAmvals needs userId and row binding needs mode.
        loadAmvals();
    }

    public void onEvlavoCreated(long id) {
        // In NORMAL mode a new item only refreshes the list. Otherwise its id becomes the
        // selection and the screen closes.
        if (mode == SelectMode.NORMAL) {
            loadAmvals();
        } else {
            ((EvlavoInterface.MainView) getView()).selectEvlavo(id);
            ((EvlavoInterface.MainView) getView()).finishActivity();
        }
    }

    public void onScrolled(int dy) {
        // Positive dy, scrolling down the content, hides the keyboard and the add button. Any
        // other value shows the button again.
        if (dy > 0) {
            ((EvlavoInterface.MainView) getView()).hideKeyboard();
            ((EvlavoInterface.MainView) getView()).hideAdButton();
        } else {
            ((EvlavoInterface.MainView) getView()).showAddButton();
        }
    }

    public void confirmDelete() {
        ((EvlavoInterface.MainView) getView()).startConfirmDeleteDialog(getFilteredItem(selectedPosition).getTitle());
    }

    public void editEvlavo() {
        ((EvlavoInterface.MainView) getView()).startAddEvlavoActivity(getFilteredItem(selectedPosition).getId());
    }

    public void attachView(EvlavoInterface.ItemView itemView) {
        this.itemView = itemView;
    }
    // endregion METHODS

    // region GETTERS
    private Memo getFilteredItem(int position) {
        // The cast holds because the repository's loaded items are all read as Memo throughout
        // this presenter.
        return (Memo) filteredItems.get(position);
    }
    // endregion GETTERS
}
