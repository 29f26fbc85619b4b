package com.valvatec.safariar.valvatec.pardakht_daryaft.sms.setting.sms_setting;

import com.valvatec.safariar.valvatec.base.IBaseView;

/**
 * کاتالوگ تمام interface های ماژول SMS Setting
 */
public interface SmsSettingInterface {

    // ════════════════════════════════════════════════════════════════════════
    // MainView — عامل Activity / View
    //
    // قرارداد صریح بین SmsSettingPresenter و SmsSettingActivity.
    //
    // تنها دستور "چطور نمایش بده" — هیچ منطق تجاری داخل Activity نیست.
    // ════════════════════════════════════════════════════════════════════════
    public interface MainView extends IBaseView {
        /**
         * The presenter passes the selected account's id here.
         */
        public void startBankSettingActivity(Long bankItem);

        public void startAddBazkhordActivity();

        /**
         * The index is a position in the presenter's bank list, which is also the adapter
         * position.
         */
        public void adapterNotifyItemChanged(int itemIndex);
        public void notifyAdapter();
        public void showLayoutAcceptAccess();
        public void hideLayoutAcceptAccess();
        public void showLayoutDeniedAccess();
        public void hideLayoutDeniedAccess();
        public void showLayoutBankList();
        public void hideLayoutBankList();
        /**
         * The argument is only the joined bank names. The view adds its own prefix and suffix.
         */
        public void setHintBankSMS(String text);
        /**
         * This takes no argument, so the view chooses the title text itself.
         */
        public void setTitle();

    }


    // ════════════════════════════════════════════════════════════════════════
    // ItemView — عامل ViewHolder
    //
    // SmsSettingPresenter داده‌های هر بانک را با این interface به ViewHolder
    // تزریق می‌کند. ViewHolder فقط دستورهای ساده setText / setIcon می‌گیرد.
    // ════════════════════════════════════════════════════════════════════════
    public interface ItemView {

        public void setBankName(String name);
        /**
         * The presenter passes the account number already converted to Persian digits.
         */
        public void setAccountNumber(String sheba);
        public void setTextActiveState();
        public void setTextInactiveState();
        public void stateColorInactive();
        public void stateColorActive();
        /**
         * The presenter passes a local file path, and calls this only when that file exists.
         */
        public void showImageBank(String imagePath);
        public void showImageBankDefault();

    }

}
