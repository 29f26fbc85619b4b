/*
 * Loads one announcement by id and pushes it into a MainView. start stores the id, sets the screen
 * title and enters the sending state, which issues a GetFirebaseService request whose callbacks
 * switch the view to content or to error. On content, the fields are bound with empty-string
 * fallbacks. If the record is unread, a ReadFirebaseService request then marks it read, and its
 * result is ignored. The announcement field stays null until a fetch succeeds, and openUrl and
 * markAsRead depend on it.
 */
package com.valvatec.safariar.valvatec.miscellanies.firebase.detail;

import com.valvatec.safariar.valvatec.model.server.upload.GetFirebaseService;
import com.valvatec.safariar.valvatec.model.server.upload.ReadFirebaseService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import java.util.List;

import announcement.AnnouncementEntity;

public class DetailFirebasePresenter {

    //<editor-fold defaultstate="collapsed"  desc="Fields">

    private AnnouncementEntity announcement;

    private ListFirebaseInterface.MainView view;
    /**
     * Set by start and reused by every fetch, including retries.
     */
    private long recordId;

    //</editor-fold>

    //<editor-fold defaultstate="collapsed"  desc="Constructors">

    DetailFirebasePresenter(ListFirebaseInterface.MainView view) {
        this.view = view;
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed"  desc="Methods">
    private void fetchDetail() {

        // This is final so the anonymous callback can read the parsed entity from the same service
        // instance.
        final GetFirebaseService service = new GetFirebaseService(recordId);
        service.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum stateSendDataToServerEnum) {

                try {

                    // Only the two final states act here. Any other state leaves the loading panel
                    // showing until a later callback.
                    if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
                        announcement = service.getEntity();
                        // A successful response without a parsed entity is treated as an error.
                        if (announcement != null) {
                            showContent();
                        } else {
                            showError();
                        }

                    } else if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR) {
                        showError();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onChangeStateSendData(List stateSendDataToServerEnum) {

            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
                try {

                    // Every error code leads to the same error panel, from which retry runs the
                    // fetch again.
                    showError();


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onInvalidUser() {
                // Invalid-user handling is left entirely to the view.
                view.onInvalidUser();
            }


        });
        service.startSending();
    }

    private void showError() {
        view.showErrorView();
        view.hideNormalView();
        view.hideSendingView();
    }

    private void markAsRead() {
        try {
            // Only unread records trigger the read request. Every callback is empty, so its
            // outcome never reaches the view and the local read flag is not changed here.
            if (!announcement.isRead()) {
                SendDataHandeler service = new ReadFirebaseService(announcement.getId());
                service.setOnMessageResultServer(new OnMessageResultServer() {
                    @Override
                    public void onFinish(String message, StateSendDataToServerEnum stateSendDataToServerEnum) {
                    }

                    @Override
                    public void onChangeStateSendData(List stateSendDataToServerEnum) {

                    }

                    @Override
                    public void onFinishErrorCode(OnErrorCodeEnum errorCode) {

                    }

                    @Override
                    public void onInvalidUser() {

                    }
                });
                service.startSending();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showContent() {
        view.showNormalView();
        view.hideErrorView();
        view.hideSendingView();
        // Content is bound before markAsRead, so the read request cannot hold back what the user
        // sees. An exception inside bindContent is caught there, and markAsRead still runs.
        bindContent();
        markAsRead();
    }

    private void bindContent() {
        try {

            // A null or empty title is shown as an empty string, clearing any earlier text.
            if (announcement.getTitle() != null && !announcement.getTitle().isEmpty()) {
                view.setTitleFirebase(announcement.getTitle());
            } else {
                view.setTitleFirebase("");
            }

            // The body falls back to the message field. For example, body "" with message "Hi"
            // shows "Hi"; if both are empty or null, the body is set to "".
            if (announcement.getBody() != null && !announcement.getBody().isEmpty()) {
                view.setBody(announcement.getBody());
            } else if (announcement.getMessage() != null && !announcement.getMessage().isEmpty()) {
                view.setBody(announcement.getMessage());
            } else {
                view.setBody("");
            }

            if (announcement.getImagePath() != null && !announcement.getImagePath().isEmpty()) {
                // Showing the view before the load makes the placeholder visible while Glide
                // fetches.
                view.showImage();
                view.setImage(announcement.getImagePath());
            } else {
                view.hideImage();
            }

            if (announcement.getGifPath() != null && !announcement.getGifPath().isEmpty()) {
                view.showGif();
                view.setGif(announcement.getGifPath());
            } else {
                view.hideGif();
            }

            // The button needs both a label and a URL. For example, text "Open" with a null URL
            // hides it, because a tap would have nothing to open.
            if ((announcement.getButtonText() == null || announcement.getButtonText().isEmpty()) || ((announcement.getUrl() == null || announcement.getUrl().isEmpty()))) {
                view.hideButton();
            } else {
                view.showButton();
                view.setTextButon(announcement.getButtonText());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openUrl() {
        try {
            // If this is tapped before any detail has loaded, announcement is null: the exception
            // is caught and printed, and nothing opens.
            if (announcement.getUrl() != null && !announcement.getUrl().isEmpty()) {
                view.startUrl(announcement.getUrl());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by start and by the activity's retry. It hides the other two panels first so only the
     * loading panel shows while the request runs.
     */
    void showSendingState() {
        view.hideNormalView();
        view.hideErrorView();
        view.showSendingView();
        fetchDetail();
    }

    public void start(long firebaseId) {
        this.recordId = firebaseId;
        // The screen title is set once, before the first fetch, and retries do not touch it.
        view.setTitle();
        showSendingState();
    }
    //</editor-fold>

}
