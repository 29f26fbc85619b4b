/*
 * Holds the choices from the receipt-type screen and decides the next step. Each select method
 * stores an InventoryEntryType code in actionType. Sales income and SAIER first need a sub-choice,
 * mozoForosh or saierId, from a picker whose answer comes back through setMozoForosh or
 * setSaierId. When smsId is above 0, the payment-method picker is skipped and NAGHDI is used;
 * otherwise the picker opens with flags for each type. init must run first so smsId is set before
 * any choice is made.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_daryaft;

import app.accounting.InventoryEntryType;
import app.accounting.PaymentMethod;

import com.valvatec.safariar.valvatec.base.MyApplication;

import app.data2.UserSession;
import app.data2.ProjectSettingHelper;

class SelectMozoDaryaftPresenter {
    private int actionType;
    /**
     * mozoForosh and saierId stay 0 unless their picker has answered, and are forwarded as 0 for
     * the other types.
     */
    private int mozoForosh;
    private long saierId;
    private long smsId;

    private FilterAddDaryaftInterface.MainView view;

    SelectMozoDaryaftPresenter(FilterAddDaryaftInterface.MainView mainView) {
        this.view = mainView;
    }

    void selectReturnFromTools() {
        this.actionType = InventoryEntryType.BARGASHT_AZ_KHARID_ABZAR.getCode();
        if (this.smsId > 0) {
            startDaryaft(PaymentMethod.NAGHDI.getCode());
        } else {
            this.view.startSelectNahveDaryaft(true, true, true);
        }
    }

    void selectReturnFromMaterials() {
        this.actionType = InventoryEntryType.BARGASHT_AZ_KHARID_MASALEH.getCode();
        if (this.smsId > 0) {
            startDaryaft(PaymentMethod.NAGHDI.getCode());
        } else {
            this.view.startSelectNahveDaryaft(true, true, true);
        }
    }

    void selectCalibration() {
        this.actionType = InventoryEntryType.TASVIE.getCode();
        if (this.smsId > 0) {
            startDaryaft(PaymentMethod.NAGHDI.getCode());
        } else {
            // Calibration, cashier charge and deposit pass false for the third flag; the other
            // types pass true for all three.
            this.view.startSelectNahveDaryaft(true, true, false);
        }
    }

    void selectSalesIncome() {
        this.actionType = InventoryEntryType.DARAMAD_FOROSH.getCode();
        this.view.startSelectMozoForosh();
    }

    void selectSaier() {
        this.actionType = InventoryEntryType.SAIER.getCode();
        this.view.startSelectSaierMozoDaryaft();
    }

    void selectCashierCharge() {
        this.actionType = InventoryEntryType.SHARJE_TANKHAH.getCode();
        if (this.smsId > 0) {
            startDaryaft(PaymentMethod.NAGHDI.getCode());
        } else {
            this.view.startSelectNahveDaryaft(true, true, false);
        }
    }

    void selectDeposit() {
        this.actionType = InventoryEntryType.VAM.getCode();
        if (this.smsId > 0) {
            startDaryaft(PaymentMethod.NAGHDI.getCode());
        } else {
            this.view.startSelectNahveDaryaft(true, true, false);
        }
    }

    /**
     * Once the sales-income subject arrives, the flow continues like the direct types: NAGHDI if
     * smsId is above 0, otherwise the picker with all three flags true.
     */
    void setMozoForosh(int mozoForosh) {
        this.mozoForosh = mozoForosh;
        if (this.smsId > 0) {
            startDaryaft(PaymentMethod.NAGHDI.getCode());
        } else {
            this.view.startSelectNahveDaryaft(true, true, true);
        }
    }

    /**
     * Reached directly for SMS receipts and from onActivityResult with the picked method. It
     * forwards every stored choice and then closes the selection screen.
     */
    void startDaryaft(int nahveDaryaft) {
        this.view.startDaryaftActivity(this.actionType, nahveDaryaft, this.mozoForosh, this.saierId, this.smsId);
        this.view.finishActivity();
    }

    void setSaierId(long saierId) {
        this.saierId = saierId;
        if (this.smsId > 0) {
            startDaryaft(PaymentMethod.NAGHDI.getCode());
        } else {
            this.view.startSelectNahveDaryaft(true, true, true);
        }
    }

    /**
     * The project setting read through isSettingEnabledB decides which subtitle setter the view
     * receives.
     */
    void init(Long smsId) {
        this.smsId = smsId.longValue();
        this.view.setTetTitle();
        MyApplication.getApiClient().resetPrototypes();
        if (ProjectSettingHelper.isSettingEnabledB(UserSession.getProjectId())) {
            this.view.setTextDaryaftTankhah();
        } else {
            this.view.setTextAvordeSarmaiegozar();
        }
    }
}
