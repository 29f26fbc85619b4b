/*
 * Loads a user's notifications from the server and turns them into rows for the adapter. The
 * instance list holds the item rows, while two static lists, shared by every presenter, feed the
 * davatname header count; all three are sorted by sort date, greatest first. Rows start with an
 * optional davatname header and an optional bazkhord cover, and the flags for both are only
 * recomputed in sortNotifications, so it must run after any list change before the adapter reads
 * rows. Read-state changes go to the server one item at a time, with their ids held in sendingIds
 * meanwhile.
 */
package com.valvatec.safariar.valvatec.miscellanies.notification.notification_mvp;

import app.util.PersianNumbers;

import model.VahedDetail;

import context.NotificationEntity;
import context.NotificationChangeDataEntity;
import context.NotificationTablighatEntity;
import context.NotificationUpdateEntity;

import app.data2.UserSession;

import app.domain.NotificationType;

import com.valvatec.safariar.valvatec.model.server.get_data.GetNotification;
import com.valvatec.safariar.valvatec.model.server.upload.ReadUnReadNotificationService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultGetFromServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotificationPresenter {

    /**
     * Static, so their contents outlive this screen and are seen by every presenter; their sizes
     * decide whether the davatname header row is shown.
     */
    private static List sharedNotifications = new ArrayList();
    private static List globalNotifications = new ArrayList();
    private NotificationInterface.MainView view;
    /**
     * Item rows only; adapter positions are offset from indexes here by the number of header rows.
     */
    private List notifications = new ArrayList();
    /**
     * Ids of items whose read-state request is in flight; bindItem shows the sending icon for them
     * and markAsRead ignores taps on them.
     */
    private List sendingIds = new ArrayList();
    /**
     * Single slot the adapter replaces with a wrapper for the holder it is binding, just before
     * calling bindItem.
     */
    private NotificationInterface.ItemView itemView;
    private NotificationInterface.DavatnameView davatnameView;

    private int userId;
    private boolean hasDavatnameRow;
    private boolean hasBazkhordRow;

    NotificationPresenter(NotificationInterface.MainView view) {
        this.view = view;
    }

    private void sortNotifications() {
        Collections.sort(notifications,
                (p1, p2) ->
                        compareNotifications((NotificationEntity) p1, (NotificationEntity) p2));
        Collections.sort(sharedNotifications,
                (p1, p2) ->
                        compareSharedNotifications((NotificationEntity) p1, (NotificationEntity) p2));
        Collections.sort(globalNotifications,
                (p1, p2) ->
                        compareGlobalNotifications((NotificationEntity) p1, (NotificationEntity) p2));
        // The davatname header depends only on either static list being non-empty, not on how many
        // are unread; the cover row depends on the session level being above zero.
        hasDavatnameRow = (sharedNotifications.size() + globalNotifications.size()) > 0;
        hasBazkhordRow = (UserSession.getLevel() > 0);
        // Notified after the flags are set, so row count and types are read with the new header
        // layout.
        view.notifyDataAdapter();
    }

    private void replaceNotificationAt(int position, NotificationEntity item) {
        // Same offset as getNotificationAt: with both headers adapter position 5 is list index 3,
        // with one header index 4, with none index 5.
        if (hasDavatnameRow && hasBazkhordRow) {
            position = position - 2;
        } else {
            if ((hasDavatnameRow && !hasBazkhordRow) || (!hasDavatnameRow && hasBazkhordRow)) {
                position = position - 1;
            }
        }
        // Removing and then inserting at the same index swaps the item in place and keeps the sort
        // order.
        notifications.remove(position);
        notifications.add(position, item);
    }

    static NotificationInterface.MainView getView(NotificationPresenter presenter) {
        return presenter.view;
    }

    static List getNotifications(NotificationPresenter presenter) {
        return presenter.notifications;
    }

    static List getSendingIds(NotificationPresenter presenter) {
        return presenter.sendingIds;
    }

    static void refreshLists(NotificationPresenter presenter) {
        presenter.sortNotifications();
    }

    static void replaceNotification(NotificationPresenter presenter, int position, NotificationEntity item) {
        presenter.replaceNotificationAt(position, item);
    }

    static List getGlobalNotificationList() {
        return globalNotifications;
    }

    static List getSharedNotifications() {
        return sharedNotifications;
    }

    private void loadNotifications() {
        GetNotification getNotification = new GetNotification(userId);
        getNotification.setOnResultGetFromServer(new OnResultGetFromServer() {
            @Override
            public void success() {
                view.showNormalView();
                view.hideErrorView();
                view.hideSendingView();
                // Lists are refilled in place, so references handed out by the static getters keep
                // pointing at the current data.
                notifications.clear();
                notifications.addAll(getNotification.getNotificationEntities());
                sharedNotifications.clear();
                sharedNotifications.addAll(getNotification.getNotificationDavatname());
                globalNotifications.clear();
                globalNotifications.addAll(getNotification.getNotificationAcceptReject());
                // The empty state looks only at the item list; header rows can still appear when
                // it is empty.
                if (notifications.size() == 0) {
                    view.hideDashView();
                    view.showEmptyState();
                } else {
                    view.showDashView();
                    view.hideEmptyState();
                }
                refreshLists(NotificationPresenter.this);
            }

            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }

            @Override
            public void error() {
                // Failure hides the list and the loading view and shows the error view instead.
                view.showErrorView();
                view.hideNormalView();
                view.hideSendingView();
            }

            @Override
            public void totalPage(int totalPage) {

            }

            @Override
            public void successPage(int page, int totalPage) {

            }

            @Override
            public void errorPage(int page, int totalPage) {

            }

            @Override
            public void errorCodePage(int page, int totalPage, OnErrorCodeEnum result) {

            }
        });
        getNotification.start();
    }

    // Header rows (davatname, bazkhord cover) come before the notification items.
    private NotificationEntity getNotificationAt(int position) {
        // position must be an item row; with both headers, position 2 maps to index 0.
        if (hasDavatnameRow && hasBazkhordRow)
            return (NotificationEntity) notifications.get(position - 2);
        else if (hasDavatnameRow && !hasBazkhordRow)
            return (NotificationEntity) notifications.get(position - 1);
        else if (!hasDavatnameRow && hasBazkhordRow)
            return (NotificationEntity) notifications.get(position - 1);
        else
            return (NotificationEntity) notifications.get(position);
    }

    public static List getGlobalNotifications() {
        return globalNotifications;
    }

    public static List getSharedNotificationList() {
        return sharedNotifications;
    }

    private static int compareNotifications(NotificationEntity o1, NotificationEntity o2) {
        // Arguments are reversed, so the order is descending by getSortDate, greatest first; the
        // other two comparators are identical.
        return o2.getSortDate().compareTo(o1.getSortDate());
    }

    private static int compareSharedNotifications(NotificationEntity o1, NotificationEntity o2) {
        return o2.getSortDate().compareTo(o1.getSortDate());
    }

    private static int compareGlobalNotifications(NotificationEntity o1, NotificationEntity o2) {
        return o2.getSortDate().compareTo(o1.getSortDate());
    }

    void showLoading() {
        // Hides every content view and shows only the sending view until the load calls back with
        // success or error.
        view.hideEmptyState();
        view.hideNormalView();
        view.hideErrorView();
        view.showSendingView();
        loadNotifications();
    }

    void setDavatnameView(NotificationInterface.DavatnameView davatnameView) {
        this.davatnameView = davatnameView;
    }

    public void setItemView(NotificationInterface.ItemView itemView) {
        this.itemView = itemView;
    }

    public void setUserId(String userId) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric id.
        this.userId = Integer.parseInt(userId);
        view.setTitle();
        showLoading();
    }

    void refreshNotifications() {
        // Re-sorts the current lists and recomputes the header flags without contacting the
        // server.
        sortNotifications();
    }

    void openDavatnameScreen() {
        view.startDavatNameActivity();
    }

    void onTablighatClick(int position) {
        // The item is marked read first; only a tablighat item then opens its url, and a failure
        // in the lookup or cast is printed rather than thrown.
        markAsRead(position);
        try {
            NotificationEntity notificationItem = getNotificationAt(position);
            if (notificationItem.getType() == NotificationType.TABLIGHAT) {
                view.startUrl(((NotificationTablighatEntity) notificationItem).getUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void openBazkhord() {
        view.startBazkhord();
    }

    void markAsRead(int position) {
        NotificationEntity notificationItem = getNotificationAt(position);
        // Ignored while a request for this item is in flight, and for update notifications, which
        // this method never sends.
        if (sendingIds.contains(notificationItem.getId()) || notificationItem.getType() == NotificationType.UPDATE)
            return;
        sendingIds.add(notificationItem.getId());
        // Redraws the row so bindItem shows the sending icon.
        view.notifyItemAdapter(position);
        ReadUnReadNotificationService read = new ReadUnReadNotificationService(notificationItem);
        read.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }

            @Override
            public void onChangeStateSendData(List messages) {

            }

            @Override
            public void onFinish(String msg, StateSendDataToServerEnum state) {
                try {
                    sendingIds.remove(notificationItem.getId());
                    // Only a final success replaces the row with the entity from the service and
                    // adjusts the session rank: down by one when it is now read, up by one
                    // otherwise. Every other state only redraws the row.
                    if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                        replaceNotification(NotificationPresenter.this, position, read.getNotificationEntity());
                        if (read.getNotificationEntity().isRead()) {
                            UserSession.setRankCode(UserSession.getRank() - 1);
                        } else {
                            UserSession.setRankCode(UserSession.getRank() + 1);
                        }
                    }
                    view.notifyItemAdapter(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum parInternalError) {
                // On an error code the entity is left unchanged and the row is redrawn from it.
                sendingIds.remove(notificationItem.getId());
                view.notifyItemAdapter(position);
            }

        });
        read.startSending();
    }

    public int getRowCount() {
        // Header rows plus items: with both headers and three notifications the count is 5.
        int count = 0;
        if (hasDavatnameRow) {
            count++;
        }
        if (hasBazkhordRow) {
            count++;
        }
        count += notifications.size();
        return count;
    }

    public int getRowType(int position) {
        // Example: with no davatname header but a cover row, position 0 is the cover and positions
        // from 1 are items.
        if (hasDavatnameRow) {
            if (position == 0)
                return VahedDetail.DAVATNAME.getValue();
            else {
                if (hasBazkhordRow && position == 1)
                    return VahedDetail.PASOKH_BAZKHORD_COVER.getValue();
                else
                    return VahedDetail.ITEM.getValue();
            }
        } else {
            if (hasBazkhordRow && position == 0)
                return VahedDetail.PASOKH_BAZKHORD_COVER.getValue();
            else
                return VahedDetail.ITEM.getValue();
        }
    }

    void updateDavatnameCount() {
        // Every shared notification counts, but a global one only while unread: 2 shared plus 3
        // global with 1 unread gives 3. davatnameView must already be set, which the adapter does
        // just before calling this.
        int tedad = sharedNotifications.size();
        for (Object obj : globalNotifications) {
            NotificationEntity item = (NotificationEntity) obj;
            if (!item.isRead()) {
                tedad++;
            }
        }
        davatnameView.setTedadDavatName(PersianNumbers.toPersianDigits(tedad));
    }

    public void bindItem(int position) {
        NotificationEntity notificationItem = getNotificationAt(position);

        // The sending icon takes precedence over the read state while a request is in flight.
        if (sendingIds.contains(notificationItem.getId())) {
            itemView.setSendingBackground();
        } else {
            if (notificationItem.isRead())
                itemView.setReadBackground();
            else
                itemView.setUnreadBackground();
        }

        itemView.setTarikh(notificationItem.getTarikh());

        // Expiry is shown only when the item has one and hidden otherwise, so a recycled row does
        // not keep an old date.
        if (notificationItem.getTarikhExpire() != null) {
            itemView.showTarikhExpire();
            itemView.setTarikhExpire(notificationItem.getTarikhExpire());
        } else {
            itemView.hideTarikhExpire();
        }

        // Title and description are read by casting to the entity class of each type; items of any
        // other type leave these texts unchanged.
        if (notificationItem.getType() == NotificationType.UPDATE) {
            itemView.setTitle(((NotificationUpdateEntity) notificationItem).getTitle());
            itemView.setSharh(((NotificationUpdateEntity) notificationItem).getDescription());
        } else if (notificationItem.getType() == NotificationType.CHANGE_DATA) {
            itemView.setTitle(((NotificationChangeDataEntity) notificationItem).getTitle());
            itemView.setSharh(((NotificationChangeDataEntity) notificationItem).getDescription());
        } else if (notificationItem.getType() == NotificationType.TABLIGHAT) {
            itemView.setTitle(((NotificationTablighatEntity) notificationItem).getTitle());
            itemView.setSharh(((NotificationTablighatEntity) notificationItem).getDescription());
        }
    }
}
