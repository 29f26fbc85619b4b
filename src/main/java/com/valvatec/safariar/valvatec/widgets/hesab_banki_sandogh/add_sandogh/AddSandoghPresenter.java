/*
 * Holds the fund record being added or edited. loadData finds it for the current project or
 * creates a new one and fills the form. The change handlers copy name and description into it, and
 * onDefaultToggle flips its enabled flag. onSave runs SandoghValidator and uploads only on
 * success, choosing STORE or UPDATE by whether the record has an owner id. Every handler except
 * onCancel reads the record, so loadData must come first.
 */
package com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.add_sandogh;

import app.data.BasePresenter;
import app.database.gen.ItemRecord;
import app.data2.FundHelper;
import app.data2.UserSession;
import ui.validation.ValidationError;
import fundvalidation.SandoghValidator;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.SandoghService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import java.util.List;

public class AddSandoghPresenter extends BasePresenter {

    // <editor-fold defaultstate="collapsed" desc="Fields">
    private ItemRecord item;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Constructor">
    AddSandoghPresenter(AddSandoghInterface.MainView view) {
        super(view);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="User Actions">
    public void onNameChanged(String name) {
        // The name goes in unchanged, including an empty string.
        item.setName(name);
    }

    public void onShareChanged(String share) {
        // The second text field is kept as the record's description.
        item.setDescription(share);
    }

    public void onCancel() {
        ((AddSandoghInterface.MainView) getView()).showCancelDialog();
    }

    public void onSave() {
        // Validation reports through handleValidation; only SUCCESSFULL leads to sendToServer.
        SandoghValidator validator = new SandoghValidator(this::handleValidation);

        validator.validate(item);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Validation">
    private void handleValidation(ValidationError error) {
        if (error == ValidationError.SUCCESSFULL) {
            sendToServer();
        } else {
            ((AddSandoghInterface.MainView) getView()).showErorrCode(error);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Default Toggle">
    public void onDefaultToggle() {
        // The enabled flag backs the default switch; the new value is pushed back so the switch
        // matches the record.
        item.setEnabled(!item.getEnabled());
        ((AddSandoghInterface.MainView) getView()).setIsSandoghDefult(item.getEnabled());
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Data Loading">
    public void loadData(long idSandogh) {

        MyApplication.getApiClient().resetPrototypes();

        // A null result means add mode: a new record is built and the add title shown.
        item = FundHelper.findByProjectAndServerId(UserSession.getProjectId(),idSandogh);

        if (item == null) {
            item = new ItemRecord();
            // A new fund is tied to the current project as its parent.
            item.setParentId(UserSession.getProjectId());
            ((AddSandoghInterface.MainView) getView()).setTitleAdd();
        } else {
            ((AddSandoghInterface.MainView) getView()).setTitleEdit();
        }

        ((AddSandoghInterface.MainView) getView()).setNameSandogh((item.getName() == null) ? "" : item.getName());

        ((AddSandoghInterface.MainView) getView()).setSharrh((item.getDescription() == null) ? "" : item.getDescription());

        ((AddSandoghInterface.MainView) getView()).setIsSandoghDefult(item.getEnabled());
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Network">
    public void sendToServer() {
        ((AddSandoghInterface.MainView) getView()).showDialog();

        final SandoghService sender;

        // No owner id means the fund has not been stored yet, so it is created; otherwise it is
        // updated.
        if (item.getOwnerId() == null)
            sender = new SandoghService(item, TypeActionServerEnum.STORE);
        else
            sender = new SandoghService(item, TypeActionServerEnum.UPDATE);

        sender.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onChangeStateSendData(List listStates) {
                // Intentionally empty intermediate state not used
            }

            @Override
            public void onFinish(String message, StateSendDataToServerEnum stateFinish) {

                ((AddSandoghInterface.MainView) getView()).hideDialog();
                // On success the screen closes with the owner id read from the service's record;
                // FINAL_ERROR shows the message, and any other state only hides the dialog.
                if (stateFinish == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    ((AddSandoghInterface.MainView) getView()).showSuccessMessage(message);
                    ((AddSandoghInterface.MainView) getView()).finishActivity(sender.getSandogh().getOwnerId());
                } else if (stateFinish == StateSendDataToServerEnum.FINAL_ERROR) {
                    ((AddSandoghInterface.MainView) getView()).showErrorMessage(message);
                }

            }

            @Override
            public void onInvalidUser() {
                ((AddSandoghInterface.MainView) getView()).onInvalidUser();
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum messageEnum) {
                ((AddSandoghInterface.MainView) getView()).hideDialog();
                ((AddSandoghInterface.MainView) getView()).showErrorMessage(messageEnum);

            }
        });

        // The listener is attached before sending starts.
        sender.startSending();
    }
    // </editor-fold>
}
