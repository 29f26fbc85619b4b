/*
 * Holds the chosen purchase type and SMS id for the payment-subject screen and decides where each
 * choice leads. init must run first, because the pick methods read smsId. A pick stores its
 * PurchaseType code, then with an SMS id above zero goes straight to payment with NAGHDI;
 * otherwise it asks the view for the method picker with row-specific flags. startPardakht then
 * opens payment with the stored type and closes the screen.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_pardakht;

import app.accounting.PaymentChannel;
import app.accounting.PurchaseType;
import app.data2.ProjectSettingHelper;
import app.data2.UserSession;

import com.valvatec.safariar.valvatec.base.MyApplication;

class SelectMozoPardakhtPresenter {

    private SelectMozoPardakhtInterface.MainView view;
    /**
     * Set by a pick before either payment path runs; startPardakht sends whatever was stored last.
     */
    private int selectedType;
    private long smsId;

    SelectMozoPardakhtPresenter(SelectMozoPardakhtInterface.MainView view) {
        this.view = view;
    }

    void pickNesye() {

        selectedType = PurchaseType.TASVIE_BEDEHI_NESYE.getCode();

        if (smsId > 0) {

            startPardakht(PaymentChannel.NAGHDI.getCode());

        } else {

            view.startSelectNahvePardakht(true, true, false, false);
        }
    }

    void pickHoghogh() {

        // No type is stored here; it arrives later via setNahveAndProceed from the sub-type
        // picker.
        view.startSelectHoghogh();
    }

    void pickMasaleh() {

        selectedType = PurchaseType.KHARID_MASALEH.getCode();

        if (smsId > 0) {

            startPardakht(PaymentChannel.NAGHDI.getCode());

        } else {

            view.startSelectNahvePardakht(true, true, true, false);
        }
    }

    void pickAbzar() {

        selectedType = PurchaseType.KHARID_ABZAR.getCode();

        if (smsId > 0) {

            startPardakht(PaymentChannel.NAGHDI.getCode());

        } else {

            // Only this row enables the fourth flag; for example, with smsId 0 all four flags are
            // true.
            view.startSelectNahvePardakht(true, true, true, true);
        }
    }

    void pickVam() {

        selectedType = PurchaseType.TASVIE_BEDEHI_VAM.getCode();

        if (smsId > 0) {

            startPardakht(PaymentChannel.NAGHDI.getCode());

        } else {

            view.startSelectNahvePardakht(true, true, false, false);
        }
    }

    void pickBargashtTankhah() {

        selectedType = PurchaseType.BARGASHT_TANKHAH.getCode();

        if (smsId > 0) {

            startPardakht(PaymentChannel.NAGHDI.getCode());

        } else {

            view.startSelectNahvePardakht(true, true, false, false);
        }
    }

    void startPardakht(int typeNahve) {

        view.startPardakhtActivity(selectedType, typeNahve, smsId);
        view.finishActivity();
    }

    void setNahveAndProceed(int valueNahve) {

        // The hoghogh picker returns a PurchaseType code, so it is stored as the type, not as a
        // method.
        selectedType = valueNahve;

        if (smsId > 0) {

            startPardakht(PaymentChannel.NAGHDI.getCode());

        } else {

            view.startSelectNahvePardakht(true, true, false, false);
        }
    }

    void init(Long idSms) {

        smsId = idSms;

        view.setTetTitle();

        MyApplication.getApiClient().resetPrototypes();

        if (ProjectSettingHelper.isSettingEnabledB(UserSession.getProjectId())) {
            view.setTextBargashtTankhah();
        } else {
            view.setTextBardashtShoraka();
        }
    }
}
