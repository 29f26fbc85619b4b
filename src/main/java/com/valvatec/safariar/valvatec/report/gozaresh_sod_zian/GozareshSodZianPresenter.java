/*
 * Drives a profit-and-loss report screen from the ReportManager singleton. It registers itself as
 * the manager's listener and starts a calculation for the current project, dated today in the
 * Persian calendar. On each refresh it pushes the formatted totals into the view, or placeholder
 * values while the manager reports it is still running. Every detail action checks premium
 * membership first, refuses while a calculation runs, and only navigates when the manager reports
 * rows for that category. Two booleans track which expandable sections are open. Export goes
 * through a server service whose callbacks close the progress dialog and report the outcome.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_sod_zian;

import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.upload.GetFileSodVaZianService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import app.data2.UserSession;
import app.data2.ProjectRepository;

import java.util.List;

import app.accounting2.AccountType;

import app.report.ReportManager;
import app.util.PersianNumbers;

public class GozareshSodZianPresenter {

    /**
     * Every result reaches the screen through this view, including the server callbacks that fire
     * after sendFileToServer returns.
     */
    private GozareshSodZianInterface.MainView view;
    /**
     * Open state of the expandable section, flipped by toggleAvordeDaramad; it starts closed, so
     * initView calls the close method on first display.
     */
    private boolean avordeDaramadVisible = false;
    /**
     * Open state of the second expandable section, flipped by toggleGhaymatTamamShode and synced
     * to the view by updateGhaymatTamamShodeView.
     */
    private boolean ghaymatTamamShodeVisible = false;

    GozareshSodZianPresenter(GozareshSodZianInterface.MainView view) {
        this.view = view;
    }

    /* ===== lifecycle ===== */

    void onStart() {
        // Each start re-registers the listener and calls start5 again, so the totals are
        // recalculated rather than reused.
        subscribeAndLoad();
    }

    void onResume() {
        // This repeats the same subscription and load as onStart, so a start followed by a resume
        // issues start5 twice.
        subscribeAndLoad();
    }

    void openBargashtKharidDetail() {
        // The membership check comes first; when it fails, isFeatureAllowed has already shown the
        // upgrade dialog, so the method just returns.
        if (!isFeatureAllowed()) return;

        // A running calculation takes priority over the data check, so the screen never navigates
        // on a row count from an unfinished run.
        if (ReportManager.getInstance().isRunning()) {
            view.showMessageIsCalculating();
        } else if (ReportManager.getInstance().hasIncomeRows()) {
            // The account type's code tells the detail screen which category of transactions to
            // list.
            view.startDetailTarakonesh(AccountType.BARGASHT_KHARID.getCode());
        } else {
            view.showMessageNotDetailToShow();
        }
    }

    void openForoshVahedDetail() {
        if (!isFeatureAllowed()) return;

        if (ReportManager.getInstance().isRunning()) {
            view.showMessageIsCalculating();
        } else if (ReportManager.getInstance().hasTax()) {
            view.startDetailTarakonesh(AccountType.FOROSH_VAHED.getCode());
        } else {
            view.showMessageNotDetailToShow();
        }
    }

    void openForoshZaieatDetail() {
        if (!isFeatureAllowed()) return;

        if (ReportManager.getInstance().isRunning()) {
            view.showMessageIsCalculating();
        } else if (ReportManager.getInstance().hasTransfers()) {
            view.startDetailTarakonesh(AccountType.FOROSH_ZAIEAT.getCode());
        } else {
            view.showMessageNotDetailToShow();
        }
    }

    void toggleGhaymatTamamShode() {
        ghaymatTamamShodeVisible = !ghaymatTamamShodeVisible;
        // The view is synced at once, so the open state and the visible section stay in step after
        // every tap.
        updateGhaymatTamamShodeView();
    }

    void openKarkardPaymankaranContact() {
        if (!isFeatureAllowed()) return;

        if (ReportManager.getInstance().isRunning()) {
            view.showMessageIsCalculating();
        } else if (ReportManager.getInstance().hasInventoryTransfers()) {
            // Contact-type categories open the entity list screen rather than the transaction
            // detail screen.
            view.startRizeEntity(AccountType.KARKARD_PAYMANKARAN_CONTACT.getCode());
        } else {
            view.showMessageNotDetailToShow();
        }
    }

    void openKarkardContact() {
        if (!isFeatureAllowed()) return;

        if (ReportManager.getInstance().isRunning()) {
            view.showMessageIsCalculating();
        } else if (ReportManager.getInstance().hasOperatingRows()) {
            view.startRizeEntity(AccountType.KARKARD_CONTACT.getCode());
        } else {
            view.showMessageNotDetailToShow();
        }
    }

    void openHazinehaDetail() {
        if (!isFeatureAllowed()) return;

        if (ReportManager.getInstance().isRunning()) {
            view.showMessageIsCalculating();
        } else if (ReportManager.getInstance().hasReceipts()) {
            view.startDetailTarakonesh(AccountType.HAZINEHA.getCode());
        } else {
            view.showMessageNotDetailToShow();
        }
    }

    void openMavadVaMasalehDetail() {
        if (!isFeatureAllowed()) return;

        if (ReportManager.getInstance().isRunning()) {
            view.showMessageIsCalculating();
        } else if (ReportManager.getInstance().hasDebtRows()) {
            view.startDetailTarakonesh(AccountType.MAVAD_VA_MASALEH.getCode());
        } else {
            view.showMessageNotDetailToShow();
        }
    }

    void openCreateFileDialog() {
        // No membership or running check happens here, unlike the detail actions; the chooser
        // offers PDF or Excel.
        view.startDilogGetFile(ExportOption.pdfOrExcelOptions());
    }

    void openSaierDaryafteKahandehContact() {
        if (!isFeatureAllowed()) return;

        if (ReportManager.getInstance().isRunning()) {
            view.showMessageIsCalculating();
        } else if (ReportManager.getInstance().hasDeposits()) {
            view.startRizeEntity(AccountType.SAIER_DARYAFT_KAHANDEH.getCode());
        } else {
            view.showMessageNotDetailToShow();
        }
    }

    void openSaierDaryafteDaramadiContact() {
        if (!isFeatureAllowed()) return;

        if (ReportManager.getInstance().isRunning()) {
            view.showMessageIsCalculating();
        } else if (ReportManager.getInstance().hasLoans()) {
            view.startRizeEntity(AccountType.SAIER_DARYAFT_DARAMADI.getCode());
        } else {
            view.showMessageNotDetailToShow();
        }
    }

    void openSoratVaziatDetail() {
        if (!isFeatureAllowed()) return;

        if (ReportManager.getInstance().isRunning()) {
            view.showMessageIsCalculating();
        } else if (ReportManager.getInstance().hasCash()) {
            view.startDetailTarakonesh(AccountType.SORAT_VAZIAT.getCode());
        } else {
            view.showMessageNotDetailToShow();
        }
    }

    void toggleAvordeDaramad() {
        // XOR with true flips the flag, the same as the negation used in toggleGhaymatTamamShode.
        avordeDaramadVisible ^= true;
        updateAvordeDaramadView();
    }

    /*
     * ===== helpers =====
     */

    private void subscribeAndLoad() {
        // The listener is set before start5, so a notification from the new calculation reaches
        // refreshAllValues.
        ReportManager.getInstance().setListener(this::refreshAllValues);
        ReportManager.getInstance()
                .start5(UserSession.getProjectId(),
                        PersianDateFormatter.formatDate(PersianCalendarUtils.today()));
        // This immediate refresh shows either the calculating placeholders or the current totals
        // without waiting for the listener.
        refreshAllValues();
    }

    private void updateAvordeDaramadView() {
        if (avordeDaramadVisible) view.openViewAvordeDaramad();
        else view.closeViewAvordeDaramad();
    }

    private void showDarhalValues() {
        view.showValueDarhalMohasebe();
        // The optional row is hidden while calculating, because whether it shows depends on a
        // deposit total that is not final yet.
        view.hideSaierDaryaftha();
    }

    private void updateGhaymatTamamShodeView() {
        if (ghaymatTamamShodeVisible) view.openViewGhaymatTamamShode();
        else view.closeViewGhaymatTamamShode();
    }

    /**
     * This is a full redraw from the manager's getters. It is safe to call repeatedly, because it
     * sets every value and visibility on each pass.
     */
    private void refreshAllValues() {
        if (ReportManager.getInstance().isRunning()) {
            showDarhalValues();
        } else {
            view.setValueAvordeVaDaramad(
                    PersianNumbers.formatWithSeparators(ReportManager.getInstance().getFinancingTotal())
            );
            view.setValueForoshVahed(
                    PersianNumbers.formatWithSeparators(ReportManager.getInstance().getTaxTotal())
            );
            view.setValueSoratVaziat(
                    PersianNumbers.formatWithSeparators(ReportManager.getInstance().getCashTotal())
            );
            view.setValueZaieat(
                    PersianNumbers.formatWithSeparators(ReportManager.getInstance().getTransferTotal())
            );

            // Only an exact zero hides the row; any other total, negative included, shows it with
            // its value.
            if (ReportManager.getInstance().getLoanTotal() == 0) {
                view.hideSaierDaryaftHaAvordeh();
            } else {
                view.showSaierDaryafthaAvordeh();
                view.setValueSaierDaryafthaAvordeh(
                        PersianNumbers.formatWithSeparators(ReportManager.getInstance().getLoanTotal())
                );
            }

            {
                // The net income is negated before display. A net income of -500 gives 500, shown
                // black; 500 gives -500, and 0 gives 0, both shown red, because only a strictly
                // positive value is black.
                final long ghaymat = -ReportManager.getInstance().getNetIncome();

                if (ghaymat > 0) {
                    view.ghaymatTamamShodeBlack();
                } else {
                    view.ghaymatTamamShodeRed();
                }

                view.setValueGhaymatTamamShode(PersianNumbers.formatSigned(ghaymat));
            }

            // These three rows are always red and formatted as negatives, whatever the sign of the
            // underlying total.
            view.hazinehaRed();
            view.setValueHazineha(
                    PersianNumbers.formatNegativeWithSeparators(ReportManager.getInstance().getReceiptTotal())
            );
            view.karkardhaRed();
            view.setValueKarkardha(
                    PersianNumbers.formatNegativeWithSeparators(ReportManager.getInstance().getInventoryPurchase())
            );

            view.karkardPaymanKaranRed();
            view.setValueKarkardPaymankaran(
                    PersianNumbers.formatNegativeWithSeparators(ReportManager.getInstance().getInventorySales())
            );

            view.setValueBargashtAzKharid(
                    PersianNumbers.formatWithSeparators(ReportManager.getInstance().getIncomeTotal())
            );

            view.setValueMavadVaMasaleh(
                    PersianNumbers.formatWithSeparators(ReportManager.getInstance().getDebtTotal())
            );

            // This follows the same rule as the loan row: a zero deposit total hides the layout,
            // and anything else shows it.
            if (ReportManager.getInstance().getDepositTotal() == 0) {
                view.hideSaierDaryaftha();
            } else {
                view.showLayoutSaierDaryaftha();
                view.setValueSaierDaryaftha(
                        PersianNumbers.formatWithSeparators(ReportManager.getInstance().getDepositTotal())
                );
            }

            {
                final long sum = ReportManager.getInstance().getProfit();

                // A strictly positive profit is green. A profit of 0 fails this test, so the value
                // is red.
                if (sum > 0) {
                    view.sumGreen();
                } else {
                    view.sumRed();
                }

                view.setValueSum(PersianNumbers.formatSigned(sum));
            }

            // The title uses >= 0, so a zero profit gets the profit title in green while its
            // value, tested with > 0, is red.
            if (ReportManager.getInstance().getProfit() >= 0) {
                view.setTitleSumSod();
                view.titleSumGreen();
            } else {
                view.setTitleSumZian();
                view.titleSumRed();
            }
        }
    }

    public void suggestPremiumIfNeeded() {
        // Any exception from the random prompt check is printed and swallowed, so setup in
        // initView continues.
        try {
            if (ProjectRepository.shouldPromptRandomly()) {
                view.showSuggestPremium();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This has a side effect: on a false result it has already shown the upgrade dialog, and
     * callers rely on that and simply return.
     */
    private boolean isFeatureAllowed() {
        final long userId = UserSession.getUserId();
        final long projectId = UserSession.getProjectId();

        if (ProjectRepository.isPremiumMembership(userId, projectId)) {
            return true;
        }

        view.showDialogUseAdvanceFeature();
        return false;
    }

    public void initView() {
        // Placeholders and section states are applied before subscribeAndLoad, whose own refresh
        // then replaces the placeholders if totals are ready.
        view.setTitle();
        updateAvordeDaramadView();
        updateGhaymatTamamShodeView();
        showDarhalValues();
        suggestPremiumIfNeeded();
        subscribeAndLoad();
    }

    /* ===== server ===== */

    void sendFileToServer(ExportOption exportOption) {
        // The progress dialog opens before the service is built. Final callbacks and error codes
        // close it; onInvalidUser only forwards to the view.
        view.showDilogSendToServer();
        final GetFileSodVaZianService sendService = new GetFileSodVaZianService(exportOption);
        sendService.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum state) {
                view.dismissDialogSendToServer();

                // A finish state other than FINAL_ERROR or FINAL_SUCCESS only closes the dialog.
                if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                    view.showErrorMessage(message);
                } else if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    view.showSuccessMessage(message);
                    // Success depends on the service having a download entity at this point,
                    // because its id is passed to the download link screen.
                    view.startLinkDownload(sendService.getLinkDownloadEntity().getId());
                }
            }

            // Intermediate send states are ignored; only final outcomes update the view.
            @Override
            public void onChangeStateSendData(List stateSendDataEntity) {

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
        });
        // The callbacks are attached before sending starts, so no outcome arrives without a
        // handler.
        sendService.startSending();

    }

}
