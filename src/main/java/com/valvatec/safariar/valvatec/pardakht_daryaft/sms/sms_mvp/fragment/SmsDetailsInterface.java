/*
 * Declares the callbacks the details presenter uses to fill one transaction page: the bank and
 * account text, amount, date, a payment or receipt marker, and the bank image or its placeholder.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.sms.sms_mvp.fragment;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface SmsDetailsInterface {

    interface MainView extends IBaseView {



        //region loadDetails
        void setBankName(String bankName, String accountName);
        void setTransactionAmount(String temp);
        void setTransactionData(String temp);
        void setTransactionBardasht();
        void setTransactionVariz();
        void showImageError();
        void showImageIcon(String path);
        //endregion

    }

}
