/*
 * Drives a list screen of phases owned by the current project. It loads either the root phases or
 * the children of one parent phase from PhaseStore, keeps a search-filtered copy for the adapter,
 * and tells the view which title, empty state and toolbar to show. init must run first, because it
 * fixes the select mode, owner id, settings and parent that every later load uses. The adapter
 * reads rows through getCount and bindItem, which index the filtered list. Favorite toggles and
 * deletes go to the server through MarahelSakhtService, and the callbacks then update or reload
 * the list. A row's getStartTime value serves as its id throughout.
 */
package com.valvatec.safariar.valvatec.widgets.marahel_sakht.list;

import app.data.BasePresenter;

import app.data.SelectMode;

import app.util.PersianNumbers;

import app.database.gen.SessionInfo;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.MarahelSakhtService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import app.data2.UserSession;
import app.data2.PhaseStore;
import app.data2.ProjectSettingHelper;

import java.util.ArrayList;
import java.util.List;

public class MarahelSakhtListPresenter extends BasePresenter<MarahelSakhtInterface.MainView>  {

    /**
     * Read from project settings in init; when true, bindItem shows each row's note in the coding
     * layout.
     */
    private boolean codingEnabled = false;
    /**
     * Hierarchy depth from project settings; a tap on a root row in NORMAL mode opens a child list
     * only when this exceeds 1.
     */
    private int level = 1;
    private String searchText;
    private SelectMode mode;
    /**
     * Position in filteredItems of the row whose menu was last opened; confirmDelete,
     * deleteSelected and editItem all act on it.
     */
    private int selectedPosition;
    private long ownerId;
    /**
     * Null at root level; otherwise the phase whose children are listed, which also selects the
     * level-2 titles and empty messages.
     */
    private SessionInfo parentMarahel;
    /**
     * allItems holds every loaded row and filteredItems the subset matching searchText that the
     * adapter shows; positions coming from the view always index filteredItems.
     */
    private List<SessionInfo> allItems = new ArrayList<>();
    private List<SessionInfo> filteredItems = new ArrayList<>();
    /**
     * Rows whose favorite change is still waiting on the server; bindItem shows a spinner for them
     * instead of the star.
     */
    private List<SessionInfo> pendingFavorites = new ArrayList<>();
    private MarahelSakhtInterface.ItemView itemView;

    MarahelSakhtListPresenter(MarahelSakhtInterface.MainView view) {
        super(view);
    }


    // ——— نمایش حالت‌ها ———

    private void updateEmptyState() {
        // The checks run in order, so a wholly empty list is reported first, e.g. no rows under a
        // parent gives the level-2 message with its title; the search message appears only when
        // rows exist but none match.
        if (allItems.size() == 0 && parentMarahel == null) {
            getView().showEmptyState();
        } else if (allItems.size() == 0) {
            getView().showEmptyStateLevel2(parentMarahel.getTitle());
        } else if (filteredItems.size() == 0) {
            getView().showEmptyStateSearch();
        } else {
            getView().hideEmptyState();
        }
    }

    private void updateTitle() {
        // A mode other than NORMAL or SINGLE_SELECT leaves the title unchanged.
        if (mode == SelectMode.NORMAL && parentMarahel == null) {
            getView().setNormalTitle();
        } else if (mode == SelectMode.NORMAL) {
            getView().setNormalTitleLevel2(parentMarahel.getTitle());
        } else if (mode == SelectMode.SINGLE_SELECT && parentMarahel == null) {
            getView().setSelectTitle();
        } else if (mode == SelectMode.SINGLE_SELECT) {
            getView().setSelectTitleLevel2(parentMarahel.getTitle());
        }
    }


    // ——— مدیریت علاقمندی ———

    private void setFavoriteById(final boolean isFavorite, final Long itemId) {
        // Searches allItems rather than the filtered list, so the flag is updated even while a
        // search hides the row; when no loaded row has the id, nothing changes.
        SessionInfo item = findItemById(itemId);
        if (item != null) {
            item.setActive(isFavorite);
            pendingFavorites.remove(item);
            // Only a row visible in filteredItems is redrawn; -1 means it is hidden by the search.
            int index = indexOfItemById(itemId);
            if (index >= 0) {
                getView().notifyAdapter(index);
            }
        }
    }

    private SessionInfo findItemById(Long itemId) {
        for (SessionInfo item : allItems) {
            if (item.getStartTime().equals(itemId)) return item;
        }
        return null;
    }

    private int indexOfItemById(Long itemId) {
        for (int i = 0; i < filteredItems.size(); i++) {
            if (filteredItems.get(i).getStartTime().equals(itemId)) return i;
        }
        return -1;
    }


    // ——— داده‌ها ———

    private SessionInfo getItem(int position) {
        return filteredItems.get(position);
    }

    private void loadItems() {
        MyApplication.getApiClient().resetPrototypes();

        // Replaces allItems with a fresh list from the store, then closeSearch clears the query
        // and rebuilds filteredItems from it.
        if (parentMarahel != null) {
            allItems = PhaseStore.findPhasesByParent(ownerId, parentMarahel.getStartTime());
        } else {
            // the phases without a parent, favorites first (findRootPhases holds those with one)
            allItems = PhaseStore.findFavoritePhases(ownerId);
        }

        closeSearch();
    }

    private void applyFilter() {
        filteredItems.clear();
        // A null or empty query keeps every row; otherwise a row stays when its display name
        // contains the query as a case-sensitive substring, e.g. query "ab" keeps "Slab" but not
        // "AB".
        if (searchText == null || searchText.equals("")) {
            filteredItems.addAll(allItems);
            getView().notifyAdapter();
            updateEmptyState();
        } else {
            for (SessionInfo item : allItems) {
                if (PhaseStore.getPhaseDisplayName(item).contains(searchText)) {
                    filteredItems.add(item);
                }
            }
            getView().notifyAdapter();
            updateEmptyState();
        }
    }


    // ——— تعامل با کاربر ———

    public void setItemView(MarahelSakhtInterface.ItemView itemView) {
        this.itemView = itemView;
    }

    public void search(String query) {
        // Each query refilters from allItems, so both narrowing and widening a search work.
        searchText = query;
        applyFilter();
    }

    public void addNew() {
        // 0L as the first id asks for a new item; the second argument is the parent's id, or 0 at
        // root.
        getView().startAddMarahelSakhtActivity(0L, parentMarahel == null ? 0 : parentMarahel.getStartTime());
    }

    public void closeSearch() {
        // Resetting the query before applyFilter makes the adapter show every loaded row again.
        searchText = "";
        getView().hideKeyboard();
        getView().setTextSearch("");
        getView().hideToolbarSearch();
        getView().showToolbarNormal();
        getView().showAddButton();
        applyFilter();
    }

    public void toggleFavorite(final int position) {
        final SessionInfo item = getItem(position);
        // The flag flips locally first so the row reacts at once; the row is then marked pending
        // and redrawn with a spinner until the server answers.
        item.setActive(!item.getActive());

        // The new state and id are captured so the callbacks can find the row by id even if
        // positions have shifted by then.
        final boolean isAct = item.getActive();
        final Long itemId = item.getStartTime();

        pendingFavorites.add(item);
        getView().notifyAdapter(position);

        SendDataHandeler task = new MarahelSakhtService(item, TypeActionServerEnum.UPDATE);
        task.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum state) {
                try {
                    if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                        // A final error restores the previous state and success reapplies the new
                        // one; in both cases setFavoriteById also clears the pending mark.
                        setFavoriteById(!isAct, itemId);
                        getView().showErrorMessage(message);
                    } else if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                        setFavoriteById(isAct, itemId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
                try {
                    // An error code likewise reverts the flag before the code is shown.
                    setFavoriteById(!isAct, itemId);
                    getView().showErorrCode(errorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onInvalidUser() {
                getView().onInvalidUser();
            }

            @Override
            public void onChangeStateSendData(List states) {
            }
        });
        task.startSending();
    }

    public void onItemClick(int position) {
        // In SINGLE_SELECT a tap returns the row's id and closes the screen; in NORMAL mode only
        // root rows open a child list, and only when level exceeds 1, so with level 1 a tap does
        // nothing.
        if (mode == SelectMode.SINGLE_SELECT) {
            getView().selectMarahelSakht(getItem(position).getStartTime());
            getView().finishActivity();
        } else if (parentMarahel == null && level > 1) {
            getView().startListMarahelSakht(getItem(position).getStartTime());
        }
    }

    public void openDefault() {
        getView().startDefultMarahelSakhtActivity();
    }

    public void openSearch() {
        // Search is refused when nothing is loaded, since there would be nothing to filter.
        if (allItems.size() == 0) {
            getView().showMessageNoDataForSearch();
        } else {
            getView().upKeyboardForSearch();
            getView().showToolbarSearch();
            getView().hideToolbarNormal();
            getView().hideAdButton();
        }
    }

    public void deleteSelected() {
        // The progress dialog is dismissed in both finish callbacks; a successful delete reloads
        // the list from the store.
        getView().showDialogSendToServer();

        // Deletes the row at selectedPosition, so onItemMenuClick must have set it for the current
        // filteredItems.
        SendDataHandeler task = new MarahelSakhtService(getItem(selectedPosition), TypeActionServerEnum.DELETE);
        task.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum state) {
                getView().onDismissDilogSendToServer();
                if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                    getView().showErrorMessage(message);
                } else if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    getView().showSuccessMessage(message);
                    loadItems();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
                getView().onDismissDilogSendToServer();
                getView().showErorrCode(errorCode);
            }

            @Override
            public void onInvalidUser() {
                getView().onInvalidUser();
            }

            @Override
            public void onChangeStateSendData(List states) {
            }
        });
        task.startSending();
    }

    public int getCount() {
        return filteredItems.size();
    }

    public void onItemMenuClick(int position) {
        // Menus exist only in NORMAL mode, so selectedPosition changes only there.
        if (mode == SelectMode.NORMAL) {
            this.selectedPosition = position;
            getView().startMenuDialog(getItem(position).getTitle());
        }
    }

    public void bindItem(int position) {
        SessionInfo item = getItem(position);

        // setItemView must be called before binding, since every row is drawn through that single
        // item view.
        itemView.setDrawableMarahel();
        itemView.setName(item.getTitle());

        // A pending favorite shows a spinner and hides the star; otherwise the star reflects the
        // active flag.
        if (pendingFavorites.contains(item)) {
            itemView.showLoadingFavorite();
            itemView.hideImageFavorite();
        } else {
            itemView.hideLoadingFavorite();
            itemView.showImageFavorite();
            if (item.getActive()) itemView.setIsFavorite();
            else itemView.setIsNotFavorite();
        }

        if (mode == SelectMode.NORMAL) {
            itemView.showLayoutSharh();
            itemView.showLayoutMenu();

            // A null or empty label falls back to the default description text.
            if (item.getLabel() != null && !item.getLabel().equals("")) {
                itemView.setSharh(item.getLabel());
            } else {
                itemView.setDefaultSharh();
            }

            if (codingEnabled) {
                itemView.showLayoutCoding();
                // The note is shown with Persian digits, or as empty text when null.
                itemView.setTextCodeHesabdari(PersianNumbers.toPersianDigitsString(item.getNote() != null ? item.getNote() : ""));
            } else {
                itemView.hideLayoutCoding();
            }

        } else if (mode == SelectMode.SINGLE_SELECT) {
            // Selection mode hides the description, menu and coding parts, leaving only the name
            // and the star.
            itemView.hideLayoutSharh();
            itemView.hideLayoutMenu();
            itemView.hideLayoutCoding();
        }
    }


    // ——— مقداردهی اولیه ———

    public void init(int modeValue, long parentServerId) {
        // Order matters here: updateTitle needs mode and parent, and loadItems needs ownerId and
        // parent.
        mode = SelectMode.fromValue(modeValue);

        ownerId = UserSession.getProjectId();
        codingEnabled = ProjectSettingHelper.isSettingEnabledA(ownerId);
        level = ProjectSettingHelper.getSettingLevelB(ownerId);
        // A null result leaves the presenter at root level.
        parentMarahel = PhaseStore.findPhaseByServerId(ownerId, parentServerId);

        updateTitle();
        loadItems();
    }

    public void onItemSelected(long itemId) {
        // In NORMAL mode a returned item only triggers a reload; in any other mode its id is
        // passed back and the screen closes.
        if (mode == SelectMode.NORMAL) {
            loadItems();
        } else {
            getView().selectMarahelSakht(itemId);
            getView().finishActivity();
        }
    }

    public void refresh() {
        loadItems();
    }

    public void onScrolled(int dy) {
        // Scrolling down (dy > 0) hides the keyboard and the add button; a dy of 0 or less shows
        // the button again.
        if (dy > 0) {
            getView().hideKeyboard();
            getView().hideAdButton();
        } else {
            getView().showAddButton();
        }
    }

    public void confirmDelete() {
        // Uses the row chosen earlier through onItemMenuClick.
        getView().startConfirmDeleteDialog(getItem(selectedPosition).getTitle());
    }

    public void editItem() {
        SessionInfo item = getItem(selectedPosition);
        // Opens the editor with the row's id and the parent's id, or 0 at root.
        getView().startAddMarahelSakhtActivity(item.getStartTime(), parentMarahel == null ? 0 : parentMarahel.getStartTime());
    }
}
