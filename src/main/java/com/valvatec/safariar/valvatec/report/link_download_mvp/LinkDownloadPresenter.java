/*
 * Drives a screen that lists generated files for download. It fetches the list from the server,
 * sorts it newest first and answers the adapter's count, view-type and bind calls. Adapter
 * position 0 is a hint row, so each list index is the position minus one. Selecting a file id
 * reloads the list and then polls that one file on a growing delay until the server reports it
 * created. The main view is given at construction; the creating and ready-download views must be
 * set before their bind methods run.
 */
package com.valvatec.safariar.valvatec.report.link_download_mvp;

import android.os.CountDownTimer;

import com.valvatec.safariar.valvatec.model.server.get_data.GetFileDownload;
import com.valvatec.safariar.valvatec.model.server.upload.GetOneFileService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.OnResultGetFromServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import app.domain.FileType;
import app.domain.ProjectStatus;
import app.util.PersianNumbers;
import context.LinkDownloadEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LinkDownloadPresenter {

    private LinkDownloadInterface.MainView mainView;
    private LinkDownloadInterface.CreatingView creatingView;
    private LinkDownloadInterface.ReadyDownloadView readyDownloadView;

    /**
     * The retry timer watches the build of this id. A value of zero or less turns polling off, and
     * a matching entry id gets the highlighted styling.
     */
    private long selectedFileId;
    /**
     * While true, startRetryTimer returns at once and the selected creating row shows its error
     * state.
     */
    private boolean selectedFileFailed = false;

    /**
     * Milliseconds to wait before each refresh of the selected file, in order; once the array is
     * used up, the last value is reused.
     */
    private long [] retryDelays = {5000, 10000, 10000, 20000, 30000, 60000};
    /**
     * Counts scheduled attempts. Nothing here resets it, so after a reload later schedules keep
     * the longer delays.
     */
    private int retryIndex = 0;
    private CountDownTimer retryTimer;

    /**
     * Raw list of LinkDownloadEntity items, cast on each read. Each successful load replaces it
     * entirely, and each finished poll patches it in place.
     */
    private List fileList = new ArrayList<>();

    LinkDownloadPresenter(LinkDownloadInterface.MainView mainView){
        this.mainView = mainView;
    }

    void setCreatingView(LinkDownloadInterface.CreatingView creatingView){
        this.creatingView = creatingView;
    }

    void setReadyDownloadView(LinkDownloadInterface.ReadyDownloadView readyDownloadView){
        this.readyDownloadView = readyDownloadView;
    }

    /**
     * The reload's success path is what starts polling, so polling begins only after the list has
     * loaded with this id set.
     */
    public void setSelectedFileId(long selectedFileId) {
        this.selectedFileId = selectedFileId;
        mainView.setTitle();
        reloadFiles();
    }

    /**
     * Linear scan by id; returns -1 when the selected file is not in the list, for example after a
     * reload that left it out.
     */
    private int findSelectedIndex(){
        for(int i=0;i<fileList.size();i++){
            LinkDownloadEntity linkDownloadEntity = (LinkDownloadEntity) fileList.get(i);
            if(linkDownloadEntity.getId() == selectedFileId){
                return i;
            }
        }

        return -1;
    }

    /**
     * The extra slot is the hint row, so an empty list still gives a count of 1.
     */
    public int getItemCount(){
        return fileList.size()+1;
    }

    /**
     * Rows after the hint are READY_DOWNLOAD only when the status is exactly CREATED; any other
     * status, null included, gives CREATING.
     */
    public int getItemViewType(int i){
        if(i == 0){
            return adapter.ViewType.HINT.getValue();
        }else{
            LinkDownloadEntity item = (LinkDownloadEntity) fileList.get(i - 1);
            if(item.getStatus() == ProjectStatus.CREATED){
                return adapter.ViewType.READY_DOWNLOAD.getValue();
            }else{
                return adapter.ViewType.CREATING.getValue();
            }
        }
    }

    /**
     * Requires setCreatingView to have been called. The position is an adapter position, so
     * position 1 reads fileList index 0.
     */
    void bindCreatingItem(int position){

        LinkDownloadEntity linkDownloadEntity = (LinkDownloadEntity) fileList.get(position - 1);

        if(linkDownloadEntity.getFileType() == FileType.PDF){
            creatingView.setPdfIcon();
        }else if(linkDownloadEntity.getFileType() == FileType.EXCEL){
            creatingView.setExcelIcon();
        }else{
            creatingView.setOtherIcon();
        }

        creatingView.setTitle(linkDownloadEntity.getTitle());
        creatingView.setTarikhDarkhast(PersianNumbers.toPersianDigitsString(linkDownloadEntity.getDate()));

        // The error styling applies only to the selected file while its failure flag is set. Every
        // other creating row shows the in-progress text, gray status, hint and progress icon.
        if(linkDownloadEntity.getId() == selectedFileId && selectedFileFailed){
            creatingView.setTextErrorDarSakhtFile();
            creatingView.setRedTextVaziat();
            creatingView.hideHintDownload();
            creatingView.hideIconDarHalSakht();
        }else{
            creatingView.setTextDarHalSakht();
            creatingView.setGrayTextVaziat();
            creatingView.showHintDownload();
            creatingView.showIconDarHalSakht();
        }
    }

    /**
     * Requires setReadyDownloadView to have been called; as with creating rows, position 1 maps to
     * fileList index 0.
     */
    void bindReadyItem(int position){

        LinkDownloadEntity linkDownloadEntity = (LinkDownloadEntity) fileList.get(position - 1);

        if(linkDownloadEntity.getFileType() == FileType.PDF){
            readyDownloadView.setPdfIcon();
        }else if(linkDownloadEntity.getFileType() == FileType.EXCEL){
            readyDownloadView.setExcelIcon();
        }else{
            readyDownloadView.setOtherIcon();
        }

        readyDownloadView.setTitle(linkDownloadEntity.getTitle());
        readyDownloadView.setTarikhDarkhast(PersianNumbers.toPersianDigitsString(linkDownloadEntity.getDate()));

        // Both null and the empty string hide the expiry line instead of showing an empty date.
        if(linkDownloadEntity.getEnghezaDate() != null && !linkDownloadEntity.getEnghezaDate().equals("")){
            readyDownloadView.showTarikhEngheza();
            readyDownloadView.setTarikhEngheza(PersianNumbers.toPersianDigitsString(linkDownloadEntity.getEnghezaDate()));
        }else{
            readyDownloadView.hideTarikhEngheza();
        }

        // Only the selected file's status is green, which marks the file whose build was being
        // watched.
        if(linkDownloadEntity.getId() == selectedFileId){
            readyDownloadView.setGreenTextVaziat();
        }else{
            readyDownloadView.setGrayTextVaziat();
        }
    }

    /**
     * The index is an adapter position, so 1 gives the first file; passing 0 would read index -1
     * and throw.
     */
    void downloadFileAt(int index){
        mainView.downloadFile(((LinkDownloadEntity)fileList.get(index-1)).getDownloadUrl());
    }

    void shareFileAt(int index){
        mainView.shareFile(((LinkDownloadEntity)fileList.get(index-1)).getDownloadUrl(),
                ((LinkDownloadEntity)fileList.get(index-1)).getTitle());
    }

    /**
     * Only the sending layout shows while the request runs; the callbacks below then pick the
     * final layout.
     */
    void reloadFiles(){
        mainView.hideLayoutNormal();
        mainView.hideLayoutError();
        mainView.showLayoutSending();
        mainView.hideLayoutNoFile();
        loadFileList();
    }

    private void loadFileList(){
        GetFileDownload getFileDownload = new GetFileDownload();
        getFileDownload.setOnResultGetFromServer(new OnResultGetFromServer() {
            @Override
            public void successPage(int totalPages, int currentPageNumber) {

            }

            @Override
            public void errorPage(int totalPages, int currentPageNumber) {

            }

            // A failed load leaves fileList and any pending retry timer unchanged.
            @Override
            public void error() {
                mainView.hideLayoutNormal();
                mainView.hideLayoutSending();
                mainView.showLayoutError();
                mainView.hideLayoutNoFile();
            }

            @Override
            public void errorCodePage(int numberPage, int totalPage, OnErrorCodeEnum onErrorCodeEnum) {

            }

            @Override
            public void totalPage(int totalPage) {

            }

            @Override
            public void success() {

                mainView.hideLayoutSending();
                mainView.hideLayoutError();
                mainView.showLayoutNormal();

                // Clearing and then adding replaces the whole list, which is why the adapter is
                // notified below before it reads positions again.
                fileList.clear();
                fileList.addAll(getFileDownload.getLinkDownloadEntities());

                // newest first
                Collections.sort(fileList, new Comparator<LinkDownloadEntity>() {
                    public int compare(LinkDownloadEntity item1, LinkDownloadEntity item2) {
                        // Swapping the arguments sorts in descending order: if item1 is older than
                        // item2, the result is positive and item2 comes first. Collections.sort is
                        // stable, so equal timestamps keep the server's order.
                        int cmp = item2.getCreatedAt().compareTo(item1.getCreatedAt());
                        if (cmp == 0) {
                            return 0;
                        }
                        return cmp;
                    }
                });

                // The no-file layout appears together with the normal layout already shown above.
                if(fileList.size() == 0){
                    mainView.showLayoutNoFile();
                }else{
                    mainView.hideLayoutNoFile();
                }

                mainView.notifyChangeData();

                // Polling is scheduled after every successful load, subject to the guards in
                // startRetryTimer.
                startRetryTimer();
            }


            @Override
            public void onInvalidUser() {
                mainView.onInvalidUser();
            }
        });
        getFileDownload.start();
    }

    // each attempt waits longer, staying at the last delay once the list runs out
    private void startRetryTimer(){

        // With no file selected there is nothing to poll.
        if(selectedFileId <= 0){
            return;
        }
        if(selectedFileFailed){
            return;
        }
        // Post-increment: the first call uses index 0 (5000 ms) and the sixth uses index 5 (60000
        // ms). From the seventh call on, retryIndex exceeds the length 6, so the last delay is
        // reused and currentIndex never reads past the array.
        int currentIndex = retryIndex++;
        long time;
        if(retryIndex > retryDelays.length){
            time = retryDelays[retryDelays.length - 1];
        }else{
            time = retryDelays[currentIndex];
        }
        // Cancelling first leaves at most one pending timer, so repeated loads do not stack
        // parallel polls.
        if(retryTimer != null){
            retryTimer.cancel();
        }
        // With the interval equal to the total and an empty onTick, the timer acts as a one-shot
        // delay before refreshSelectedFile.
        retryTimer = new CountDownTimer(time, time) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                refreshSelectedFile();
            }
        }.start();
    }
    /**
     * Calling this before any timer exists makes cancel throw on the null field; the exception is
     * caught and printed.
     */
    void cancelRetryTimer(){
        try{
            retryTimer.cancel();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * If the selected file is missing, findSelectedIndex gives -1 and fileList.get throws. The
     * catch prints the exception and schedules no further retry.
     */
    private void refreshSelectedFile(){

        try{
            GetOneFileService getOneFileService = new GetOneFileService((LinkDownloadEntity) fileList.get(findSelectedIndex()));
            getOneFileService.setOnMessageResultServer(new OnMessageResultServer() {
                @Override
                public void onFinish(String message, StateSendDataToServerEnum stateSendDataToServerEnum) {
                    // A created file ends polling; a file not yet created schedules another
                    // attempt with the next delay.
                    if(stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS){
                        if(getOneFileService.isCreated()){

                            // The index is looked up again because fileList may have been reloaded
                            // while the request was running.
                            int index = findSelectedIndex();

                            if(index >= 0){
                                // Replacing at the same index keeps every other row in place. The
                                // row is then rebound from the returned entry, whose status
                                // decides its view type.
                                fileList.remove(index);
                                fileList.add(index, getOneFileService.getLinkDownloadEntity());

                                mainView.notifyChangeData();
                            }
                        }else{
                            startRetryTimer();
                        }
                    }else if(stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR){
                        // A final error or an error code only reports the problem and schedules no
                        // further attempt until the next successful load.
                        mainView.showErrorMessage(message);
                    }
                }

                @Override
                public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                    mainView.showErorrCode(onErrorCodeEnum);
                }

                @Override
                public void onInvalidUser() {
                    mainView.onInvalidUser();
                }

                @Override
                public void onChangeStateSendData(List list) {

                }
            });
            getOneFileService.startSending();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
