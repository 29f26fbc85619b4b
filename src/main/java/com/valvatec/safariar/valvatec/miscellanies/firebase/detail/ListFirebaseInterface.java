/*
 * Contract between DetailFirebasePresenter and DetailFirebaseActivity: the presenter reaches the
 * screen only through these calls. It toggles the error, normal and sending panels and fills the
 * title, body, image, gif and button. startUrl and onInvalidUser hand navigation and invalid-user
 * handling to the view.
 */
package com.valvatec.safariar.valvatec.miscellanies.firebase.detail;

public interface ListFirebaseInterface {

    interface MainView {

        void setTitle();

        void showErrorView();

        void hideErrorView();

        void showNormalView();

        void hideNormalView();

        void showSendingView();

        void hideSendingView();

        void setTitleFirebase(String titleFirebase);

        void setBody(String body);

        void setImage(String url);

        void hideImage();

        void showImage();

        void setGif(String url);

        void hideGif();

        void showGif();

        void showButton();

        void hideButton();

        void setTextButon(String body);

        void startUrl(String url);

        void onInvalidUser();
    }
}
