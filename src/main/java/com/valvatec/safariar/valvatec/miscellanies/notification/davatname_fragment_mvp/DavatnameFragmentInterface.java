/*
 * Contract between the presenter and the two view layers. MainView, implemented by the fragment,
 * covers screen-wide state and messages. ItemView, implemented afresh by the adapter on each bind,
 * lets the presenter fill one row without touching Android views.
 */
package com.valvatec.safariar.valvatec.miscellanies.notification.davatname_fragment_mvp;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

public interface DavatnameFragmentInterface {

    interface MainView{

        void changeData();
        void dismissDialogSendToServer();
        void hideDashView();
        void hideEmptyState();
        void notifyAdapter();
        void showDashView();
        void showDialogSendToServer();
        /**
         * position is the list index that the dialog's answer applies to.
         */
        void showDialogToAcceptOrReject(String des,final int position);
        void showEmptyState();
        void showErrorCode(OnErrorCodeEnum code);
        void showErrorMessage(String msg);
        void showSuccessMessage(String msg);
    }

    interface ItemView{

        void hideTarikhExpire();
        void setReadBackground();
        void setSharh(String data);
        void setTarikh(String data);
        void setTarikhExpire(String data);
        void setTitle(String data);
        void setUnreadBackground();
        void showTarikhExpire();
        void showTreeDot();
    }
}
