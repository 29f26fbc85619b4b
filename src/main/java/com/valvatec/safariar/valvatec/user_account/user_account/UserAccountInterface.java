/*
 * Declares the contracts between the user account presenter and its Android side: one for the
 * screen, and one per row for each of the two lists.
 */
package com.valvatec.safariar.valvatec.user_account.user_account;

import com.valvatec.safariar.valvatec.base.IBaseView;

public interface UserAccountInterface
{
	/**
	 * Implemented by the account activity. The presenter calls these to set texts, toggle sections
	 * and sending or error states, refresh the lists and start other screens.
	 */
	interface MainView extends IBaseView
	{
		void setTitle();
		void hideEmptyCodeTakhfif();
		void hideEmptyHistoryPayment();
		void hideButtonErteghaEmptyHistoryPayment();
		void setNameFamily(String nameFamily);
		void setCompany(String company);
		void setEmail(String email);
		void setShomare(String shomare);
		void setUserWallet(String wallet);
		void hideStateHistoryPayment();
		void hideStateCodeTakhfif();
		void hideLayoutCompany();
		void hideLayoutEmail();
		void showLayoutCompany();
		void showLayoutEmail();
		void showEmptyCodeTakhfif();
		void showButtonErteghaEmptyHistoryPayment();
		void showEmptyHistoryPayment();
		void showStateSendingHistoryPayment();
		void showStateSendingCodeTakhfif();
		void showStateErrorHistoryPayment();
		void showStateErrorCodeTakhfif();
		void notifyAdapterCodeTakhfif();
		void notifyAdapterHistoryPayment();
		void startChangePassword();
		void startEditUser();
		void startInviteMapsa();
		void startListProject();
		void startKholaseHistory(Long id_history);
        void copyToClipboard(String code);
	}

	/**
	 * One payment history row. The adapter builds a new instance on every bind and hands it to the
	 * presenter before asking it to fill the row.
	 */
	interface ItemHistoryPaymentView
	{
		void setNameProject(String nameProject);
		void setNameUser(String nameUser);
		void setTarikhPayment(String tarikhPayment);
		void setMablagh(String mablagh);
		void showDash();
		void hideDash();
	}

	/**
	 * One row of the code list, built per bind like the payment row. Its date line can be shown or
	 * hidden separately from setting its text.
	 */
	interface ItemCodeTakhfifView
	{
        void setCode(String code);
		void setNameCode(String nameCode);
		void hideTaikh();
		void showTaikh();
		void setTarikh(String tarikh);
	}
}
