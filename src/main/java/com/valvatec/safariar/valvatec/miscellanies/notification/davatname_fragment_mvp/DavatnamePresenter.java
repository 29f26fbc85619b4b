/*
 * Holds the invitation entities and decides how the screen and each row look. refresh takes the
 * list kept by NotificationPresenter, updates the adapter and chooses between list content and the
 * empty state. bindItem writes one entity into whichever ItemView was set last. An accept or
 * reject goes through sendDecision, which shows a progress dialog and sends the entity to the
 * server. On success it removes that index from the shared list and reloads.
 */
package com.valvatec.safariar.valvatec.miscellanies.notification.davatname_fragment_mvp;

import com.valvatec.safariar.valvatec.miscellanies.notification.notification_mvp.NotificationPresenter;
import com.valvatec.safariar.valvatec.model.server.upload.AcceptRejectDavatNameService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import app.data2.UserSession;

import context.NotificationDavatnameEntity;

import enums.ViewTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class DavatnamePresenter{

    private DavatnameFragmentInterface.MainView mainView;
    private DavatnameFragmentInterface.ItemView itemView;

    /**
     * Raw list whose elements are cast to NotificationDavatnameEntity when read. It is empty until
     * the first refresh, so getCount returns 0 before then.
     */
    private List items = new ArrayList();

    /**
     * aorr is true for accept and false for reject. It is passed straight to the service along
     * with the entity at that index.
     */
    private void sendDecision(final boolean aorr, final int position){

        mainView.showDialogSendToServer();

        SendDataHandeler handeler
        = new AcceptRejectDavatNameService((NotificationDavatnameEntity) items.get(position), aorr);

        handeler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onInvalidUser() {
            }

            @Override
            public void onFinish(String msg, StateSendDataToServerEnum stateEnum) {

                // Any exception thrown while updating the views is caught and only printed.
                try{

                    mainView.dismissDialogSendToServer();

                    // States other than FINAL_ERROR and FINAL_SUCCESS only dismiss the dialog.
                    if(stateEnum == StateSendDataToServerEnum.FINAL_ERROR)
                        mainView.showErrorMessage(msg);

                    else if(stateEnum == StateSendDataToServerEnum.FINAL_SUCCESS){

                        //should delete from notification list
                        NotificationPresenter.getSharedNotificationList().remove(position);

                        // changeData calls the fragment's static finish listener. refresh then
                        // re-reads the shared list, so the removed row disappears and the empty
                        // state shows if it was the last one.
                        mainView.changeData();
                        mainView.showSuccessMessage(msg);
                        refresh();

                        // Stores the current rank minus one as the rank code; for example, a rank
                        // of 3 becomes 2.
                        UserSession.setRankCode(UserSession.getRank()-1);
                    }
                }

                catch(Exception ex){

                    ex.printStackTrace();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCode) {

                // Error codes take a separate path: the dialog is dismissed and the code's own
                // message is shown, with no change to the list.
                mainView.dismissDialogSendToServer();
                mainView.showErrorCode(onErrorCode);
            }

            @Override
            public void onChangeStateSendData(List states) {

            }
        });

        handeler.startSending();
    }

    void accept(int position){

        sendDecision(true, position);
    }

    void askAcceptOrReject(int position){

        NotificationDavatnameEntity entity = (NotificationDavatnameEntity) items.get(position);
        mainView.showDialogToAcceptOrReject(entity.getDescription(), position);
    }

    public int getCount(){

        return items.size();
    }
    int getViewType(){

        return ViewTypeEnum.ITEM.getValue();
    }

    /**
     * setItemView must be called first; the adapter does this in its own bindItem just before
     * calling here. Fields are written in a fixed order: dot, background, date, expiry, title,
     * description.
     */
    public void bindItem(int position){

        NotificationDavatnameEntity entity = (NotificationDavatnameEntity) items.get(position);

        itemView.showTreeDot();

        if(entity.isRead())
            itemView.setReadBackground();

        else itemView.setUnreadBackground();

        itemView.setTarikh(entity.getDate());

        // A null expiry date hides its view, while any non-null value is shown, even an empty one.
        if(entity.getExpireDate() != null){

            itemView.showTarikhExpire();
            itemView.setTarikhExpire(entity.getExpireDate());
        }

        else itemView.hideTarikhExpire();

        itemView.setTitle(entity.getTitle());
        itemView.setSharh(entity.getDescription());
    }

    public void reject(int position){

        sendDecision(false, position);
    }

    public void setItemView(DavatnameFragmentInterface.ItemView itemView){

        this.itemView = itemView;
    }

    public void setMainView(DavatnameFragmentInterface.MainView mainView){

        this.mainView = mainView;
    }

    public void refresh(){

        // Assigns whatever list getSharedNotificationList returns, so later removals on that
        // shared list are what the next refresh sees.
        items = NotificationPresenter.getSharedNotificationList();
        mainView.notifyAdapter();

        // With zero items, the dash view is hidden and the empty state is shown; otherwise the
        // reverse happens.
        if(items.size() == 0){

            mainView.hideDashView();
            mainView.showEmptyState();
        }

        else{

            mainView.showDashView();
            mainView.hideEmptyState();
        }
    }
}
