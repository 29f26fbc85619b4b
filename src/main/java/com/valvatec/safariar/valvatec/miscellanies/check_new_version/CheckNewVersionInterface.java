/*
 * Contract between the presenter and its screen: MainView lists the calls the presenter makes to
 * switch among the sending, error, not-update and updated panels, fill their labels, recolour the
 * bars and open links, and ViewItem is the one-method sink through which a single list row
 * receives its text.
 */
package com.valvatec.safariar.valvatec.miscellanies.check_new_version;

public interface CheckNewVersionInterface {
    interface MainView {

        void hideViewErrorSendToServer();

        void hideViewNotUpdate();

        void hideViewSendingToServer();

        void hideViewUpdated();

        void refreshAdapterProperty();

        void setBackgroundToolbarGreen();

        void setStatusBarBlue();

        void setStatusBarGreen();

        void setTarikhEntesharAkharinNoskheViewNotUpdate(String Text);

        void setTarikhEntesharAkharinNoskheViewUpdated(String Text);

        void setTextVersionNameAkharViewNotUpdate(String Text);

        void setTextVersionNameFeliViewErrorServer(String Text);

        void setTextVersionNameFeliViewNotUpdate(String Text);

        void setTextVersionNameFeliViewSendinToServer(String Text);

        void setTextVersionNameFeliViewUpdated(String Text);

        void setTextVersionNameTitleViewUpdated(String Text);

        void setTitle();

        void showViewErrorSendToServer();

        void showViewNotUpdate();

        void showViewSendingToServer();

        void showViewUpdated();

        void startUrl(String Url);
    }

    /**
     * Replaced on every row bind, so an instance is valid only until the next bind.
     */
    public interface ViewItem {

        void setText(String Text);
    }
}
