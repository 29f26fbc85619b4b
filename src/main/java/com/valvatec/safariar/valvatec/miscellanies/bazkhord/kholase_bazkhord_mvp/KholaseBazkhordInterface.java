/*
 * Defines the commands a presenter can issue to the summary screen, with each method being one UI
 * action such as setting text, toggling visibility, tinting a star or showing a message. Methods
 * with a Response suffix address the response attachment block and the others address the record's
 * own block. Index parameters select a star or an attachment cell.
 */
package com.valvatec.safariar.valvatec.miscellanies.bazkhord.kholase_bazkhord_mvp;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

public interface KholaseBazkhordInterface {

    /**
     * Implemented by KholaseBazkhordActivity, which passes itself to the KholaseBazkhordPresenter
     * constructor so the presenter can call these methods.
     */
    interface MainView {
        void setTitle();
        void setTextBazkhord(String bazkhord);
        void setTextVaziatDarEntezarPasokh();
        void setTextVaziatPasokhDadeShode();
        void setTarikhBazkhord(String tarikh);
        void showTarikhPasokh();
        void hideTarikhPasokh();
        void setTarikhPasokh(String tarikh);
        void setMozo(String mozo);
        void setNaamPasokhDahande(String Naam);
        void setPasokh(String pasokh);
        /**
         * In the activity, attachment index methods accept 0 to 3, one per cell of the four-slot
         * grid.
         */
        void showProgress(int index);
        void showProgressResponse(int index);
        void hideLoading(int index);
        void hideLoadingResponse(int index);
        void showDefultErrorImage(int index);
        void showDefultErrorImageResponse(int index);
        void showImage(int index);
        void showImageResponse(int index);
        void setImage(int index, String URL);
        void setImageResponse(int index, String URL);
        void hideImage(int index);
        void hideImageResponse(int index);
        void showPaivast();
        void showPaivastResponse();
        void hidePaivast();
        void hidePaivastResponse();
        void invisibleLayoutImage(int index);
        void invisibleLayoutImageResponse(int index);
        void visibleLayoutImage(int index);
        void visibleLayoutImageResponse(int index);

        void showLikeDisLike();
        void hideLikeDisLike();
        void showCiecleReadUnRead();
        void invisableCircleReadUnread();
        void showDilaogSendToServer();
        void dismissDilaogSendToServer();
        void setLikeBackground();
        void setDisLikeBackground();
        void hideLayoutConfirmScore();
        void showMessageScoreZero();
        void showLayoutConfirmScore();
        void showTextScore();
        void hideTextScore();
        void setTextScore(String score);
        /**
         * The activity's star array covers indexes 0 to 4.
         */
        void greenStar(int index);
        void grayStar(int index);
        void showLayoutPasokh();
        void hideLayoutPasokh();
        void showLayoutAvatar();
        void hideLayoutAvatar();
        void showSuccessMessage(String message);
        void showFullImage(String URL);
        void showErrorDownloadMessage();
        void showWarningDenied();
        void onInvalidUser();
        void showErrorCode(OnErrorCodeEnum errorCode);
        void showErrorMessage(String message);
        /**
         * The activity relays this to its static OnFinishTaskInterface listener when one is set.
         */
        void changeData();

    }

}
