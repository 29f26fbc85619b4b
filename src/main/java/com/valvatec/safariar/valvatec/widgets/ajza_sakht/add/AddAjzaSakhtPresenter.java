/*
 * Holds the record being added or edited and keeps the form in step with it. loadData must run
 * first: it loads or creates the Task, finds its parent, and binds the name, description, coding,
 * unit and type. Field callbacks write straight into the Task and save validates it. A valid
 * record is then sent to the server as a store or an update, after which the view finishes with
 * the stored id.
 */
package com.valvatec.safariar.valvatec.widgets.ajza_sakht.add;

import app.accounting.WageBasis;
import app.data.BasePresenter;
import app.data2.AjzaSakhtRepository;
import app.data2.ProjectSettingHelper;
import app.data2.UserSession;
import app.database.gen.Task;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.AjzaSakhtService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import context.OptionItem;

import ui.validation.ValidationError;

import validator.AjzaSakhtValidator;

import java.util.List;

public class AddAjzaSakhtPresenter extends BasePresenter {
    /**
     * Record behind the form. Its status holds the code, level the basis code, createdAt the unit
     * id, remark the unit name and token the unit symbol. It is null until loadData runs, so every
     * setter here needs loadData first.
     */
    private Task ajzaSakht;
    /**
     * Whether the project shows the coding row; read once in loadData.
     */
    private boolean codingEnabled;

    AddAjzaSakhtPresenter(AddAjzaSakhtInterface.MainView view) {
        super(view);
        this.codingEnabled = false;
    }

    private void onSaveResult(ValidationError eroreCodeEnum) {
        if (eroreCodeEnum == ValidationError.SUCCESSFULL) {
            this.sendData();
        } else {
            ((AddAjzaSakhtInterface.MainView) this.getView()).showErorrCode(eroreCodeEnum);
        }

    }

    /**
     * A null code shows as an empty field.
     */
    private void bindCoding() {
        if (this.codingEnabled) {
            ((AddAjzaSakhtInterface.MainView) this.getView()).showLayoutCoding();
            ((AddAjzaSakhtInterface.MainView) this.getView()).setCode(this.ajzaSakht.getStatus() == null ? "" : this.ajzaSakht.getStatus());
        } else {
            ((AddAjzaSakhtInterface.MainView) this.getView()).hideLayoutCoding();
        }

    }

    /**
     * No basis hides the unit row. Basis SAIER also hides it and clears the unit id, name and
     * symbol, and any other basis shows the row. The label comes from WageBasis.fromCode.
     */
    private void bindType() {
        if (this.ajzaSakht.getLevel() == null) {
            ((AddAjzaSakhtInterface.MainView) this.getView()).setNameNoe("");
            ((AddAjzaSakhtInterface.MainView) this.getView()).hideLayoutUnit();
            ((AddAjzaSakhtInterface.MainView) this.getView()).hideViewDash();
        } else {
            if (this.ajzaSakht.getLevel().equals(WageBasis.SAIER.getCode())) {
                ((AddAjzaSakhtInterface.MainView) this.getView()).hideLayoutUnit();
                ((AddAjzaSakhtInterface.MainView) this.getView()).hideViewDash();
                ((AddAjzaSakhtInterface.MainView) this.getView()).setNameVahed("");
                this.ajzaSakht.setCreatedAt((Long) null);
                this.ajzaSakht.setRemark((String) null);
                this.ajzaSakht.setToken((String) null);
            } else {
                ((AddAjzaSakhtInterface.MainView) this.getView()).showLayoutUnit();
                ((AddAjzaSakhtInterface.MainView) this.getView()).showViewDash();
            }

            String nameNoe = WageBasis.fromCode(this.ajzaSakht.getLevel()).getLabel();
            ((AddAjzaSakhtInterface.MainView) this.getView()).setNameNoe(nameNoe);
        }

    }

    /**
     * The label is empty without a unit id. With a symbol it is "name(symbol)", so Meter and m
     * give "Meter(m)"; otherwise it is just the name.
     */
    private void bindUnit() {
        if (this.ajzaSakht.getCreatedAt() == null) {
            ((AddAjzaSakhtInterface.MainView) this.getView()).setNameVahed("");
        } else if (this.ajzaSakht.getToken() != null && !this.ajzaSakht.getToken().equals("")) {
            String name = this.ajzaSakht.getRemark() + "(" + this.ajzaSakht.getToken() + ")";
            ((AddAjzaSakhtInterface.MainView) this.getView()).setNameVahed(name);
        } else {
            ((AddAjzaSakhtInterface.MainView) this.getView()).setNameVahed(this.ajzaSakht.getRemark());
        }

    }

    public void onCodeChanged(String code) {
        this.ajzaSakht.setStatus(code);
    }

    public void onNameChanged(String name) {
        this.ajzaSakht.setName(name);
    }

    public void onUnitNameSelected(String selected) {
        this.ajzaSakht.setRemark(selected);
    }

    public void onDescriptionChanged(String description) {
        this.ajzaSakht.setDescription(description);
    }

    /**
     * Only this setter redraws the unit label, so the activity passes the symbol after the id and
     * name.
     */
    public void onUnitSymbolSelected(String token) {
        this.ajzaSakht.setToken(token);
        this.bindUnit();
    }

    public void onUnitIdSelected(long unitId) {
        this.ajzaSakht.setCreatedAt(unitId);
    }

    public void onCancelClick() {
        ((AddAjzaSakhtInterface.MainView) this.getView()).showCancelDialog();
    }

    /**
     * The validator reports through a callback whose result is cast to ValidationError, and only
     * SUCCESSFULL goes on to sendData.
     */
    public void save() {
        (new AjzaSakhtValidator(
                msg -> onSaveResult((ValidationError) msg)
        )).validate(this.ajzaSakht);
    }

    public void onTypeClick() {
        ((AddAjzaSakhtInterface.MainView) this.getView()).startSelectNoe();
    }

    /**
     * Ids of 0 come from missing extras. An existing record's parent is looked up by its userId
     * and a new record's by idParent. A new Task gets the project and, if the parent was found,
     * the parent's id as buildingId. The unit is bound before the type so that SAIER can then
     * clear it.
     */
    public void loadData(long id, long idParent) {
        MyApplication.getApiClient().resetPrototypes();
        Long projectId = UserSession.getProjectId();
        this.codingEnabled = ProjectSettingHelper.isSettingEnabledA(projectId);
        this.ajzaSakht = AjzaSakhtRepository.findPart(projectId, id);
        Task parent;
        if (this.ajzaSakht == null) {
            parent = AjzaSakhtRepository.findPart(projectId, idParent);
        } else {
            parent = AjzaSakhtRepository.findPart(projectId, this.ajzaSakht.getUserId());
        }

        if (this.ajzaSakht == null) {
            this.ajzaSakht = new Task();
            this.ajzaSakht.setProjectId(projectId);
            this.ajzaSakht.setBuildingId(parent == null ? null : parent.getId());
            ((AddAjzaSakhtInterface.MainView) this.getView()).setTitleAdd();
        } else {
            ((AddAjzaSakhtInterface.MainView) this.getView()).setTitleEdit();
        }

        ((AddAjzaSakhtInterface.MainView) this.getView()).setName(this.ajzaSakht.getName() == null ? "" : this.ajzaSakht.getName());
        ((AddAjzaSakhtInterface.MainView) this.getView()).setSharh(this.ajzaSakht.getDescription() == null ? "" : this.ajzaSakht.getDescription());
        this.bindCoding();
        this.bindUnit();
        this.bindType();
    }

    /**
     * The option's value must be a WageBasis; its code becomes the level, and the type section is
     * then rebound.
     */
    public void onTypeSelected(OptionItem selected) {
        var basis = (WageBasis) selected.getValue();
        var code = basis.getCode();
        this.ajzaSakht.setLevel(code);
        this.bindType();
    }

    /**
     * A Task with no id is stored, otherwise it is updated. On success the view shows the message
     * and finishes with the id of the service's database record. Error states and error codes hide
     * the dialog and show the failure, and any other final state only hides the dialog.
     */
    public void sendData() {
        ((AddAjzaSakhtInterface.MainView) this.getView()).showDialog();
        AjzaSakhtService sentService;
        if (ajzaSakht.getId() == null) {
            sentService = new AjzaSakhtService(ajzaSakht, TypeActionServerEnum.STORE);
        } else {
            sentService = new AjzaSakhtService(ajzaSakht, TypeActionServerEnum.UPDATE);
        }
        sentService.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum state) {
                ((AddAjzaSakhtInterface.MainView) getView()).hideDialog();
                if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    ((AddAjzaSakhtInterface.MainView) getView()).showSuccessMessage(message);
                    ((AddAjzaSakhtInterface.MainView) getView()).finishActivity(sentService.getAjzaSakhtDB().getId());
                } else if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                    ((AddAjzaSakhtInterface.MainView) getView()).showErrorMessage(message);
                }
            }

            @Override
            public void onChangeStateSendData(List line) {
            }

            @Override
            public void onInvalidUser() {
                ((AddAjzaSakhtInterface.MainView) getView()).onInvalidUser();
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum eroreCodeEnum) {
                ((AddAjzaSakhtInterface.MainView) getView()).hideDialog();
                ((AddAjzaSakhtInterface.MainView) getView()).showErorrCode(eroreCodeEnum);
            }
        });
        sentService.startSending();
    }

    public void onUnitClick() {
        ((AddAjzaSakhtInterface.MainView) getView()).startUnitActivity();
    }
}
