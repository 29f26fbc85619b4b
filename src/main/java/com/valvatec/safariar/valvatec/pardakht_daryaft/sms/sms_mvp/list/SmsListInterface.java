/*
 * Declares what the list presenter asks of its screen: clearing the notification, toggling the
 * description and empty state, rebuilding and positioning the pager, launching the payment or
 * receipt category screens by record id, and setting the returned count.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.sms.sms_mvp.list;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface SmsListInterface {

    interface MainView extends IBaseView {



        //region onCreate
        void clearNotification();
        //endregion

        //region Preblem

        void setTitle();
        void showSmsDescription();
        void hideSmsDescription();
        void showEmptyState();
        void hideEmptyState();
        void setAdapter();
        void setAdapterPosition(int currentIndex);

        void startPardakhtActivity(Long id);
        void stratDaryaftActivity(Long id);
        void notifyDataSetChanged();
        void showDeleteSmsSuccessMessage();
        void setResultOK(int count);
        void startFeaturePremiumSMS();


        //endregion

    }

}
