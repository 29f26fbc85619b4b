/*
 * Holds the add/edit form state and decides what the screen shows and when a save is sent.
 * loadProject fills the profile from ProjectRepository, or starts a new one, then pushes every
 * field to the view. Setters called from the view's listeners and picker results change the
 * profile and refresh only the affected field. Save runs through ProjectValidator, then
 * handleValidation, which may first ask whether to copy from another project. Finally saveProject
 * sends a ProjectService STORE or UPDATE and reacts to its result callbacks.
 */
package com.valvatec.safariar.valvatec.project.add_project;

import app.accounting.IndustrySector;
import app.dates.CalendarDay;
import app.calendar.PersianDateUtils;
import app.data.BasePresenter;
import app.data2.ProjectRepository;
import app.data2.UserSession;
import app.database.gen.UserProfile;
import app.util.PersianNumbers;

import com.valvatec.safariar.valvatec.model.server.upload.ProjectService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import context.OptionItem;

import java.util.List;

import validator.ProjectValidator;
import ui.validation.ValidationError;

public class AddProjectPresenter extends BasePresenter {

    /**
     * Mirror the six copy checkboxes and reach the server only on STORE. updateCopyDetail sets
     * them all to true when a copy source is chosen and all to false when none is.
     */
    private boolean contactCopy, abzarCopy, marahelCopy, ajzaCopy, hesabBankiCopy, sandoghCopy;

    /**
     * The ostan picked but not yet committed. It is written into the profile only when the
     * following shahr pick arrives in setShahr.
     */
    private long ostanId;
    private String ostanName;

    /**
     * True only when loadProject found an existing project. It chooses the title and, after a
     * successful save, whether to return a result or restart the app.
     */
    private boolean editMode;
    /**
     * The form's values are kept in these profile fields: name in city, description in country,
     * tarikh in token, noe code in level, unit id and name in deletedAt and note, ostan id and
     * name in postalCode and street, shahr id and name in accountId and status.
     */
    private UserProfile profile = new UserProfile();
    /**
     * The project whose data will be copied; null when none is chosen.
     */
    private UserProfile copyProject;

    AddProjectPresenter(AddProjectInterface.MainView mainView) {
        super(mainView);
    }

    private void handleValidation(ValidationError result) {

        if (result == ValidationError.SUCCESSFULL) {
            // The copy question is asked only for a profile without an owner id and with no copy
            // source yet. With no active projects there is nothing to copy, so the project is
            // saved directly.
            if (profile.getOwnerId() == null && copyProject == null) {
                if (ProjectRepository.getActiveProjects(UserSession.getUserId()).size() > 0) {
                    ((AddProjectInterface.MainView) getView()).showConfirmCopyProject();
                } else {
                    saveProject();
                }
            } else {
                saveProject();
            }
        } else {
            ((AddProjectInterface.MainView) getView()).showErorrCode(result);
        }
    }

    private void saveProject() {
        ((AddProjectInterface.MainView) getView()).showDialogSendToServer();

        ProjectService service;
        // No owner id means STORE, sent with the copy source's parent id (or null) and the six
        // flags. Otherwise UPDATE sends just the profile, and the copy flags are not used.
        if (profile.getOwnerId() == null) {
            service = new ProjectService(profile, copyProject == null ? null : copyProject.getParentId(),
                    contactCopy, abzarCopy, marahelCopy, ajzaCopy,
                    hesabBankiCopy, sandoghCopy, TypeActionServerEnum.STORE);
        } else {
            service = new ProjectService(profile, TypeActionServerEnum.UPDATE);
        }

        // A final alias, so the anonymous callback can read the stored or updated project.
        ProjectService sender = service;
        service.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum code) {
                ((AddProjectInterface.MainView) getView()).dissmissDialogSendToServer();

                if (code == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    ((AddProjectInterface.MainView) getView()).showSuccessMessage(message);

                    // After a successful add, the new project is assigned to the session and the
                    // app restarts. After an edit, the owner id is returned and the screen
                    // finishes.
                    if (!editMode) {
                        UserSession.assignProject(sender.getProject());
                        ((AddProjectInterface.MainView) getView()).restartApp();
                    } else {
                        ((AddProjectInterface.MainView) getView()).setResultActivity(sender.getProject().getOwnerId(), editMode);
                        ((AddProjectInterface.MainView) getView()).finishActivity();
                    }
                } else if (code == StateSendDataToServerEnum.FINAL_ERROR) {
                    ((AddProjectInterface.MainView) getView()).showErrorMessage(message);
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum error) {
                ((AddProjectInterface.MainView) getView()).dissmissDialogSendToServer();

                ((AddProjectInterface.MainView) getView()).showErorrCode(error);
            }

            @Override
            public void onInvalidUser() {
                ((AddProjectInterface.MainView) getView()).onInvalidUser();
            }

            // Progress updates are ignored. Only the final callbacks change the screen.
            @Override
            public void onChangeStateSendData(List stateSendDataToServerList) {
            }
        });
        service.startSending();
    }

    private void updateProjectName() {
        String projectName = "";
        // The name lives in the profile's city field, and a null city shows as empty.
        if (profile.getCity() != null) {
            projectName = profile.getCity();
        }

        ((AddProjectInterface.MainView) getView()).setNameProject(projectName);
    }

    private void updateNoe() {
        String nameNoe = "";
        if (profile.getLevel() != null) {
            // Turns the stored sector code into its label through IndustrySector.fromCode.
            nameNoe = IndustrySector.fromCode(profile.getLevel()).getLabel();
        }

        ((AddProjectInterface.MainView) getView()).setNoeProject(nameNoe);
    }

    private void updateOstanShahr() {
        // The row is shown when a shahr id is set or UserSession.isIranianUser() returns true. For
        // example, street "A" and status "B" give "A، B", while an empty street gives just "B".
        if (profile.getAccountId() != null || UserSession.isIranianUser()) {
            ((AddProjectInterface.MainView) getView()).showSelectOstan();

            String textAddress = "";

            if (profile.getStreet() != null && !profile.getStreet().equals("")) {
                textAddress += profile.getStreet() + "، ";
            }
            if (profile.getStatus() != null && !profile.getStatus().equals("")) {
                textAddress += profile.getStatus();
            }

            ((AddProjectInterface.MainView) getView()).setNameShahr(textAddress);
        } else {
            ((AddProjectInterface.MainView) getView()).hideSelectOstan();
        }
    }

    private void updateTarikh() {
        // A null or empty token shows no text and hides the clear button. Otherwise the date is
        // shown with Persian digits.
        if (profile.getToken() == null || profile.getToken().equals("")) {
            ((AddProjectInterface.MainView) getView()).hideClearTarikh();
            ((AddProjectInterface.MainView) getView()).setTextTarikh("");
        } else {
            ((AddProjectInterface.MainView) getView()).showClearTarikh();
            ((AddProjectInterface.MainView) getView()).setTextTarikh(PersianNumbers.toPersianDigitsString(profile.getToken()));
        }
    }

    private void updateTitle() {
        if (editMode) {
            ((AddProjectInterface.MainView) getView()).setTitleEdit();
        } else {
            ((AddProjectInterface.MainView) getView()).setTitleAdd();
        }
    }

    private void updateDescription() {
        String description = profile.getCountry() == null ? "" : profile.getCountry();
        ((AddProjectInterface.MainView) getView()).setTextTozihat(description);
    }

    private void updateUnit() {
        // A null unit id shows an empty unit, even if a note is present.
        if (profile.getDeletedAt() == null) {
            ((AddProjectInterface.MainView) getView()).setTextUnit("");
        } else {
            ((AddProjectInterface.MainView) getView()).setTextUnit(profile.getNote());
        }
    }

    private void updateAbzarCheck() {
        ((AddProjectInterface.MainView) getView()).setValueCheckCopyAbzar(abzarCopy);
    }

    private void updateAjzaCheck() {
        ((AddProjectInterface.MainView) getView()).setValueCheckCopyAjza(ajzaCopy);
    }

    private void updateContactCheck() {
        ((AddProjectInterface.MainView) getView()).setValueCheckCopyContact(contactCopy);
    }

    private void updateCopyLayout() {
        // The copy row is offered only while the profile has no owner id.
        if (profile.getOwnerId() == null) {
            ((AddProjectInterface.MainView) getView()).showLayoutCopyProject();
        } else {
            ((AddProjectInterface.MainView) getView()).hideLayoutCopyProject();
        }
    }

    private void updateCopyDetail() {
        if (copyProject != null) {
            ((AddProjectInterface.MainView) getView()).showDetailCopy();
            ((AddProjectInterface.MainView) getView()).showClearCopyProject();
            ((AddProjectInterface.MainView) getView()).setNameCopyProject(copyProject.getCity());

            // Choosing a source turns every flag on and drops earlier toggles. Callers must run
            // the update*Check methods afterwards to push the new values to the checkboxes.
            contactCopy = true;
            abzarCopy = true;
            marahelCopy = true;
            ajzaCopy = true;
            hesabBankiCopy = true;
            sandoghCopy = true;
        } else {
            ((AddProjectInterface.MainView) getView()).hideDetailCopy();
            ((AddProjectInterface.MainView) getView()).hideClearCopyProject();
            ((AddProjectInterface.MainView) getView()).setNameCopyProject("");

            contactCopy = false;
            abzarCopy = false;
            marahelCopy = false;
            ajzaCopy = false;
            hesabBankiCopy = false;
            sandoghCopy = false;
        }
    }

    private void updateHesabBankiCheck() {
        ((AddProjectInterface.MainView) getView()).setValueCheckCopyHesabBanki(hesabBankiCopy);
    }

    private void updateMarahelCheck() {
        ((AddProjectInterface.MainView) getView()).setValueCheckCopyMarahel(marahelCopy);
    }

    private void updateSandoghCheck() {
        ((AddProjectInterface.MainView) getView()).setValueCheckCopySandogh(sandoghCopy);
    }

    public void openNoePicker() { ((AddProjectInterface.MainView) getView()).startNoeProject(IndustrySector.toChoices()); }

    public void openOstanPicker() {
        ((AddProjectInterface.MainView) getView()).startOstanActivity();
    }

    public void openTarikhPicker() {
        ((AddProjectInterface.MainView) getView()).startSelectOneTarikh(profile.getToken());
    }

    public void finishScreen() {
        ((AddProjectInterface.MainView) getView()).finishActivity();
    }

    public void loadProject(long idProjectForEdit) {
        // A null lookup means add mode with a fresh profile. All refreshes then run, with
        // updateCopyDetail before the check updates so the checkboxes receive its reset values.
        profile = ProjectRepository.findActiveByUserAndProject(UserSession.getUserId(), idProjectForEdit);

        editMode = profile != null;

        if (profile == null) {
            profile = new UserProfile();
        }

        updateTitle();
        updateProjectName();
        updateOstanShahr();
        updateNoe();
        updateUnit();
        updateTarikh();
        updateDescription();
        updateCopyLayout();
        updateCopyDetail();
        updateContactCheck();
        updateAbzarCheck();
        updateMarahelCheck();
        updateAjzaCheck();
        updateHesabBankiCheck();
        updateSandoghCheck();
    }

    public void loadCopyProject(long idCopyProject) {
        // A null lookup leaves copyProject null, so the detail is hidden and the flags go false.
        copyProject = ProjectRepository.findActiveByUserAndProject(UserSession.getUserId(), idCopyProject);

        updateCopyDetail();
        updateContactCheck();
        updateAbzarCheck();
        updateMarahelCheck();
        updateAjzaCheck();
        updateHesabBankiCheck();
        updateSandoghCheck();
    }

    /**
     * Keeps the ostan and opens the shahr picker right away. The profile changes only in setShahr.
     */
    public void setOstan(long id, String name) {
        ostanId = id;
        ostanName = name;

        ((AddProjectInterface.MainView) getView()).startShahr(ostanId);
    }

    public void setShahr(long id, String name) {
        // Commits the pending ostan together with the shahr, so the ostan text shown in
        // updateOstanShahr always comes from the same pick.
        profile.setPostalCode(ostanId);
        profile.setStreet(ostanName);
        profile.setAccountId(id);
        profile.setStatus(name);

        updateOstanShahr();
    }

    public void setTarikh(CalendarDay day) {
        // Stores the date as the string PersianDateUtils produces. That string is what
        // updateTarikh shows and the next picker opens on.
        profile.setToken(PersianDateUtils.toDateString(day.getDate()));

        updateTarikh();
    }

    public void setNoe(OptionItem option) {
        // Casts the option's value to IndustrySector, so it expects options from
        // IndustrySector.toChoices, as openNoePicker supplies.
        IndustrySector value = (IndustrySector) option.getValue();
        profile.setLevel(value.getCode());

        updateNoe();
    }

    public void setUnit(long id, String name) {
        // The unit id goes into deletedAt and its name into note. updateUnit shows the name only
        // while the id is non-null.
        profile.setDeletedAt(id);
        profile.setNote(name);

        updateUnit();
    }

    public void saveWithoutCopy() {
        saveProject();
    }

    public void chooseCopyProject() {
        startCopyProjectPick();
    }

    public void setProjectName(String name) {
        profile.setCity(name);
    }

    public void setDescription(String value) {
        profile.setCountry(value);
    }

    public void requestCancel() {
        ((AddProjectInterface.MainView) getView()).startConfirmCancel();
    }

    public void clearCopy() {
        // Dropping the source makes updateCopyDetail hide the detail and clear button, empty the
        // name and set all six flags to false.
        copyProject = null;
        updateCopyDetail();
    }

    public void clearTarikh() {
        profile.setToken(null);
        updateTarikh();
    }

    public void validateAndSave() {
        // Validation reports through the callback, which passes the result to handleValidation to
        // either ask about copying, save, or show the error code.
        ProjectValidator projectValidator = new ProjectValidator(result -> handleValidation((ValidationError) result));

        try {
            projectValidator.validate(profile);
        }catch (Exception er){
            // An exception from validate is printed and not passed on, so no view method is called
            // for it.
            er.printStackTrace();
        }
    }

    public void toggleAbzar() {
        // Each toggle flips its flag and pushes the new value to its checkbox. The server sees it
        // only on a later STORE.
        abzarCopy = !abzarCopy;
        updateAbzarCheck();
    }

    public void toggleAjza() {
        ajzaCopy = !ajzaCopy;
        updateAjzaCheck();
    }

    public void toggleContact() {
        contactCopy = !contactCopy;
        updateContactCheck();
    }

    public void toggleHesabBanki() {
        hesabBankiCopy = !hesabBankiCopy;
        updateHesabBankiCheck();
    }

    public void toggleMarahel() {
        marahelCopy = !marahelCopy;
        updateMarahelCheck();
    }
    public void startCopyProjectPick(){
        ((AddProjectInterface.MainView) getView()).startListProjectForCopy();
    }
    public void toggleSandogh() {
        sandoghCopy = !sandoghCopy;
        updateSandoghCheck();
    }
    public void openUnitPicker(){
        ((AddProjectInterface.MainView) getView()).startSelectUnit();
    }

}
