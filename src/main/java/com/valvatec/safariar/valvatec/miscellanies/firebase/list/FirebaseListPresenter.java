/*
 * Holds the announcement list that the screen's adapter reads through getItemCount and bindItem.
 * It also switches the main view between its loading, error and content states. start sets the
 * title and calls reload, which shows the loading view and asks GetFirebaseNotifDownload for the
 * list. The success callback then replaces items and notifies the adapter. bindItem writes into
 * the single item view last given to setItemView, so the adapter must set that view before each
 * bind. Read toggles in progress are tracked by id in sendingIds.
 */
package com.valvatec.safariar.valvatec.miscellanies.firebase.list;

import com.valvatec.safariar.valvatec.model.server.get_data.GetFirebaseNotifDownload;
import com.valvatec.safariar.valvatec.model.server.upload.ReadFirebaseService;
import com.valvatec.safariar.valvatec.model.server.upload.UnreadFirebaseService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultGetFromServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import announcement.AnnouncementEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Loads the announcements from the server for ListFirebaseActivity, binds its rows, opens one
 * (its link, or else the detail screen) and toggles an announcement's read state on the server.
 */
public class FirebaseListPresenter {

    private ListFirebaseInterface.MainView view;
    private ListFirebaseInterface.ItemView itemView;
    /**
     * This list is refilled in place on each successful load and never reassigned, so the adapter
     * always counts and binds from this same object.
     */
    private List<AnnouncementEntity> items = new ArrayList<>();
    /**
     * Holds the ids of announcements with a read or unread request in flight. Membership both
     * blocks a second request for that id and selects the sending background.
     */
    private Set<Long> sendingIds = new HashSet<>();

    FirebaseListPresenter(ListFirebaseInterface.MainView view) {
        this.view = view;
    }

    public void start() {
        view.setTitle();
        reload();
    }

    public void reload() {
        view.hideNormalView();
        view.hideErrorView();
        view.showSendingView();
        loadItems();
    }

    /**
     * A new download is created on every call. A reload during an earlier load starts a second
     * request, and whichever succeeds last decides the list.
     */
    private void loadItems() {
        final GetFirebaseNotifDownload download = new GetFirebaseNotifDownload();
        download.setOnResultGetFromServer(new OnResultGetFromServer() {
            @Override
            public void success() {
                // Clearing and then adding keeps the same list object that getItemCount and
                // bindItem use.
                items.clear();
                items.addAll(download.getFirebaseEntities());
                view.hideErrorView();
                view.hideSendingView();
                view.showNormalView();
                // Example: zero announcements hide the dash view and show the empty state. One or
                // more only hide the empty state and leave the dash view as it was.
                if (items.isEmpty()) {
                    view.hideDashView();
                    view.showEmptyState();
                } else {
                    view.hideEmptyState();
                }
                view.notifyDataAdapter();
            }

            // The paging callbacks are left empty; only the overall success or error outcome
            // changes the screen.
            @Override
            public void totalPage(int totalPage) {
            }

            @Override
            public void successPage(int currentPage, int totalPage) {
            }

            @Override
            public void errorPage(int currentPage, int totalPage) {
            }

            @Override
            public void errorCodePage(int currentPage, int totalPage, OnErrorCodeEnum onErrorCodeEnum) {
            }

            @Override
            public void error() {
                // On failure the previous items stay in the list, but only the error view is
                // visible until the next reload.
                view.hideNormalView();
                view.hideSendingView();
                view.showErrorView();
            }

            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }
        });
        download.start();
    }

    public void setItemView(ListFirebaseInterface.ItemView itemView) {
        this.itemView = itemView;
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * position must be within items. Output goes to the item view from the latest setItemView
     * call.
     */
    public void bindItem(int position) {
        AnnouncementEntity item = items.get(position);
        itemView.setTitle(item.getTitle());
        // The body is preferred, and a null or empty body falls back to the message. Example: body
        // "" with message "Hi" shows "Hi".
        itemView.setSharh(item.getBody() != null && !item.getBody().isEmpty() ? item.getBody() : item.getMessage());
        // The sending state takes priority over the read state, so a row in flight looks the same
        // whether or not it was read.
        if (sendingIds.contains(item.getId())) {
            itemView.setSendingBackground();
        } else if (item.isRead()) {
            itemView.setReadBackground();
        } else {
            itemView.setUnreadBackground();
        }
    }

    public void onItemClick(int position) {
        AnnouncementEntity item = items.get(position);
        // A non-empty URL is opened directly; otherwise the detail screen receives the id.
        if (item.getUrl() != null && !item.getUrl().isEmpty()) {
            view.startUrl(item.getUrl());
        } else {
            view.startDetailFirebase(item.getId());
        }
    }

    /**
     * Sends the opposite of the row's read state; the row shows the sending state until the
     * server answers, and keeps its old state when the request fails.
     */
    public void startSending(final int position) {
        final AnnouncementEntity item = items.get(position);
        // Repeated taps while this id's request is pending are ignored.
        if (sendingIds.contains(item.getId())) {
            return;
        }
        // The request is the opposite of the current state: a read item sends unread, and an
        // unread item sends read.
        SendDataHandeler service = item.isRead() ? new UnreadFirebaseService(item.getId()) : new ReadFirebaseService(item.getId());
        sendingIds.add(item.getId());
        // Notifying before sending redraws the row with the sending background at once.
        view.notifyItemAdapter(position);
        service.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onChangeStateSendData(List states) {
            }

            @Override
            public void onFinish(String message, StateSendDataToServerEnum state) {
                // The id is cleared on every finish so the row can be toggled again.
                sendingIds.remove(item.getId());
                if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    // The local flag flips only on FINAL_SUCCESS. Any other state leaves it
                    // unchanged, so the row returns to its earlier background.
                    item.setReadState(!item.isRead());
                }
                // The position is looked up again instead of using the captured one, because a
                // reload may have replaced the list. If no equal element remains, indexOf returns
                // -1.
                view.notifyItemAdapter(items.indexOf(item));
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                // An error code clears the pending mark without touching the read flag.
                sendingIds.remove(item.getId());
                view.notifyItemAdapter(items.indexOf(item));
            }

            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }
        });
        service.startSending();
    }
}
