/*
 * Holds the report screen's logic: which of the two tabs is current, export requests and report
 * loading. Tab changes from both the pager and the radio group end in selectFirstTab or
 * selectSecondTab, which do nothing when that tab is already current. An export shows the progress
 * dialog, starts a server service and maps its callbacks onto the view.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.gozaresh_jame_mali;

import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;
import app.data2.ProjectRepository;
import app.data2.UserSession;
import app.report.ReportManager;
import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.upload.GetFileGozareshJameMaliLEVEL1Service;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import report.ReportDetailLevel;
import report.ReportFormat;

import java.util.List;

public class GozareshJameMaliPresenter {
    private GozareshJameMaliInterface.MainView view;

    /**
     * Starts at 0 while initialize selects tab 1; because the values differ, that first
     * selectSecondTab does run its view updates.
     */
    private int currentTab = 0;

    GozareshJameMaliPresenter(GozareshJameMaliInterface.MainView view) {
        this.view = view;
    }

    void onTabSelected(int position) {
        if (position == 0) {
            selectFirstTab();
        } else if (position == 1) {
            selectSecondTab();
        }
    }

    void selectFirstTab() {
        if (currentTab != 0) {
            // Set before the view calls, because moving the pager and checking a radio button fire
            // listeners that call back into this presenter; they then find the tab already current
            // and stop there.
            currentTab = 0;
            view.setCurrentItemViewPager(0);
            view.inactiveTabHazinehaVaDaraiha();
            view.activeTabBedehiVaAvordeha();
        }
    }

    void selectSecondTab() {
        if (currentTab != 1) {
            currentTab = 1;
            view.setCurrentItemViewPager(1);
            view.activeTabHazinehaVaDaraiha();
            view.inactiveTabBedehiVaAvordeha();
        }
    }

    void onFileButtonClicked() {
        view.startDilogGetFile(ExportOption.summaryReportOptions());

    }

    int getCurrentTab() { return currentTab; }
    /**
     * Any exception from the random check is printed and dropped, so a failure only skips the
     * suggestion.
     */
    public void checkPremium() {
        try {
            if (ProjectRepository.shouldPromptRandomly()) {
                view.showSuggestPremium();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFileSelected(ExportOption model) {
        view.showDilogSendToServer();

        ReportDetailLevel detailLevel;
        // Only the two summary balance formats get KHOLASE; every other format gets TAFSILI.
        if (model.getType() == ReportFormat.SUMMERY_BALANCE_EXCEL
                || model.getType() == ReportFormat.SUMMERY_BALANCE_PDF) {
            detailLevel = ReportDetailLevel.KHOLASE;
        } else {
            detailLevel = ReportDetailLevel.TAFSILI;
        }
        GetFileGozareshJameMaliLEVEL1Service sendData=new GetFileGozareshJameMaliLEVEL1Service(model,detailLevel);

        sendData.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum resultEnum) {
                // The dialog closes for every final state, but only FINAL_ERROR and FINAL_SUCCESS
                // show a message.
                view.dismissDialogSendToServer();
                if (resultEnum== StateSendDataToServerEnum.FINAL_ERROR){
                    view.showErrorMessage(message);

                }else if (resultEnum==StateSendDataToServerEnum.FINAL_SUCCESS){
                    view.showSuccessMessage(message);
                    // The link entity is read from the service after success, and only its id goes
                    // to the view.
                    view.startLinkDownload(sendData.getLinkDownloadEntity().getId());
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
                view.dismissDialogSendToServer();
                view.showErorrCode(errorCode);

            }

            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }

            // Intermediate send states are ignored; only the final callbacks touch the view.
            @Override
            public void onChangeStateSendData(List stateSendDataToServerEnums) {

            }
        });
        sendData.startSending();
    }

    /**
     * Both activity results reload the report in the same way.
     */
    void refreshAfterResult56() {
        loadReport();

    }

    void refreshAfterResult55() {
        loadReport();
    }

    public void initialize() {
        view.setTitle();
        selectSecondTab();
        checkPremium();
        loadReport();
    }

    // Values are refreshed right away and again once the report manager finishes
    private void loadReport(){
        // The listener is set before start5 so that a finish from that run reaches
        // onReportFinished.
        ReportManager.getInstance()
                .setListener(this::onReportFinished);
        // Passes the current project id and today's Persian date as formatted by
        // PersianDateFormatter.
        ReportManager.getInstance().start5(UserSession.getProjectId(), PersianDateFormatter.formatDate(PersianCalendarUtils.today()));
        view.updateValues();
    }
    private void onReportFinished(){
        view.updateValues();
    }
}
