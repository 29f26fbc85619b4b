/*
 * Holds the list screen's state: every part loaded for the current project and parent, the subset
 * matching the search text, the mode, and the position picked for the menu. init must run first;
 * it reads the mode, project settings and parent, sets the title and loads. Each load goes through
 * resetSearch into filterItems, which rebuilds visibleItems, notifies the adapter and picks the
 * empty state. The adapter then reads counts and rows back from visibleItems. Deletes go to the
 * server through AjzaSakhtService and reload the list on success.
 */
package com.valvatec.safariar.valvatec.widgets.ajza_sakht.list;

import app.data.BasePresenter;
import app.data.SelectMode;
import app.util.PersianNumbers;
import app.database.gen.Task;
import app.data2.AjzaSakhtRepository;
import app.data2.ProjectSettingHelper;
import app.data2.UserSession;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.AjzaSakhtService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import java.util.ArrayList;
import java.util.List;

public class AjzaSakhtPresenter extends BasePresenter {

    private SelectMode listType;
    private String searchText;
    /**
     * Set by onItemLongClick and read later by delete and edit, which act on that visible position
     * after the menu and confirm dialogs.
     */
    private int selectedPosition;
    private List<Task> visibleItems;
    private List<Task> allItems;
    private Task parentAjzaSakht;
    /**
     * Holds the project id from UserSession, not the intent's "id_parent" value.
     */
    private long parentId;
    /**
     * Stays 1 until init reads the project setting; a value above 1 lets top-level items open
     * their children.
     */
    private int userLevel;
    private boolean showCoding;
    /**
     * The row currently being bound, set by the adapter just before bindItem.
     */
    private AjzaSakhtInterfase.ItemView itemView;

    AjzaSakhtPresenter(AjzaSakhtInterfase.MainView view) {
        super(view);

        this.showCoding = false;
        this.userLevel = 1;

        this.allItems = new ArrayList<>();
        this.visibleItems = new ArrayList<>();
    }

    private Task getItem(int position) {
        return visibleItems.get(position);
    }

    private void loadAjzaSakhtList() {
        MyApplication.getApiClient().resetPrototypes();

        // With a parent, loads that part's children within the project; otherwise loads the
        // project's top-level parts.
        if (parentAjzaSakht != null) {
            allItems = AjzaSakhtRepository.getChildParts(parentId, parentAjzaSakht.getId());
        } else {
            allItems = AjzaSakhtRepository.getRootParts(parentId);
        }

        // Each reload clears the search and closes the search toolbar, so a search in progress
        // does not survive an add, delete or return from another screen.
        resetSearch();
    }


    private void filterItems() {
        visibleItems.clear();

        getMainView().showAddButton();


        // A null or empty search text shows every loaded item.
        if (searchText == null || searchText.equals("")) {
            visibleItems.addAll(allItems);
            getMainView().notifyAdapter();
            updateEmptyState();
            return;
        }

        // Case-sensitive substring match on the formatted title: searching "ab" keeps a title
        // "Cab" but not "CAB".
        for (Task item : allItems) {
            if (AjzaSakhtRepository.formatPartTitle(item).contains(searchText)) {
                visibleItems.add(item);
            }
        }

        getMainView().notifyAdapter();
        updateEmptyState();
    }

    private void updateEmptyState() {
        // The order of checks decides the message. No items loaded gives the top-level or the
        // child empty state, e.g. 0 loaded under parent "A" shows the message naming "A". Items
        // loaded but none matching, e.g. 5 loaded and 0 visible, shows the search message.
        if (allItems.size() == 0 && parentAjzaSakht == null) {
            getMainView().showEmptyState();
        } else if (allItems.size() == 0 && parentAjzaSakht != null) {
            getMainView().showEmptyStateLevel2(parentAjzaSakht.getName());
        } else if (visibleItems.size() == 0) {
            getMainView().showEmptyStateSearch();
        } else {
            getMainView().hideEmptyState();
        }
    }

    private void updateTitle() {
        // Picks one of four titles from the mode and whether a parent exists; any other mode sets
        // no title.
        if (listType == SelectMode.NORMAL && parentAjzaSakht == null) {
            getMainView().setNormalTitle();
        } else if (listType == SelectMode.NORMAL) {
            getMainView().setNormalTitleLevel2(parentAjzaSakht.getName());
        } else if (listType == SelectMode.SINGLE_SELECT && parentAjzaSakht == null) {
            getMainView().setSelectTitle();
        } else if (listType == SelectMode.SINGLE_SELECT) {
            getMainView().setSelectTitleLevel2(parentAjzaSakht.getName());
        }
    }



    public void onSearchTextChanged(String text) {
        this.searchText = text;
        filterItems();
    }

    public void onAddClicked() {
        // Passes 0 as the edit id, where onEditRequested passes the selected item's id.
        getMainView().startAddAjzaSakhtActivity(0,parentAjzaSakht == null ? 0 : parentAjzaSakht.getId());
    }

    public void resetSearch() {
        // setTextSearch("") also triggers the activity's text watcher, which filters once; the
        // explicit filterItems call below runs regardless.
        searchText = "";
        getMainView().setTextSearch("");
        getMainView().hideToolbarSearch();
        getMainView().showToolbarNormal();
        getMainView().hideKeyboard();
        filterItems();
    }

    public void onItemClick(int position) {
        // Select mode returns the tapped id and closes. NORMAL mode opens a child list only from
        // the top level with userLevel above 1: at level 2 a tap at the root drills in, while taps
        // inside a child list do nothing, so nesting stops at one level.
        if (listType == SelectMode.SINGLE_SELECT) {
            getMainView().selectAjzaSakht(getItem(position).getId());
            getMainView().finishActivity();
        } else {
            if (parentAjzaSakht == null && userLevel > 1) {
                getMainView().startListAjzaSakht(getItem(position).getId());
            }

        }

    }

    public void openDefaultAjzaSakht() {
        getMainView().startDefultAjzaSakhtActivity();
    }

    public void onSearchClicked() {
        // Search is refused when nothing is loaded, since there would be nothing to match.
        if (allItems.size() == 0) {
            getMainView().showMessageNoDataForSearch();
        } else {
            getMainView().showToolbarSearch();
            getMainView().hideToolbarNormal();
            getMainView().upKeyboardForSearch();
        }
    }

    public void deleteSelected() {
        getMainView().showDialogSendToServer();

        // Deletes the item at selectedPosition in visibleItems as the list stands when the user
        // confirms.
        SendDataHandeler service = new AjzaSakhtService(getItem(selectedPosition), TypeActionServerEnum.DELETE);
        service.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onChangeStateSendData(List stateSendDataToServerEnums) {

            }

            @Override
            public void onFinish(String message, StateSendDataToServerEnum result) {
                getMainView().onDismissDilogSendToServer();

                // Every finish dismisses the loading dialog, but only the two final states show a
                // message; success also reloads so the deleted item disappears.
                if (result == StateSendDataToServerEnum.FINAL_ERROR) {
                    getMainView().showErrorMessage(message);
                }else if (result == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    getMainView().showSuccessMessage(message);
                    loadAjzaSakhtList();
                }
            }


            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                getMainView().onDismissDilogSendToServer();
                getMainView().showErorrCode(onErrorCodeEnum);
            }

            @Override
            public void onInvalidUser() {
                getMainView().onInvalidUser();
            }
        });

        service.startSending();
    }


    public int getItemCount() {
        return visibleItems.size();
    }

    public void onItemLongClick(int position) {
        // Only NORMAL mode offers the menu; the stored position is used later by
        // onDeleteRequested, onEditRequested and deleteSelected.
        if (listType == SelectMode.NORMAL) {
            selectedPosition = position;
            getMainView().startMenuDialog(getItem(position).getName());
        }
    }

    public void bindItem(int position) {
        Task item = getItem(position);
        itemView.setDrawableAjza();
        itemView.setName(item.getName());
        // NORMAL rows show the description, the menu and optionally the status text; select-mode
        // rows hide all three and show only the icon and name.
        if (listType == SelectMode.NORMAL) {
            itemView.showLayoutSharh();
            itemView.showLayoutMenu();

            // A null or empty description falls back to the default text.
            if (item.getDescription() == null || item.getDescription().equals("")) {
                itemView.setDefaultSharh();
            } else {
                itemView.setSharh(item.getDescription());
            }

            if (showCoding) {
                itemView.showLayoutCoding();
                // Prints the status in Persian digits, or an empty string when the status is null.
                itemView.setTextCodeHesabdari(PersianNumbers.toPersianDigitsString((item.getStatus()!=null) ?  item.getStatus():""));
            } else {
                itemView.hideLayoutCoding();
            }

        } else if (listType == SelectMode.SINGLE_SELECT) {
            itemView.hideLayoutSharh();
            itemView.hideLayoutMenu();
            itemView.hideLayoutCoding();
        }
    }

    public void init(int typeCall, long idParent) {
        // Order matters: the mode, settings and parent must be set before updateTitle and
        // loadAjzaSakhtList, which both read them.
        listType=SelectMode.fromValue(typeCall);
        parentId = UserSession.getProjectId();
        showCoding = ProjectSettingHelper.isSettingEnabledA(parentId);
        userLevel = ProjectSettingHelper.getSettingLevelA(parentId);
        parentAjzaSakht = AjzaSakhtRepository.findPart(parentId, idParent);
        updateTitle();
        loadAjzaSakhtList();
    }

    public void onAjzaSakhtSelected(long idAjzaSakhtAdd) {
        // In NORMAL mode the new or edited item simply appears after the reload; in select mode it
        // is handed back as the chosen item.
        if (listType == SelectMode.NORMAL) {
         loadAjzaSakhtList();
        } else {
            getMainView().selectAjzaSakht(idAjzaSakhtAdd);
            getMainView().finishActivity();
        }
    }

    public void onReturnedFromDefault() {
        loadAjzaSakhtList();
    }

    public void onScrolled(int dy) {
        // A dy of 0 counts as not scrolling down, so the add button is shown.
        if (dy > 0) {
            getMainView().hideKeyboard();
            getMainView().hideAdButton();
        } else {
            getMainView().showAddButton();

        }
    }

    private AjzaSakhtInterfase.MainView getMainView() {
        return (AjzaSakhtInterfase.MainView) getView();
    }


    public void onDeleteRequested() {
        getMainView().startConfirmDeleteDialog(getItem(selectedPosition).getName());
    }

    public void onEditRequested() {
        getMainView().startAddAjzaSakhtActivity(getItem(selectedPosition).getId(),
                parentAjzaSakht == null ? 0 : parentAjzaSakht.getId());
    }

    public void setItemView(AjzaSakhtInterfase.ItemView itemView) {
        this.itemView = itemView;
    }
}
