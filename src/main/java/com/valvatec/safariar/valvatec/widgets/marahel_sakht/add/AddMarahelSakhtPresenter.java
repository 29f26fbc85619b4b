/*
 * Presenter behind the add/edit screen. initialize looks the record up by server id in the current
 * project or builds a new one tied to a parent, then pushes its values to the view. The text
 * callbacks write into that record, onSave validates it, and save sends it as STORE or UPDATE
 * while a progress dialog shows until the sender reports back. The view is reached each time by
 * casting getView() to MainView, and initialize must run before any other method because every
 * handler uses the record it sets.
 */
package com.valvatec.safariar.valvatec.widgets.marahel_sakht.add;

import app.data.BasePresenter;
import app.data2.PhaseStore;
import app.data2.ProjectSettingHelper;
import app.data2.UserSession;
import app.database.gen.SessionInfo;
import ui.validation.ValidationError;
import app.validation3.NameValidator;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.MarahelSakhtService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import java.util.List;

/**
 * Holds the one SessionInfo being added or edited. Each text change is written straight into it,
 * so the record always matches the form.
 */
public class AddMarahelSakhtPresenter extends BasePresenter {

    /**
     * Set from the project setting in initialize; when true, the code section is shown and filled
     * from the record's note.
     */
    private boolean coding = false;
    /**
     * The record being edited or created; every change callback and the send act on this one
     * object.
     */
    private SessionInfo mahl;
    /**
     * The parent record, looked up only in initialize; a new record copies the parent's start time
     * into its updatedAt.
     */
    private SessionInfo parentMahl;
    /**
     * Current project id from UserSession; it scopes both lookups and is stored on new records.
     */
    private long projectId;

    AddMarahelSakhtPresenter(AddMarahelSakhtInterface.MainView addMarahelSakhtInterface) {

        super(addMarahelSakhtInterface);
    }

    /**
     * Only SUCCESSFULL goes on to save; any other result is shown through the view and nothing is
     * sent.
     */
    private void handleValidation(ValidationError validationResult) {

        if (validationResult == ValidationError.SUCCESSFULL) {

            save();

        } else {

            ((AddMarahelSakhtInterface.MainView) getView())
                    .showErorrCode(validationResult);
        }
    }

    /**
     * When coding is off, the code section is only hidden and the record's note is left unchanged.
     */
    private void updateCodingView() {

        if (coding) {

            ((AddMarahelSakhtInterface.MainView) getView()).showLayoutCoding();

            ((AddMarahelSakhtInterface.MainView) getView())
                    .setCode(mahl.getNote() == null ? "" : mahl.getNote());

        } else {

            ((AddMarahelSakhtInterface.MainView) getView()).hideLayoutCoding();
        }
    }

    /**
     * Stores the code in the record's note field, the same field updateCodingView reads back.
     */
    public void onCodeChanged(String code) {

        mahl.setNote(code);
    }

    public void onNameChanged(String name) {

        mahl.setTitle(name);
    }

    public void onDescriptionChanged(String description) {

        mahl.setLabel(description);
    }

    public void onCancel() {

        ((AddMarahelSakhtInterface.MainView) getView()).showCancelDialog();
    }

    /**
     * Validation runs on the current record, and its result arrives through handleValidation,
     * which decides whether to save.
     */
    public void onSave() {

        new NameValidator(
                result -> handleValidation((ValidationError) result)).
                validate(mahl);
    }

    public void initialize(long idServer, long idServerParentMarahelSakhtServer) {

        MyApplication
                .getApiClient()
                .getDatabase();

        // The project id must be read before the setting check and lookups, since all three depend
        // on it.
        projectId = UserSession.getProjectId();
        coding = ProjectSettingHelper.isSettingEnabledA(projectId);

        // A null result, for example with id 0 when the extra was absent, means no record exists
        // and a new one is built below.
        mahl = PhaseStore
                .findPhaseByServerId(projectId, idServer);

        if (mahl == null) {

            parentMahl = PhaseStore
                                .findPhaseByServerId(projectId,
                                        idServerParentMarahelSakhtServer);

        } else {

            // For an existing record, its own updatedAt value is the server id used to find the
            // parent, so the parent id passed in is ignored.
            parentMahl = PhaseStore
                                .findPhaseByServerId(projectId,
                                        mahl.getUpdatedAt());
        }

        if (mahl == null) {

            mahl = new SessionInfo();
            // A new record stores the project id in its end time field.
            mahl.setEndTime(projectId);
            // Links the new record to its parent's start time, or to null when no parent was
            // found.
            mahl.setUpdatedAt(parentMahl == null
                    ? null
                    : parentMahl.getStartTime());

            ((AddMarahelSakhtInterface.MainView) getView()).setTitleAdd();

        } else {

            ((AddMarahelSakhtInterface.MainView) getView()).setTitleEdit();
        }

        ((AddMarahelSakhtInterface.MainView) getView())
                .setName(mahl.getTitle() == null ? "" : mahl.getTitle());

        ((AddMarahelSakhtInterface.MainView) getView())
                .setSharh(mahl.getLabel() != null ? mahl.getLabel() : "");

        // Runs last so the code section reflects the record chosen above.
        updateCodingView();
    }

    /**
     * Sends the record and reports back through the view; progress is shown first and hidden in
     * both finish callbacks.
     */
    public void save() {

        ((AddMarahelSakhtInterface.MainView) getView()).showDialog();

        MarahelSakhtService sendDataToServerheandeler;

        // A record with no start time has not been stored yet, so it is created; once it has one,
        // it is updated.
        if (mahl.getStartTime() == null) {

            sendDataToServerheandeler =
                    new MarahelSakhtService(mahl
                            , TypeActionServerEnum.STORE);

        } else {

            sendDataToServerheandeler =
                    new MarahelSakhtService(mahl
                            , TypeActionServerEnum.UPDATE);
        }

        MarahelSakhtService service = sendDataToServerheandeler;

        sendDataToServerheandeler
                .setOnMessageResultServer(new OnMessageResultServer() {

                    @Override
                    public void onChangeStateSendData(List stateSendDataToServerInfos) {
                    }

                    @Override
                    public void onFinish(String message, StateSendDataToServerEnum
                            state) {

                        ((AddMarahelSakhtInterface.MainView) getView()).hideDialog();

                        // Only FINAL_SUCCESS and FINAL_ERROR produce a message; any other final
                        // state just hides the dialog and keeps the screen open.
                        if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {

                            ((AddMarahelSakhtInterface.MainView) getView())
                                    .showSuccessMessage(message);

                            // The id returned to the caller is the start time on the service's
                            // record after the send, unboxed with longValue.
                            long id_marahel_sakht_create =
                                    service
                                    .getMarahelSakht()
                                    .getStartTime()
                                    .longValue();

                            ((AddMarahelSakhtInterface.MainView) getView())
                                    .finishActivity(id_marahel_sakht_create);

                        } else if (state == StateSendDataToServerEnum.FINAL_ERROR) {

                            ((AddMarahelSakhtInterface.MainView) getView())
                                    .showErrorMessage(message);
                        }
                    }

                    @Override
                    public void onFinishErrorCode
                            (OnErrorCodeEnum onError) {

                        ((AddMarahelSakhtInterface.MainView) getView()).hideDialog();

                        ((AddMarahelSakhtInterface.MainView) getView())
                                .showErrorMessage(onError);
                    }

                    // A rejected user is passed to the view's onInvalidUser from the base view
                    // contract.
                    @Override
                    public void onInvalidUser() {

                        ((AddMarahelSakhtInterface.MainView) getView()).onInvalidUser();
                    }
                });
        // Sending starts only after the listener is attached, so no result can arrive unhandled.
        sendDataToServerheandeler.startSending();
    }
}
