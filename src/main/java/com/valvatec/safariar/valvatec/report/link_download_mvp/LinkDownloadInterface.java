/*
 * Contracts between the download-link presenter and its views. MainView is the activity's
 * screen-level surface. ReadyDownloadView and CreatingView are row-level callbacks the adapter
 * supplies per bind for finished files and files still being built.
 */
package com.valvatec.safariar.valvatec.report.link_download_mvp;

import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;

public interface LinkDownloadInterface {

    interface MainView {
        void setTitle();

        void showLayoutNoFile();

        void hideLayoutNoFile();

        void showLayoutNormal();

        void hideLayoutNormal();

        /**
         * The activity uses the first argument as the shared text and the second as the share
         * subject.
         */
        void shareFile(String link, String fileName);

        void downloadFile(String link);

        void showLayoutError();

        void showErrorMessage(String message);

        void showLayoutSending();

        void hideLayoutSending();

        void onInvalidUser();

        void showErorrCode(OnErrorCodeEnum errorCode);

        void hideLayoutError();

        void notifyChangeData();
    }

    /**
     * Row callbacks for a finished file: its title, request and expiry dates, status color and
     * file-type icon.
     */
    interface ReadyDownloadView {
        void hideTarikhEngheza();

        void setGrayTextVaziat();

        void setGreenTextVaziat();

        void setTarikhDarkhast(String tarikh);

        void setTarikhEngheza(String tarikh);

        void setPdfIcon();

        void setExcelIcon();

        void setOtherIcon();

        void setTitle(String title);

        void showTarikhEngheza();

    }

    /**
     * Row callbacks for a file still being built; the text, color and spinner methods let one row
     * show either the in-progress or the failed state.
     */
    interface CreatingView {
        void hideHintDownload();

        void hideIconDarHalSakht();

        void setExcelIcon();

        void setGrayTextVaziat();

        void setOtherIcon();

        void setPdfIcon();

        void setRedTextVaziat();

        void setTarikhDarkhast(String tarikh);

        void setTextDarHalSakht();

        void setTextErrorDarSakhtFile();

        void setTitle(String title);

        void showHintDownload();

        void showIconDarHalSakht();

    }

}
