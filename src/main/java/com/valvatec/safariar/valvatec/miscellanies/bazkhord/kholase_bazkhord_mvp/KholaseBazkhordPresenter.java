/*
 * Drives the detail screen for one bazkhord. selectBazkhord finds the entity by id in one of
 * BazkhordPresenter's static lists and binds its text, dates, pasokh and score state to the view.
 * It then starts image downloads and marks an unread pasokh as read on the server. Up to four
 * attachments of the bazkhord and up to four of its pasokh download independently, and each
 * callback records success in imageLoaded or responseImageLoaded so that clicks only open images
 * that arrived. Rating has two steps: setScore stages a 1 to 5 value, then submitScore sends it. A
 * successful server reply replaces both this presenter's entity and the matching entry in the
 * shared pasokh list before the view is told the data changed.
 */
package com.valvatec.safariar.valvatec.miscellanies.bazkhord.kholase_bazkhord_mvp;

import app.data2.UserSession;
import app.util.ImageUtils;
import app.util.PersianNumbers;
import context.BazkhordEntity;

import com.valvatec.safariar.valvatec.miscellanies.bazkhord.bazkhord_mvp.BazkhordPresenter;
import com.valvatec.safariar.valvatec.model.server.download.ImageDownloadService;
import com.valvatec.safariar.valvatec.model.server.upload.ReadUnReadBazkhordService;
import com.valvatec.safariar.valvatec.model.server.upload.ScoreBazkhordService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import java.util.List;

public class KholaseBazkhordPresenter {
    private KholaseBazkhordInterface.MainView view;

    /**
     * Current entity. It is set by selectBazkhord and replaced by the server's copy after a read
     * or score request succeeds.
     */
    private BazkhordEntity bazkhord;


    /**
     * Staged rating, 1 to 5 once setScore runs. 0 means nothing has been picked, and then
     * submitScore shows the zero-score message instead of sending.
     */
    private int score = 0;
    /**
     * True when the bound pasokh already carries a score. While it is set, setScore and
     * submitScore do nothing.
     */
    private boolean scored;
    /**
     * Download success flags for the four bazkhord attachment slots. onImageClicked opens a full
     * image only for a slot whose flag is true.
     */
    private boolean[] imageLoaded = {false, false, false, false};
    /**
     * Download success flags for the four pasokh attachment slots, read by onResponseImageClicked.
     */
    private boolean[] responseImageLoaded = {false, false, false, false};


    KholaseBazkhordPresenter(KholaseBazkhordInterface.MainView view) {
        this.view = view;
    }

    /**
     * Scans getPasokhItems when isPasokh is true, otherwise getBazkhordItems, and keeps the first
     * entity whose id equals idBazkhord. Binding must follow the lookup because bindView
     * dereferences the field. loadReadStatus runs last so the screen is already filled before the
     * read request starts.
     */
    public void selectBazkhord(long idBazkhord, boolean isPasokh) {
        if (isPasokh) {
            for (BazkhordEntity bazkhord : BazkhordPresenter.getPasokhItems()) {
                if (bazkhord.getId() == idBazkhord) {
                    this.bazkhord = bazkhord;
                    break;
                }
            }
        } else {
            for (BazkhordEntity bazkhord : BazkhordPresenter.getBazkhordItems()) {
                if (bazkhord.getId() == idBazkhord) {
                    this.bazkhord = bazkhord;
                    break;
                }
            }
        }
        bindView();
        loadReadStatus();

    }


    /**
     * Download callback for bazkhord attachment slot index. The loading indicator is hidden and
     * the image view shown for either outcome. On success, message is stored as the attachment's
     * body text and passed to setImage; on error, the slot gets the default error image. Any other
     * state leaves the flag unchanged.
     */
    private void onImageDownloaded(int index, OnErrorCodeEnum onErrorCodeEnum, String message, StateSendDataToServerEnum stateSendDataServer) {
        view.hideLoading(index);
        view.showImage(index);
        if (stateSendDataServer == StateSendDataToServerEnum.DOWNLOAD_IMAGE_ERROR) {
            imageLoaded[index] = false;
            view.showErrorDownloadMessage();
            view.showDefultErrorImage(index);
        } else if (stateSendDataServer == StateSendDataToServerEnum.DOWNLOAD_IMAGE_SUCCESS) {
            imageLoaded[index] = true;
            bazkhord.getAttachments().get(index).setBodyText(message);
            view.setImage(index, message);
        }
    }

    /**
     * Same flow as onImageDownloaded, but for the pasokh's attachment slots, the
     * responseImageLoaded flags and the view's Response methods.
     */
    private void onResponseImageDownloaded(int index, OnErrorCodeEnum onErrorCodeEnum, String message, StateSendDataToServerEnum stateSendDataServer) {
        view.hideLoadingResponse(index);
        view.showImageResponse(index);
        if (stateSendDataServer == StateSendDataToServerEnum.DOWNLOAD_IMAGE_ERROR) {
            responseImageLoaded[index] = false;
            view.showErrorDownloadMessage();
            view.showDefultErrorImageResponse(index);
        } else if (stateSendDataServer == StateSendDataToServerEnum.DOWNLOAD_IMAGE_SUCCESS) {
            responseImageLoaded[index] = true;
            bazkhord.getPasokh().getAttachments().get(index).setBodyText(message);
            view.setImageResponse(index, message);
        }
    }

    /**
     * Fills the whole screen from the current entity, and runs again through refresh after a score
     * is saved. Without a pasokh, the read marker, pasokh layout and pasokh date are hidden and
     * the waiting status text is shown. With one, the read marker appears only while the pasokh is
     * unread.
     */
    private void bindView() {
        view.setTitle();
        view.setTextBazkhord(bazkhord.getText());
        view.setMozo(bazkhord.getMozo());
        view.setTarikhBazkhord(PersianNumbers.toPersianDigitsString(bazkhord.getDate()));
        updateImageLayouts();
        if (bazkhord.getPasokh() == null) {
            view.invisableCircleReadUnread();
            view.hideLayoutPasokh();
            view.hideTarikhPasokh();
            view.setTextVaziatDarEntezarPasokh();
        } else {
            view.setTextVaziatPasokhDadeShode();
            if (bazkhord.getPasokh().isRead()) {
                view.invisableCircleReadUnread();
            } else {
                view.showCiecleReadUnRead();
            }
            view.showLayoutPasokh();
            view.showTarikhPasokh();
            view.setTarikhPasokh(PersianNumbers.toPersianDigitsString(bazkhord.getPasokh().getDate()));
            view.setPasokh(bazkhord.getPasokh().getText());
            view.setNaamPasokhDahande(bazkhord.getPasokh().getResponderName());
            // A response that already has a score can no longer be rated
            if (bazkhord.getPasokh().getScore() > 0) {
                scored = true;
                view.hideLayoutConfirmScore();
                view.showLayoutAvatar();
                // Stars 0 to score-1 turn green and the rest gray. For example, score 3 gives
                // green stars 0, 1 and 2 and gray stars 3 and 4.
                for (int j = 0; j < 5; j++) {
                    if (j < bazkhord.getPasokh().getScore()) {
                        view.greenStar(j);
                    } else {
                        view.grayStar(j);
                    }
                }
                view.showTextScore();
                view.showLikeDisLike();
                // A score of 3 or more gets the like background; 1 and 2 get the dislike
                // background.
                if (bazkhord.getPasokh().getScore() >= 3) {
                    view.setLikeBackground();
                } else {
                    view.setDisLikeBackground();
                }
                view.setTextScore(PersianNumbers.toPersianDigits(bazkhord.getPasokh().getScore()));
            } else {
                // Reset explicitly because bindView runs again on refresh and the field keeps its
                // value between binds.
                scored = false;
                view.showLayoutConfirmScore();
                view.hideLayoutAvatar();
                view.hideLikeDisLike();
                view.hideTextScore();
                for (int i = 0; i < 5; i++) {
                    view.grayStar(i);
                }

            }
        }

    }

    // Marks an unread response as read on the server and updates the cached list
    private void loadReadStatus() {
        // A request is sent only for a pasokh that exists and is not yet read, so reopening a read
        // one makes no server call.
        if (bazkhord.getPasokh() != null && !bazkhord.getPasokh().isRead()) {
            try {
                final ReadUnReadBazkhordService service = new ReadUnReadBazkhordService(bazkhord);
                service.setOnMessageResultServer(new OnMessageResultServer() {

                    @Override
                    public void onFinish(String message, StateSendDataToServerEnum stateSendDataServer) {
                        if (stateSendDataServer == StateSendDataToServerEnum.FINAL_SUCCESS) {
                            // The server's copy replaces the local entity and the list entry with
                            // the same id, so the shared pasokh list matches what this screen
                            // shows.
                            BazkhordEntity bazkhord = service.getBazkhordEntity();
                            KholaseBazkhordPresenter.this.bazkhord = bazkhord;
                            try {
                                for (int i = 0; i < BazkhordPresenter.getPasokhItems().size(); i++) {
                                    if (KholaseBazkhordPresenter.this.bazkhord.getId() == BazkhordPresenter.getPasokhItems().get(i).getId()) {
                                        BazkhordPresenter.getPasokhItems().remove(i);
                                        BazkhordPresenter.getPasokhItems().add(i, KholaseBazkhordPresenter.this.bazkhord);
                                        UserSession.setKindCode(UserSession.getLevel() - 1);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // changeData runs even when the list update throws, since that
                            // exception is only printed.
                            view.changeData();
                        }

                    }

                    @Override
                    public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {

                    }

                    @Override
                    public void onChangeStateSendData(List stateObjectSendDataServers) {

                    }

                    @Override
                    public void onInvalidUser() {
                        view.onInvalidUser();
                    }
                });
                service.startSending();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the send dialog, posts the staged score, and dismisses the dialog on both finish and
     * error code. On FINAL_SUCCESS, the returned entity replaces the current one and refresh
     * rebinds it. Because the entity now has a score, scored becomes true and rating locks. The
     * shared pasokh list entry with the same id is then swapped.
     */
    private void sendScore() {
        view.showDilaogSendToServer();
        final ScoreBazkhordService service = new ScoreBazkhordService(bazkhord, score);
        service.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum stateSendDataServer) {
                view.dismissDilaogSendToServer();
                if (stateSendDataServer == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    view.showSuccessMessage(message);
                    bazkhord = service.getBazkhordEntity();
                    refresh();
                    try {
                        for (int i = 0; i < BazkhordPresenter.getPasokhItems().size(); i++) {
                            if (bazkhord.getId() == BazkhordPresenter.getPasokhItems().get(i).getId()) {
                                BazkhordPresenter.getPasokhItems().remove(i);
                                BazkhordPresenter.getPasokhItems().add(i, bazkhord);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    view.changeData();
                } else {
                    // Any final state other than FINAL_SUCCESS shows the server message as an
                    // error.
                    view.showErrorMessage(message);
                }

            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                view.dismissDilaogSendToServer();
                view.showErrorCode(onErrorCodeEnum);
            }

            @Override
            public void onChangeStateSendData(List stateObjectSendDataServers) {

            }

            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }
        });
        service.startSending();
    }

    /**
     * Sets up the two attachment panels before downloads start. Slots from the attachment count up
     * to 3 are made invisible, and the first min(count, 4) are made visible with the image hidden
     * and a progress indicator shown. For example, 2 attachments hide slots 2 and 3 and put slots
     * 0 and 1 into loading. loadImages is called whenever either the bazkhord or its pasokh has
     * attachments.
     */
    private void updateImageLayouts() {
        try {
            if (bazkhord.getAttachments().size() == 0) {
                view.hidePaivast();
                if (bazkhord.getPasokh() != null && bazkhord.getPasokh().getAttachments().size() > 0) {
                    view.showPaivastResponse();
                    for (int i = bazkhord.getPasokh().getAttachments().size(); i < 4; i++) {
                        view.invisibleLayoutImageResponse(i);
                    }
                    for (int i = 0; i < Math.min(bazkhord.getPasokh().getAttachments().size(), 4); i++) {
                        view.visibleLayoutImageResponse(i);
                        view.hideImageResponse(i);
                        view.showProgressResponse(i);
                    }
                    loadImages();
                } else {
                    view.hidePaivastResponse();
                }

            } else {
                view.showPaivast();
                for (int i = bazkhord.getAttachments().size(); i < 4; i++) {
                    view.invisibleLayoutImage(i);
                }
                for (int i = 0; i < Math.min(bazkhord.getAttachments().size(), 4); i++) {
                    view.visibleLayoutImage(i);
                    view.hideImage(i);
                    view.showProgress(i);
                }

                if (bazkhord.getPasokh() != null && bazkhord.getPasokh().getAttachments().size() > 0) {
                    view.showPaivastResponse();
                    for (int i = bazkhord.getPasokh().getAttachments().size(); i < 4; i++) {
                        view.invisibleLayoutImageResponse(i);
                    }
                    for (int i = 0; i < Math.min(bazkhord.getPasokh().getAttachments().size(), 4); i++) {
                        view.visibleLayoutImageResponse(i);
                        view.hideImageResponse(i);
                        view.showProgressResponse(i);
                    }
                } else {
                    view.hidePaivastResponse();
                }
                loadImages();
            }

        } catch (Exception e) {
            e.printStackTrace();
            view.hidePaivast();
            view.hidePaivastResponse();
        }
    }

    /**
     * Starts one ImageDownloadService per slot, capped at four: first for the bazkhord's
     * attachments, then for the pasokh's. The two groups sit in separate try blocks so a failure
     * in the first does not stop the second.
     */
    void loadImages() {
        try {
            if (bazkhord.getAttachments().size() > 0) {
                for (int i = 0; i < Math.min(bazkhord.getAttachments().size(), 4); i++) {
                    // Copied to a final local because the lambda needs an effectively final slot
                    // index, and i changes on each pass.
                    final int position = i;
                    ImageDownloadService service = new ImageDownloadService(bazkhord.getAttachments().get(i), null);
                    service.setOnMessageDownloadImage((onErrorCodeEnum, message, stateSendDataServer) -> onImageDownloaded(position, onErrorCodeEnum, message, stateSendDataServer));
                    service.loadImage();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (bazkhord.getPasokh() != null && bazkhord.getPasokh().getAttachments().size() > 0) {
                for (int i = 0; i < Math.min(bazkhord.getPasokh().getAttachments().size(), 4); i++) {
                    final int position = i;
                    ImageDownloadService service = new ImageDownloadService(bazkhord.getPasokh().getAttachments().get(i), null);
                    service.setOnMessageDownloadImage((onErrorCodeEnum, message, stateSendDataServer) -> onResponseImageDownloaded(position, onErrorCodeEnum, message, stateSendDataServer));
                    service.loadImage();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends only while the pasokh is unrated. A zero staged score shows a message instead of
     * making a request.
     */
    void submitScore() {
        if (!scored) {
            if (score > 0) {
                sendScore();
            } else {
                view.showMessageScoreZero();
            }

        }
    }


    /**
     * Opens the file path that ImageUtils builds from the attachment's title text, but only after
     * that slot's download succeeded. An out-of-range index is caught and printed.
     */
    void onImageClicked(int index) {
        try {
            if (imageLoaded[index])
                view.showFullImage(ImageUtils.getInternalFilePath(bazkhord.getAttachments().get(index).getTitleText()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pasokh counterpart of onImageClicked, gated by responseImageLoaded.
     */
    void onResponseImageClicked(int index) {
        try {
            if (responseImageLoaded[index])
                view.showFullImage(ImageUtils.getInternalFilePath(bazkhord.getPasokh().getAttachments().get(index).getTitleText()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes a zero-based star index and stages index + 1 as the score. For example, tapping the
     * third star passes 2 and stores 3; stars 0 to 2 turn green and the like background is chosen
     * because 3 >= 3. Ignored once scored is true.
     */
    void setScore(int score) {

        if (!scored) {
            KholaseBazkhordPresenter.this.score = score + 1;
            for (int j = 0; j < 5; j++) {
                if (j < score + 1) {
                    view.greenStar(j);
                } else {
                    view.grayStar(j);
                }
            }
            if (score + 1 >= 3) {
                view.setLikeBackground();
            } else {
                view.setDisLikeBackground();
            }
            view.setTextScore(PersianNumbers.toPersianDigits(score + 1));
            view.showTextScore();
            view.showLikeDisLike();
        }
    }

    /**
     * Rebinds everything from the current entity after the score request has replaced it.
     */
    private void refresh() {
        bindView();
    }


}
