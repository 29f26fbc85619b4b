package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.fragments.hesab_banki;

import com.valvatec.safariar.valvatec.base.IBaseView;

/**
 * Contracts for the bank account list.
 *
 * MainView  → implemented by HesabBankiFragment
 *             called  by HesabBankiPresenter
 *
 * ItemView  → implemented by HesabBankiAdapter (anonymous class in bindItem)
 *             called  by HesabBankiPresenter
 */
public interface HesabBankiInterface {

    // ── MainView ────────────────────────────────────────────────────────────

    interface MainView extends IBaseView {

        // Adapter
        void notifyAdapter();
        void notifyAdapter(int position);

        // Empty state
        void showEmptyState();
        void showEmptyStateSearch();
        void hideEmptyState();

        // Add button (FAB)
        void showAddButton();
        /**
         * Counterpart of showAddButton. The presenter hides the button while scrolling down and
         * while searching.
         */
        void hideAdButton();

        // Dialogs
        void startMenuDialog(String title);
        void startConfirmDeleteDialog();
        void showMessageNoDataForSearch();

        // Loading dialog
        void showDialogSendToServer();
        void onDismissDilogSendToServer();

        // Navigation / output
        void startAddHesabBankiActivity(long id);
        /**
         * Only stores the chosen account as the activity result. finishActivity is called
         * separately to close the screen.
         */
        void selectHesabBanki(Long id);
    }

    // ── ItemView ─────────────────────────────────────────────────────────────

    interface ItemView {
        /**
         * Per-row setters. The adapter installs a new implementation on each bind, so the calls
         * always target the row being bound.
         */
        void setNaamBank(String naam);
        void setShomareHesab(String shomare);
        void setNaamShobe(String naam);
        void hideLayoutSharh();
        void showLayoutSharh();
        void hideLayoutMenu();
        void showLayoutMenu();
    }
}
