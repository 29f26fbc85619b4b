/*
 * Finds one payment record by id in the history list that UserAccountPresenter holds, and renders
 * it onto the MainView. loadHistory stores the match in the payment field and then runs the show
 * methods in a fixed sequence; each of them reads that field, so none may run before a record is
 * found. Amounts are divided by 10 and formatted with separators. A record whose status is
 * ContactInfo.ERROR shows a zero headline amount and a failed state, and its deduction, paid and
 * period sections are hidden.
 */
package com.valvatec.safariar.valvatec.user_account.kholse_history_paymrnt_premium;

import app.data.BasePresenter;
import app.util.PersianNumbers;
import payment.PaymentPremiumLogEntity;
import payment.ContactInfo;
import perches.PerchesType;
import com.valvatec.safariar.valvatec.project.project_setting.ProjectSettingItemFactory;
import com.valvatec.safariar.valvatec.user_account.user_account.UserAccountPresenter;

import java.util.List;

public class KholaseHistoryPaymentPremiumPresenter extends BasePresenter {

    /**
     * Null until loadHistory finds a match; every show method assumes it is set.
     */
    private PaymentPremiumLogEntity payment;

    KholaseHistoryPaymentPremiumPresenter(KholaseHistoryPaymentPremiumInterface.MainView view) {
        super(view);
    }

    public void close() {
        ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).finishActivity();
    }

    public void loadHistory(long id) {

        // Scans the list and stops at the first item with the requested id, so a later item with a
        // duplicate id is ignored.
        for (PaymentPremiumLogEntity item : (List<PaymentPremiumLogEntity>) UserAccountPresenter.getPaymentHistory()) {
            if (id == item.getId()) {
                payment = item;
                break;
            }
        }
        // With no match there is nothing to show, so the screen closes instead of rendering empty
        // fields. The return keeps the show methods from dereferencing a null payment.
        if (payment == null) {
            ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).finishActivity();
            return;
        }
        showTitle();
        showAmountAndProject();
        showTypeInfo();
        showPaymentState();
        showBankCode();
        showTimeOrder();
    }

    private void showBankCode() {
        // A null or empty bank code hides the row rather than showing a blank value.
        if (payment.getBankCode() == null || payment.getBankCode().equals("")) {
            ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).hideLayoutCodeBank();
        } else {
            ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).showLayoutCodeBank();
            ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).setCodeBank(payment.getBankCode());
        }
        // Any exception while reading or setting this code is printed and swallowed, so
        // showTimeOrder still runs afterwards in loadHistory.
        try {
            ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).setCodeMapsa(payment.getCodeMapsa());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showTimeOrder() {
        // The start and end period is hidden for failed payments and for the ERTEGHA_EMKANAT
        // purchase type; otherwise both dates are set.
        if (payment.getStatus() == ContactInfo.ERROR || payment.getPerchesType() == PerchesType.ERTEGHA_EMKANAT) {
            ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).hideViewTimeOrder();
        } else {
            ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).showViewTimeOrder();
            ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).setTarikhShoro(payment.getStartDate());
            ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).setTarikhPayan(payment.getEndDate());
        }
    }

    private void showPaymentState() {
        ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).setTarikhPardakht(payment.getPaymentDate());
        // The order of tests matters. ERROR wins even if a paid amount is recorded; after that a
        // positive paid amount gives the successful state, and zero or less falls through to the
        // credit-deduction state.
        if (payment.getStatus() == ContactInfo.ERROR) {
            ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).setStateNamoafagh();
        } else if (payment.getPaidAmount() > 0) {
            ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).setStatMoafagh();
        } else {
            ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).setStateKasrAzEtebar();
        }
        ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).setMablaghSoratHesab(PersianNumbers.formatWithSeparators((payment.getAmount() + payment.getExtraAmount()) / 10));
        // The total set just before is (amount + extra) / 10, so amount 100000 with extra 20000
        // shows 12000. The deduction block is hidden on error or when discount, wallet and credit
        // are all zero; otherwise each of the three rows is shown or hidden by its own zero test.
        if (payment.getStatus() == ContactInfo.ERROR || (payment.getDiscountAmount() == 0 && payment.getWalletAmount() == 0 && payment.getCreditAmount() == 0)) {
            ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).hideLayoutKasrAzHesab();
        } else {
            ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).showLayoutKasrAzHesab();
            if (payment.getDiscountAmount() == 0) {
                ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).hideCodeTakhfif();
            } else {
                ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).showCodeTakhfif(PersianNumbers.formatWithSeparators(payment.getDiscountAmount() / 10), payment.getDiscountCode());
            }
            if (payment.getWalletAmount() == 0) {
                ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).hideWallet();
            } else {
                ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).showWallet(PersianNumbers.formatWithSeparators(payment.getWalletAmount() / 10));
            }
            if (payment.getCreditAmount() == 0) {
                ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).hideCreditAmount();
            } else {
                ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).showCreditAmount(PersianNumbers.formatWithSeparators(payment.getCreditAmount() / 10));
            }
        }
        // The paid row needs both a non-error status and a non-zero paid amount, so a payment
        // settled entirely by deductions skips it.
        if (payment.getStatus() == ContactInfo.ERROR || payment.getPaidAmount() == 0) {
            ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).hideLayoutPardakhtShode();
        } else {
            ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).showLayoutPardakhtShode();
            ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).setMablaghPardakhtShode(PersianNumbers.formatWithSeparators(payment.getPaidAmount() / 10));
        }
    }


    private void showAmountAndProject() {
        // A failed payment headlines 0 rather than whatever paid amount the record carries.
        if (payment.getStatus() == ContactInfo.ERROR) {
            ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).setMablaghTitle(PersianNumbers.formatWithSeparators(0L));
        } else {
            ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).setMablaghTitle(PersianNumbers.formatWithSeparators(payment.getPaidAmount() / 10));
        }
        String projectName = payment.getPerchesType().getTitle();
        // Falls back to the tarh title when no project name was stored. For example, type title T
        // with no project name gives "T - <tarh title>".
        if (payment.getProjectName() == null || payment.getProjectName().isEmpty()) {
            projectName += " - " + payment.getTarh().getTitle();
        } else {
            projectName += " - " + payment.getProjectName();
        }
        ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).setNameProject(projectName);
    }

    private void showTypeInfo() {
        // Only the layout's visibility depends on the type. The type text and details are set in
        // every case.
        if (payment.getPerchesType() == PerchesType.ERTEGHA_EMKANAT) {
            ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).hideLayoutNoetarh();
        } else {
            ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).showLayoutNoetarh();
        }
        ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).setNoeTarh(payment.getTarh().getTitle() + " - " + payment.getTarh().getLabel());
        ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).setTextJoziat(PersianNumbers.toPersianDigits(payment.getRange()),ProjectSettingItemFactory.formatWithUnit(payment.getSize()));
    }


    /**
     * The screen title is the purchase type title alone, without the project or tarh name.
     */
    private void showTitle() {
        ((KholaseHistoryPaymentPremiumInterface.MainView) getView()).setTitle(payment.getPerchesType().getTitle());
    }
}
