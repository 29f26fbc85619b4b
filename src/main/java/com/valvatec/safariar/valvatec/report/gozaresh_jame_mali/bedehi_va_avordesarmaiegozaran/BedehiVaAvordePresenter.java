/*
 * Turns report totals into page content and guards navigation to detail screens. All figures come
 * from the ReportManager singleton and reach the view as formatted strings; the only local state
 * is the expanded flag. start paints the section state and placeholder. refreshValues then keeps
 * the placeholder while the report runs, or otherwise fills every row.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.bedehi_va_avordesarmaiegozaran;

import app.accounting2.AccountType;
import app.data2.ProjectRepository;
import app.data2.UserSession;
import app.report.ReportManager;
import app.util.PersianNumbers;

public class BedehiVaAvordePresenter {
    /**
     * Starts false, so start() collapses the section on first display; only toggleExpanded changes
     * it.
     */
    private boolean expanded = false;

    private BedehiVaAvordeInterface.MainView view;

    BedehiVaAvordePresenter(BedehiVaAvordeInterface.MainView view) {
        this.view = view;
    }

    /**
     * Checks premium status for the session's user and project; on failure it shows the upgrade
     * dialog itself, so callers only return.
     */
    private boolean checkFeatureAccess() {
        if (!ProjectRepository.isPremiumMembership(UserSession.getUserId(), UserSession.getProjectId())) {
            view.showDialogUseAdvanceFeature();
            return false;
        }
        return true;
    }

    private void updateExpandedView() {
        if (expanded) {
            view.openViewAvordeDaramad();
        } else {
            view.closeViewAvordeDaramad();
        }
    }

    /**
     * Also hides the optional row, since refreshValues decides its visibility only once totals are
     * known.
     */
    private void showPlaceholder() {
        view.showValueDarhalMohasebe();
        view.hideSaierDaryaftHa();
    }

    /**
     * Guards run in a fixed order: a non-premium user who taps while the report runs sees only the
     * upgrade dialog. After the guards pass, hasInventoryGoods picks between the entity list with
     * the AVORDEH code and the no-detail message.
     */
    void openAvorde() {
        if (!checkFeatureAccess()) {
            return;
        }

        if (ReportManager.getInstance().isRunning()) {
            view.showMessageIsCalculating();
            return;
        }

        if (ReportManager.getInstance().hasInventoryGoods()) {
            view.startRizeEntity(AccountType.AVORDEH.getCode());
        } else {
            view.showMessageNotDetailToShow();
        }
    }

    /**
     * Same guard chain; hasInventoryReturns decides, and the entity list opens with the
     * BEDEHI_CONTACT code.
     */
    void openBedehi() {
        if (!checkFeatureAccess()) {
            return;
        }

        if (ReportManager.getInstance().isRunning()) {
            view.showMessageIsCalculating();
            return;
        }

        if (ReportManager.getInstance().hasInventoryReturns()) {
            view.startRizeEntity(AccountType.BEDEHI_CONTACT.getCode());
        } else {
            view.showMessageNotDetailToShow();
        }
    }

    /**
     * Opens the transaction detail screen, not the entity list, with the CHECK_PASS_NASHODE code
     * when hasExpenses is true.
     */
    void openCheckPass() {
        if (!checkFeatureAccess()) {
            return;
        }

        if (ReportManager.getInstance().isRunning()) {
            view.showMessageIsCalculating();
            return;
        }

        if (ReportManager.getInstance().hasExpenses()) {
            view.startDetailTarakonesh(AccountType.CHECK_PASS_NASHODE.getCode());
        } else {
            view.showMessageNotDetailToShow();
        }
    }

    /**
     * Transaction detail with FOROSH_VAHED, gated by hasTax.
     */
    void openForooshVahed() {
        if (!checkFeatureAccess()) {
            return;
        }

        if (ReportManager.getInstance().isRunning()) {
            view.showMessageIsCalculating();
            return;
        }

        if (ReportManager.getInstance().hasTax()) {
            view.startDetailTarakonesh(AccountType.FOROSH_VAHED.getCode());
        } else {
            view.showMessageNotDetailToShow();
        }
    }

    /**
     * Transaction detail with FOROSH_ZAIEAT, gated by hasTransfers.
     */
    void openForooshZaieat() {
        if (!checkFeatureAccess()) {
            return;
        }

        if (ReportManager.getInstance().isRunning()) {
            view.showMessageIsCalculating();
            return;
        }

        if (ReportManager.getInstance().hasTransfers()) {
            view.startDetailTarakonesh(AccountType.FOROSH_ZAIEAT.getCode());
        } else {
            view.showMessageNotDetailToShow();
        }
    }

    /**
     * Entity list with SAIER_DARYAFT_DARAMADI, gated by hasLoans.
     */
    void openSaierDaryaft() {
        if (!checkFeatureAccess()) {
            return;
        }

        if (ReportManager.getInstance().isRunning()) {
            view.showMessageIsCalculating();
            return;
        }

        if (ReportManager.getInstance().hasLoans()) {
            view.startRizeEntity(AccountType.SAIER_DARYAFT_DARAMADI.getCode());
        } else {
            view.showMessageNotDetailToShow();
        }
    }

    /**
     * Transaction detail with SORAT_VAZIAT, gated by hasCash.
     */
    void openSoratVaziat() {
        if (!checkFeatureAccess()) {
            return;
        }

        if (ReportManager.getInstance().isRunning()) {
            view.showMessageIsCalculating();
            return;
        }

        if (ReportManager.getInstance().hasCash()) {
            view.startDetailTarakonesh(AccountType.SORAT_VAZIAT.getCode());
        } else {
            view.showMessageNotDetailToShow();
        }
    }

    /**
     * Flips the flag and redraws at once, so two taps restore the earlier state.
     */
    void toggleExpanded() {
        expanded = !expanded;
        updateExpandedView();
    }

    public void start() {
        updateExpandedView();
        showPlaceholder();
    }

    void refreshValues() {
        // While a calculation runs, nothing is read, so partial totals never reach the page.
        if (ReportManager.getInstance().isRunning()) {
            showPlaceholder();
            return;
        }

        //bedehi
        view.setValueBedehiha(PersianNumbers.formatWithSeparators(ReportManager.getInstance().getInventoryReturn()));
        //check pass nashode
        view.setValueCheckPassNashode(PersianNumbers.formatWithSeparators(ReportManager.getInstance().getExpenseTotal()));
        //avorde va daramad
        long operatingBalance = ReportManager.getInstance().getOperatingTotal();
        // Zero counts as non-negative, so 0 shows black and -1500 red. Each signed total gets its
        // colour before its text; the unsigned rows set no colour.
        if (operatingBalance >= 0) {
            view.avordeVaDaramadBlack();
        } else {
            view.avordeVaDaramadRed();
        }
        view.setValueAvordeVaDaramad(PersianNumbers.formatSigned(operatingBalance));

        //avorde
        long avordeBalance = ReportManager.getInstance().getInventoryCost();
        if (avordeBalance >= 0) {
            view.avordeBlack();
        } else {
            view.avordeRed();
        }
        view.setValueAvorde(PersianNumbers.formatSigned(avordeBalance));
        //foroshe vahed
        view.setValueForoshVahed(PersianNumbers.formatWithSeparators(ReportManager.getInstance().getTaxTotal()));
        //sorat vaziat
        view.setValueSoratVaziat(PersianNumbers.formatWithSeparators(ReportManager.getInstance().getCashTotal()));
        //zaiat
        view.setValueZaieat(PersianNumbers.formatWithSeparators(ReportManager.getInstance().getTransferTotal()));
        // The row is shown only for a nonzero loan total: 0 hides it and leaves its old text,
        // while 200 or -200 shows it.
        if (ReportManager.getInstance().getLoanTotal() != 0) {
            view.showSaierDaryaftha();
            view.setValueSaierDaryaftha(PersianNumbers.formatWithSeparators(ReportManager.getInstance().getLoanTotal()));
        } else {
            view.hideSaierDaryaftHa();
        }
        //sum
        long netIncomeBalance = ReportManager.getInstance().getNetTotal();
        // The net total follows the same sign rule as the two balances above.
        if (netIncomeBalance >= 0) {
            view.sumBlack();
        } else {
            view.sumRed();
        }
        view.setValueSum(PersianNumbers.formatSigned(netIncomeBalance));
    }
}
