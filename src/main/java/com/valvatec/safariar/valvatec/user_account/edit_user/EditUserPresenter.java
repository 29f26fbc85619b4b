/*
 * Holds the edited profile values and drives the edit screen. loadUserData reads the current user
 * from UserSession, counts that user's owned and joined projects and pushes formatted values into
 * the view. The view then feeds typed values back through the package-private setters. submit
 * validates the name and family name with InfoValidator, and only a SUCCESSFULL result goes on to
 * send all four values through EditUserService, whose callbacks report the outcome to the view.
 */
package com.valvatec.safariar.valvatec.user_account.edit_user;

import app.data2.ProjectRepository;
import app.data2.UserSession;
import app.database.gen.Building;
import app.util.PersianNumbers;
import ui.validation.ValidationError;
import validator.InfoValidator;

import com.valvatec.safariar.valvatec.model.server.upload.EditUserService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import java.util.List;

public class EditUserPresenter {

    private EditUserInterface.MainView view;

    /**
     * These four are assigned only by the setters below, so each stays null until the view reports
     * a change for that field, and a null is sent as is.
     */
    private String email;
    private String name;
    private String familyName;
    private String companyName;

    EditUserPresenter(EditUserInterface.MainView view) {
        this.view = view;
    }

    private void handleValidation(ValidationError validationError) {

        // Only SUCCESSFULL leads to a send; every other result is shown through the view and
        // nothing is sent.
        switch (validationError) {

            case SUCCESSFULL:
                sendUserData();
                break;

            default:
                this.view.showErrorCodeValidation(validationError);
                break;
        }
    }

    private void sendUserData() {

        // The loading dialog opens before the request; onFinish and onFinishErrorCode both hide
        // it.
        this.view.showDialogSendToserver();

        SendDataHandeler sendDataHandeler  = new EditUserService(this.name, this.familyName , this.email , this.companyName);

        sendDataHandeler.setOnMessageResultServer(new OnMessageResultServer() {

            @Override
            public void onFinish(String message, StateSendDataToServerEnum sendDataItem) {

                view.hideDialogSendToServer();

                // On FINAL_SUCCESS, onChangeEditUser must run before finishActivity so the result
                // is set before the screen closes. States other than FINAL_SUCCESS and FINAL_ERROR
                // only hide the dialog.
                if (sendDataItem == StateSendDataToServerEnum.FINAL_SUCCESS) {

                    view.showMessageSuccess(message);
                    view.onChangeEditUser();
                    view.finishActivity();
                }
                else if (sendDataItem == StateSendDataToServerEnum.FINAL_ERROR) {

                    view.showErrorMessage(message);
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {

                view.hideDialogSendToServer();
                view.showErrorCode(onErrorCodeEnum);
            }

            @Override
            public void onInvalidUser() {
                 view.onInvalidUser();
            }

            // Progress updates are ignored.
            @Override
            public void onChangeStateSendData(List listStateUploadData) {
            }
        });

        sendDataHandeler.startSending();

    }

    void setEmail(String email) {
        this.email = email;
    }

    void setName(String name) {
        this.name = name;
    }

    void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void submit() {

        // The validator reports through a callback whose argument is cast to ValidationError; only
        // name and family name are checked, and email and company are never validated.
        InfoValidator infoValidation = new InfoValidator(validationError -> handleValidation((ValidationError) validationError));
        infoValidation.validate(this.name, this.familyName);
    }

    public void loadUserData() {
        // The title is set first, so it shows even when there is no user and the screen closes
        // right away.
        view.setTitle();
        Building user = UserSession.getCurrentUser();
        if (user == null) {
            view.finishActivity();
            return;
        }

        // Both counts are keyed by the user's owner id and converted with PersianNumbers before
        // display.
        int tedadShakhsi  = ProjectRepository.countOwnedProjects(user.getOwnerId());
        view.setTedadProjectShakhsi(PersianNumbers.toPersianDigits(tedadShakhsi));

        int tedadEshteraki = ProjectRepository.countJoinedProjects(user.getOwnerId());
        view.setTedadProjectEshteraki(PersianNumbers.toPersianDigits(tedadEshteraki));

        // A null title or description becomes an empty string; the city is passed through
        // unchanged.
        view.setNaam(user.getTitle() != null ? user.getTitle() : "");
        view.setNaamKhanvadegi(user.getDescription() != null ? user.getDescription() : "");
        view.setNaamSherkat(user.getCity());

        view.setShomare(PersianNumbers.toPersianDigitsString(UserSession.describeUser(user)));
        // Any exception while reading or showing the address is printed, and the email field is
        // then set to an empty string.
        try {
            view.setEmail(user.getAddress());
        }
        catch (Exception e) {
            e.printStackTrace();
            view.setEmail("");
        }
    }
}
