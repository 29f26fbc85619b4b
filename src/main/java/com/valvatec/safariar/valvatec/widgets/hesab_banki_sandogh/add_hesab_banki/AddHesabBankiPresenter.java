/*
 * Holds the bank account record being added or edited and keeps it in step with the form. loadData
 * finds the record for the current project or creates one, then fills the view. The change
 * handlers write each field into the record, and onSave validates it before uploading. The upload
 * is STORE or UPDATE depending on whether the record already has a first ref. Every method except
 * the constructor, onBankPick and onCancel reads the record, so loadData has to run first.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.add_hesab_banki;

import app.data.BasePresenter;
import app.database.gen.ReferenceBundle;
import app.data2.BankAccountHelper;
import app.data2.UserSession;
import app.validation2.CardInputValidator;
import ui.validation.ValidationError;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.HesabBankiService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import java.util.List;

public class AddHesabBankiPresenter extends BasePresenter {

    // <editor-fold defaultstate="collapsed" desc="Fields">
    private ReferenceBundle bankAccount;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Constructor">
    AddHesabBankiPresenter(AddHesabBankiInterface.MainView view) {
        super(view);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="User Actions">
    public void onBankPick() {
        ((AddHesabBankiInterface.MainView) getView()).startDefultBankActivity();

    }

    /**
     * Stores the picked bank's id as the fourth ref; the name is set separately by
     * onBankNameSelected.
     */
    public void setBankId(long bankId) {
        bankAccount.setFourthRef(bankId);
    }

    public void onBankNameSelected(String bankName) {
        bankAccount.setFirstLabel(bankName);
        ((AddHesabBankiInterface.MainView) getView()).setNameBank(bankName);
    }

    public void onShobeChanged(String shobe) {
        bankAccount.setThirdLabel(shobe);
    }

    public void onCartNumberChanged(String cardNumber) {

        // A cleared card field is saved as null rather than an empty string, matching loadData,
        // which shows null as an empty field.
        if(cardNumber.equals(""))
            bankAccount.setFourthLabel(null);
        else
            bankAccount.setFourthLabel(cardNumber);

    }

    /**
     * Account number is stored as given, so clearing it leaves an empty string, not null.
     */
    public void onAccountNumberChanged(String accountNumber) {
        bankAccount.setSecondLabel(accountNumber);
    }

    public void onShabaChanged(String shaba) {
        // As with the card number, an empty shaba becomes null.
        if(shaba.equals(""))
            bankAccount.setFifthLabel(null);
        else
            bankAccount.setFifthLabel(shaba);

    }

    public void onCancel() {
        ((AddHesabBankiInterface.MainView) getView()).showCancelDialog();
    }

    public void onSave() {
        // The validator reports through handleValidation, which either uploads or shows the error;
        // nothing is sent unless it reports SUCCESSFULL.
        CardInputValidator validator = new CardInputValidator(this::handleValidation);

        validator.validate(bankAccount);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Validation">
    private  void handleValidation(ValidationError error) {
        if (error == ValidationError.SUCCESSFULL) {

            sendToServer();
        } else {
            ((AddHesabBankiInterface.MainView) getView()).showErorrCode(error);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Default Toggle">
    public void onDefaultToggle() {
        // Flips the flag, then sends the new value to the switch so the screen matches the record.
        bankAccount.setFlagged(!bankAccount.isFlagged());
        ((AddHesabBankiInterface.MainView) getView()).setIsHesabBankiDefault(bankAccount.isFlagged());
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Data Loading">
    public void loadData(long idHesaba_Banki) {

        MyApplication.getApiClient().resetPrototypes();

        // A null result means there is nothing to edit, so a new record is built and the add title
        // shown.
        bankAccount = BankAccountHelper.findBankAccountByServerId(UserSession.getProjectId(), idHesaba_Banki);

        if (bankAccount == null) {
            bankAccount = new ReferenceBundle();


            // A new record is tied to the current project through its second ref.
            bankAccount.setSecondRef(UserSession.getProjectId());

            ((AddHesabBankiInterface.MainView) getView()).setTitleAdd();
        } else {
            ((AddHesabBankiInterface.MainView) getView()).setTitleEdit();
        }

        ((AddHesabBankiInterface.MainView) getView()).setNameBank((bankAccount.getFirstLabel() == null) ? "" : bankAccount.getFirstLabel());

        ((AddHesabBankiInterface.MainView) getView()).setNameShobe((bankAccount.getThirdLabel() == null) ? "" : bankAccount.getThirdLabel());

        ((AddHesabBankiInterface.MainView) getView()).setShomareHesab((bankAccount.getSecondLabel() == null) ? "" : bankAccount.getSecondLabel());

        ((AddHesabBankiInterface.MainView) getView()).setShomareCart((bankAccount.getFourthLabel() == null) ? "" : bankAccount.getFourthLabel());

        ((AddHesabBankiInterface.MainView) getView()).setShomareShaba((bankAccount.getFifthLabel() == null) ? "" : bankAccount.getFifthLabel());

        ((AddHesabBankiInterface.MainView) getView()).setIsHesabBankiDefault(bankAccount.isFlagged());
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Network">
    public void sendToServer() {
        ((AddHesabBankiInterface.MainView) getView()).showDialog();

        // Final so the callback below can read the saved record back from the service.
        final HesabBankiService sender;

        // No first ref means the record has not been stored yet, so it is created; otherwise it is
        // updated.
        if (bankAccount.getFirstRef() == null)
            sender = new HesabBankiService(bankAccount, TypeActionServerEnum.STORE);
        else
            sender = new HesabBankiService(bankAccount, TypeActionServerEnum.UPDATE);

        // onFinish and onFinishErrorCode both hide the loading dialog shown above, while
        // onInvalidUser only hands off to the view.
        sender.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onChangeStateSendData(List listStates) {
                // intentionally empty — no intermediate state feedback needed
            }

            @Override
            public void onFinish(String message, StateSendDataToServerEnum stateFinish) {

                ((AddHesabBankiInterface.MainView) getView()).hideDialog();
                // Only FINAL_SUCCESS closes the screen, returning the first ref of the service's
                // record; FINAL_ERROR shows the message, and any other state just leaves the
                // dialog hidden.
                if (stateFinish == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    ((AddHesabBankiInterface.MainView) getView()).showSuccessMessage(message);
                    ((AddHesabBankiInterface.MainView) getView()).finishActivity(sender.getHesabBanki().getFirstRef());
                } else if (stateFinish == StateSendDataToServerEnum.FINAL_ERROR) {
                    ((AddHesabBankiInterface.MainView) getView()).showErrorMessage(message);
                }

            }

            @Override
            public void onInvalidUser() {
                ((AddHesabBankiInterface.MainView) getView()).onInvalidUser();
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum messageEnum) {
                ((AddHesabBankiInterface.MainView) getView()).hideDialog();
                ((AddHesabBankiInterface.MainView) getView()).showErrorMessage(messageEnum);

            }
        });

        // The listener is attached before sending starts.
        sender.startSending();
    }
    // </editor-fold>
}
