/*
 * Drives the financial summary screen from report totals: it reads the ReportManager singleton,
 * formats amounts with PersianNumbers, and sends text, colour and visibility calls to the MainView
 * it is given. Each open method runs the same three-step gate: premium access first, then whether
 * the report is still calculating, then whether the needed data exists. Only after that does it
 * ask the view to start an entity or transaction-detail screen with an AccountType code. Three
 * private flags record which collapsible sections are open; the toggle methods flip them and
 * refreshVisibility applies all three again. updateValues fills the amounts and has to be called
 * again once calculation ends, because a running report only gets the placeholder.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.hazineha_va_daraiha;

import app.util.PersianNumbers;

import app.data2.UserSession;
import app.data2.ProjectRepository;

import app.accounting2.AccountType;

import app.report.ReportManager;

public class HazinehaVaDaraihaPresenter {

    private HazinehaVaDaraiihaInterface.MainView mainView;
    /**
     * All three sections start closed. The flags live only as long as this presenter, and
     * refreshVisibility is what applies them to the view again.
     */
    private boolean mojodiVisible = false, ghaymatTamamShodeVisible = false, checkDaryaftiVisible = false;

    HazinehaVaDaraihaPresenter(HazinehaVaDaraiihaInterface.MainView mainView) {
        this.mainView = mainView;
    }

    /**
     * Gate used by every open method. It returns true only when ProjectRepository reports premium
     * membership for the session's current user and project. Otherwise it shows the
     * advanced-feature dialog and returns false, and the caller stops there. The toggles and
     * updateValues do not go through this check.
     */
    private boolean checkAdvanceAccess() {
        if (ProjectRepository.isPremiumMembership(UserSession.getUserId(), UserSession.getProjectId())) {
            return true;
        }
        mainView.showDialogUseAdvanceFeature();
        return false;
    }

    /**
     * Puts the view into its calculating state: amounts show the in-progress placeholder and the
     * other-receipts row is hidden. Only updateValues shows that row again, and only when its
     * total is non-zero.
     */
    private void resetValues() {
        mainView.showValueDarhalMohasebe();
        mainView.hideSaierDaryaftha();
    }

    /**
     * Both the open and the close call are sent explicitly, so the view ends up matching the flag
     * whatever state it was in before.
     */
    private void updateCheckDaryaftiView() {
        if (checkDaryaftiVisible) {
            mainView.openViewCheckDaryafti();
        } else {
            mainView.closeViewCheckDaryafti();
        }
    }

    private void updateGhaymatTamamShodeView() {
        if (ghaymatTamamShodeVisible) {
            mainView.openViewGhaymatTamamShode();
        } else {
            mainView.closeViewGhaymatTamamShode();
        }
    }

    private void updateMojodiView() {
        if (mojodiVisible) {
            mainView.openViewMojodi();
        } else {
            mainView.closeViewMojodi();
        }
    }

    /**
     * Pattern shared by the open methods. The calculating message takes priority, so a click
     * during a running report never opens a screen, even when data is present. Only when
     * ReportManager is idle and the matching has-check is true does the view receive the
     * AccountType code. Here the check is hasAccountSummaries and the ABZARHA code goes to
     * startRizeEntity.
     */
    void openToolsEntity() {
        if (!checkAdvanceAccess()) return;
        if (ReportManager.getInstance().isRunning()) {
            mainView.showMessageIsCalculating();
        } else if (ReportManager.getInstance().hasAccountSummaries()) {
            mainView.startRizeEntity(AccountType.ABZARHA.getCode());
        } else {
            mainView.showMessageNotDetailToShow();
        }
    }

    /**
     * Same gate as above, but it opens the transaction-detail screen instead of the entity screen,
     * and the data check is hasIncomeRows.
     */
    void openReturnPurchaseDetail() {
        if (!checkAdvanceAccess()) return;
        if (ReportManager.getInstance().isRunning()) {
            mainView.showMessageIsCalculating();
        } else if (ReportManager.getInstance().hasIncomeRows()) {
            mainView.startDetailTarakonesh(AccountType.BARGASHT_KHARID.getCode());
        } else {
            mainView.showMessageNotDetailToShow();
        }
    }

    void openCheckReturnedDetail() {
        if (!checkAdvanceAccess()) return;
        if (ReportManager.getInstance().isRunning()) {
            mainView.showMessageIsCalculating();
        } else if (ReportManager.getInstance().hasSalesRows()) {
            mainView.startDetailTarakonesh(AccountType.CHECK_BARGASHTI.getCode());
        } else {
            mainView.showMessageNotDetailToShow();
        }
    }

    void openCheckPastDueDetail() {
        if (!checkAdvanceAccess()) return;
        if (ReportManager.getInstance().isRunning()) {
            mainView.showMessageIsCalculating();
        } else if (ReportManager.getInstance().hasSalesCredits()) {
            mainView.startDetailTarakonesh(AccountType.CHECK_SARRESID_GOZASHTE.getCode());
        } else {
            mainView.showMessageNotDetailToShow();
        }
    }

    void openCheckUncashedDetail() {
        if (!checkAdvanceAccess()) return;
        if (ReportManager.getInstance().isRunning()) {
            mainView.showMessageIsCalculating();
        } else if (ReportManager.getInstance().hasSalesDiscounts()) {
            mainView.startDetailTarakonesh(AccountType.CHECK_SARRESID_NASHODE.getCode());
        } else {
            mainView.showMessageNotDetailToShow();
        }
    }

    /**
     * Flipping twice returns to the starting state. There is no access check, so this works for
     * any membership.
     */
    void toggleGhaymatTamamShode() {
        ghaymatTamamShodeVisible = !ghaymatTamamShodeVisible;
        updateGhaymatTamamShodeView();
    }

    void openBankAccountEntity() {
        if (!checkAdvanceAccess()) return;
        if (ReportManager.getInstance().isRunning()) {
            mainView.showMessageIsCalculating();
        } else if (ReportManager.getInstance().hasFunds()) {
            mainView.startRizeEntity(AccountType.HESAB_BANKI.getCode());
        } else {
            mainView.showMessageNotDetailToShow();
        }
    }

    void openContractorEntity() {
        if (!checkAdvanceAccess()) return;
        if (ReportManager.getInstance().isRunning()) {
            mainView.showMessageIsCalculating();
        } else if (ReportManager.getInstance().hasInventoryTransfers()) {
            mainView.startRizeEntity(AccountType.KARKARD_PAYMANKARAN_CONTACT.getCode());
        } else {
            mainView.showMessageNotDetailToShow();
        }
    }

    void openActivityContactEntity() {
        if (!checkAdvanceAccess()) return;
        if (ReportManager.getInstance().isRunning()) {
            mainView.showMessageIsCalculating();
        } else if (ReportManager.getInstance().hasOperatingRows()) {
            mainView.startRizeEntity(AccountType.KARKARD_CONTACT.getCode());
        } else {
            mainView.showMessageNotDetailToShow();
        }
    }

    void toggleCheckDaryafti() {
        checkDaryaftiVisible = !checkDaryaftiVisible;
        updateCheckDaryaftiView();
    }

    void openExpenseDetail() {
        if (!checkAdvanceAccess()) return;
        if (ReportManager.getInstance().isRunning()) {
            mainView.showMessageIsCalculating();
        } else if (ReportManager.getInstance().hasReceipts()) {
            mainView.startDetailTarakonesh(AccountType.HAZINEHA.getCode());
        } else {
            mainView.showMessageNotDetailToShow();
        }
    }

    void openMaterialsDetail() {
        if (!checkAdvanceAccess()) return;
        if (ReportManager.getInstance().isRunning()) {
            mainView.showMessageIsCalculating();
        } else if (ReportManager.getInstance().hasDebtRows()) {
            mainView.startDetailTarakonesh(AccountType.MAVAD_VA_MASALEH.getCode());
        } else {
            mainView.showMessageNotDetailToShow();
        }
    }

    void toggleMojodi() {
        mojodiVisible = !mojodiVisible;
        updateMojodiView();
    }

    void openReceivablesEntity() {
        if (!checkAdvanceAccess()) return;
        if (ReportManager.getInstance().isRunning()) {
            mainView.showMessageIsCalculating();
        } else if (ReportManager.getInstance().hasInventoryStock()) {
            mainView.startRizeEntity(AccountType.MOTALEBAT_CONTACT.getCode());
        } else {
            mainView.showMessageNotDetailToShow();
        }
    }

    void openOtherReceiptsEntity() {
        if (!checkAdvanceAccess()) return;
        if (ReportManager.getInstance().isRunning()) {
            mainView.showMessageIsCalculating();
        } else if (ReportManager.getInstance().hasDeposits()) {
            mainView.startRizeEntity(AccountType.SAIER_DARYAFT_KAHANDEH.getCode());
        } else {
            mainView.showMessageNotDetailToShow();
        }
    }

    void openFundEntity() {
        if (!checkAdvanceAccess()) return;
        if (ReportManager.getInstance().isRunning()) {
            mainView.showMessageIsCalculating();
        } else if (ReportManager.getInstance().hasOpeningRows()) {
            mainView.startRizeEntity(AccountType.SANDOGH.getCode());
        } else {
            mainView.showMessageNotDetailToShow();
        }
    }

    /**
     * Ends with resetValues, so afterwards the screen shows the placeholder until updateValues
     * runs while the report is idle.
     */
    public void refreshVisibility() {
        // وضعیت باز یا بسته بودن بخش‌ها دوباره اعمال می‌شود
        updateMojodiView();
        updateGhaymatTamamShodeView();
        updateCheckDaryaftiView();

        resetValues();
    }

    void updateValues() {
        // While ReportManager is running, no totals are read and the placeholder stays in place.
        if (ReportManager.getInstance().isRunning()) {
            resetValues();
        } else {
            //-----موجودی نقد و بانک-----
            long mojodiNaghdVaBank = ReportManager.getInstance().getCapitalTotal();
            // Signed amounts: zero counts as non-negative and is drawn black. For example, -1500
            // takes the red branch and is formatted with formatSigned, which keeps its sign.
            if (mojodiNaghdVaBank >= 0) mainView.mojodiNaghdVaBankBlack();
            else mainView.mojodiNaghdVaBankRed();
            mainView.setValueMojodiNaghdVaBank(PersianNumbers.formatSigned(mojodiNaghdVaBank));

            //-----صندوق-----
            long sandogh = ReportManager.getInstance().getOpeningTotal();
            if (sandogh >= 0) mainView.sandoghBlack();
            else mainView.sandoghRed();
            mainView.setValueSandogh(PersianNumbers.formatSigned(sandogh));

            //-----حساب‌های بانکی-----
            long hesabHaBankiha = ReportManager.getInstance().getFundTotal();
            if (hesabHaBankiha >= 0) mainView.hesabBankihaBlack();
            else mainView.hesabBankihaRed();
            mainView.setValueHesabBankiha(PersianNumbers.formatSigned(hesabHaBankiha));

            long ghaymatTamamShode = ReportManager.getInstance().getNetIncome();
            if (ghaymatTamamShode >= 0) mainView.ghaymatTamamShodeBlack();
            else mainView.ghaymatTamamShodeRed();
            mainView.setValueGhaymatTamamShode(PersianNumbers.formatSigned(ghaymatTamamShode));

            //-----هزینه-----
            long hazineha = ReportManager.getInstance().getReceiptTotal();
            // This amount and the count totals after it get no colour call and use
            // formatWithSeparators, so their colour is whatever the view last set.
            mainView.setValueHazineha(PersianNumbers.formatWithSeparators(hazineha));

            //-----کارکرد ها-----
            long karkardha = ReportManager.getInstance().getInventoryPurchase();
            mainView.setValueKarkardha(PersianNumbers.formatWithSeparators(karkardha));

            //-----کارکرد پیمانکاران-----
            long karkardPaymankaran = ReportManager.getInstance().getInventorySales();
            mainView.setValueKarkardPaymankaran(PersianNumbers.formatWithSeparators(karkardPaymankaran));

            //-----بازگشت از خرید-----
            long bargashtAzKharid = ReportManager.getInstance().getIncomeTotal();
            // Set red on every pass regardless of the value's sign, and formatted with
            // formatNegativeWithSeparators.
            mainView.bargashtAzKharidRed();
            mainView.setValueBargashtAzKharid(PersianNumbers.formatNegativeWithSeparators(bargashtAzKharid));

            //-----مواد و مصالح-----
            long mavadVaMasaleh = ReportManager.getInstance().getDebtTotal();
            mainView.mavadVaMasalehRed();
            mainView.setValueMavadVaMasaleh(PersianNumbers.formatNegativeWithSeparators(mavadVaMasaleh));

            //-----سایر دریافت ها-----
            long saireDaryaftha = ReportManager.getInstance().getDepositTotal();
            // The row is shown only for a non-zero total. Zero hides it, which is the same state
            // resetValues leaves it in.
            if (saireDaryaftha != 0) {
                mainView.showLayoutSaierDaryaftha();
                mainView.saierDaryafthaRed();
                mainView.setValueSaierDaryaftha(PersianNumbers.formatNegativeWithSeparators(saireDaryaftha));
            } else {
                mainView.hideSaierDaryaftha();
            }

            //-----چک های دریافتی-----
            long hesabhaieDaryafti = ReportManager.getInstance().getSalesTotal();
            mainView.setValueCheckhaieDaryafti(PersianNumbers.formatWithSeparators(hesabhaieDaryafti));

            //-----چک سررسید نشده-----
            long checkSarresid = ReportManager.getInstance().getSalesCash();
            mainView.setValueCheckSarresidNashode(PersianNumbers.formatWithSeparators(checkSarresid));

            //-----چک سررسید گذشته-----
            long checkSarasidGozashe = ReportManager.getInstance().getSalesCredit();
            mainView.setValueCheckSarresidGozashte(PersianNumbers.formatWithSeparators(checkSarasidGozashe));

            //-----چک برگشتی-----
            long checkbargashti = ReportManager.getInstance().getSalesCheque();
            mainView.setValueCheckBargashti(PersianNumbers.formatWithSeparators(checkbargashti));

            //-----مطالبات-----
            long Motalebat = ReportManager.getInstance().getInventoryAdjust();
            mainView.setValueMotalebat(PersianNumbers.formatWithSeparators(Motalebat));

            //-----ماشین آلات-----
            long mashinAlat = ReportManager.getInstance().getAccountTotal();
            if (mashinAlat >= 0) mainView.mashinAlatBlack();
            else mainView.mashinAlatRed();
            mainView.setValueMashinAlat(PersianNumbers.formatSigned(mashinAlat));

            //-----جمع-----
            long sum = ReportManager.getInstance().getGrandTotal();
            // The grand total is read directly from getGrandTotal; it is not summed from the
            // values above.
            if (sum >= 0) mainView.sumBlack();
            else mainView.sumRed();
            mainView.setValueSum(PersianNumbers.formatSigned(sum));
        }
    }
}
