/*
 * Holds the one record being added or edited and mediates between it and the add/edit view.
 * loadSaierMozo must run first. It resets the API client prototypes and looks the record up by
 * current project and id, or builds a new one with the project id, the DARAMADI rank and an empty
 * title. It then pushes the title, name and option state to the view. Name edits and option
 * selections write straight into that record. Saving validates it through a callback, and only a
 * SUCCESSFULL result sends it to the server as an update or a store, with the outcome reported
 * back through the view.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.saier_mozo_daryaft.add;

import app.data.BasePresenter;

import app.database.gen.MemberRecord;

import app.accounting.FlowDirection;

import app.evlavo.EvlavoNameValidator;

import app.data2.OtherIncomeHelper;
import app.data2.UserSession;

import ui.validation.ValidationError;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.SaierMozoDaryaftService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import java.util.List;

public class SaierMozoDaryaftAddPresenter extends BasePresenter {

    /**
     * Assigned by loadSaierMozo and non-null afterwards; the other public methods dereference it,
     * so they must not run before loading.
     */
    private MemberRecord saierMozo;
    SaierMozoDaryaftAddPresenter(AddSaierMozoDaryaftInterface.MainView view) {
        super(view);
    }
    /**
     * Any result other than SUCCESSFULL is shown as an error code and nothing is sent.
     */
    private void handleResultCode(ValidationError validationError){
        if (validationError== ValidationError.SUCCESSFULL){
           sendToServer();
        }else {
            ((AddSaierMozoDaryaftInterface.MainView)getView()).showErorrCode(validationError);
        }
    }
    private void sendToServer(){
        ((AddSaierMozoDaryaftInterface.MainView)getView()).showDialogSendToServer();
       SaierMozoDaryaftService sendService;
       // A record carrying a user id is sent as an UPDATE; one without it is sent as a STORE.
       if (saierMozo.getUserId()!=null){
           sendService=new SaierMozoDaryaftService(saierMozo, TypeActionServerEnum.UPDATE);
       }else {
           sendService=new SaierMozoDaryaftService(saierMozo, TypeActionServerEnum.STORE);
       }

       sendService.setOnMessageResultServer(new OnMessageResultServer() {
           @Override
           public void onFinish(String message, StateSendDataToServerEnum stateSendDataToServerEnum) {

               ((AddSaierMozoDaryaftInterface.MainView)getView()).dismissSendToServer();

               // The dialog is dismissed first in every case. FINAL_SUCCESS passes the id read
               // back from the service's record as the activity result, then closes. FINAL_ERROR
               // shows the message and leaves the screen open for another try. Any other state
               // only dismisses.
               if (stateSendDataToServerEnum==StateSendDataToServerEnum.FINAL_SUCCESS){
                   ((AddSaierMozoDaryaftInterface.MainView)getView()).showSuccessMessage(message);
                   ((AddSaierMozoDaryaftInterface.MainView)getView()).setResultServer(sendService.getSaireMozoDaryaft().getUserId());
                   ((AddSaierMozoDaryaftInterface.MainView)getView()).finishActivity();
               }else if (stateSendDataToServerEnum==StateSendDataToServerEnum.FINAL_ERROR){
                   ((AddSaierMozoDaryaftInterface.MainView)getView()).showErrorMessage(message);
               }

           }

           @Override
           public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {

               ((AddSaierMozoDaryaftInterface.MainView)getView()).dismissSendToServer();
               ((AddSaierMozoDaryaftInterface.MainView)getView()).showErorrCode(onErrorCodeEnum);

           }

           @Override
           public void onChangeStateSendData(List list) {

           }

           @Override
           public void onInvalidUser() {
               ((AddSaierMozoDaryaftInterface.MainView)getView()).onInvalidUser();
           }
       });

       // The listener is attached before sending starts, so every callback has a handler.
       sendService.startSending();
    }

    public void onNameChanged(String name){
        saierMozo.setTitle(name);
    }
    public void onDaramadiSelected(){
        // Stores the FlowDirection code as the record's rank, then styles DARAMADI active and
        // KAHANDE inactive.
        saierMozo.setRank(FlowDirection.DARAMADI.getCode());
        ((AddSaierMozoDaryaftInterface.MainView)getView()).setActiveDaramadi();
        ((AddSaierMozoDaryaftInterface.MainView)getView()).setInactiveKahandeh();
    }
    public void onKahandehSelected(){
        saierMozo.setRank(FlowDirection.KAHANDE.getCode());
        ((AddSaierMozoDaryaftInterface.MainView)getView()).setInactiveDaramadi();
        ((AddSaierMozoDaryaftInterface.MainView)getView()).setActiveKahandeh();
    }

    public void requestExitConfirmation(){
        ((AddSaierMozoDaryaftInterface.MainView)getView()).startConfirmBack();
    }

    public void onSaveClicked(){
        // The validator reports through this callback rather than a return value, and the result
        // is cast to ValidationError for handleResultCode.
        EvlavoNameValidator evlavoNameValidator=new EvlavoNameValidator(result -> {
            handleResultCode((ValidationError) result);
        });
        try {
            evlavoNameValidator.validateName(saierMozo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void exitScreen(){
        ((AddSaierMozoDaryaftInterface.MainView)getView()).finishActivity();
    }

    public void loadSaierMozo(long idSaier) {
        MyApplication.getApiClient().resetPrototypes();
      saierMozo=  OtherIncomeHelper.findByProjectAndServerId(UserSession.getProjectId(),idSaier);
      // Null means no stored record matched, so a fresh one is built. It gets the current project,
      // DARAMADI preselected and an empty title, which gives the view a non-null name to show.
      if (saierMozo==null){
          ((AddSaierMozoDaryaftInterface.MainView)getView()).setTitleAdd();
          saierMozo=new MemberRecord();
          saierMozo.setTeamId(UserSession.getProjectId());
          saierMozo.setRank(FlowDirection.DARAMADI.getCode());
          saierMozo.setTitle("");
      }else {
          ((AddSaierMozoDaryaftInterface.MainView)getView()).setTitleEdit();
      }
        ((AddSaierMozoDaryaftInterface.MainView)getView()).setNameSaierMozoDaryaft(saierMozo.getTitle());
        // Any rank other than the DARAMADI code shows KAHANDE as the active option.
        if (saierMozo.getRank()== FlowDirection.DARAMADI.getCode()){
            ((AddSaierMozoDaryaftInterface.MainView)getView()).setActiveDaramadi();
            ((AddSaierMozoDaryaftInterface.MainView)getView()).setInactiveKahandeh();
        }else {
            ((AddSaierMozoDaryaftInterface.MainView)getView()).setInactiveDaramadi();
            ((AddSaierMozoDaryaftInterface.MainView)getView()).setActiveKahandeh();
        }
    }
}
