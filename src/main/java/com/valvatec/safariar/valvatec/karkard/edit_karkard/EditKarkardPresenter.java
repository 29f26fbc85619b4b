/*
 * Holds the single LocationRecord being edited, lets the view change its dates, duration and
 * linked phase record, and sends it back to the server as an edit. init must run first: it loads
 * the record, derives its PeriodUnit from the rank level, finds the linked contact and phase, then
 * calls updateView. Every change edits the record in place and calls updateView again, which
 * redraws all fields for the current type. save checks MAHANE date ranges before sending.
 */
package com.valvatec.safariar.valvatec.karkard.edit_karkard;

import app.accounting.PeriodUnit;
import app.calendar2.PersianDateFormatter;
import app.data2.ContactRepository;
import app.data2.PhaseStore;
import app.data2.ProjectLogStore;
import app.data2.UserSession;
import app.database.gen.LocationRecord;
import app.database.gen.Property;
import app.database.gen.SessionInfo;
import app.util.KeyboardUtils;

import items.DateMode;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.KarkardService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import java.util.ArrayList;
import java.util.List;

public class EditKarkardPresenter {
    private LocationRecord karkard;
    private EditKarkardInterface.MainView view;
    private Property workInfo;
    private SessionInfo marahel;
    private String currentTime;
    /**
     * Which date the open calendar dialog edits; set by pickAzTarikh or pickTaTarikh and read in
     * onDateSelected.
     */
    private DateMode dateField;
    private long userId;
    private PeriodUnit karkardType;

    //=========================================================================================
    EditKarkardPresenter(EditKarkardInterface.MainView view){
        this.view = view;
    }
    //=========================================================================================
    public void init(long id){
        MyApplication.getApiClient().resetPrototypes();
        userId= UserSession.getProjectId();
        currentTime= KeyboardUtils.getCurrentTime();
        karkard=ProjectLogStore.findLogByProjectAndServerId(userId,id);
        karkardType=PeriodUnit.fromCode(karkard.getRankLevel());
        // The record's start-time and end-time fields hold the server ids of the contact and the
        // phase record.
        workInfo =ContactRepository.findContactByServerId(userId,karkard.getStartTime());
        marahel= PhaseStore.findPhaseByServerId(userId,karkard.getEndTime());
        updateView();
    }

    private void updateView() {
        view.setTitle(karkardType.getLabel(), ContactRepository.getFullName(workInfo));
        view.setTextAzTarikh(karkard.getShortName());
        // With no phase linked, the text is cleared and the clear button hidden.
        if (marahel==null){
            view.setTextMarahelSakht("");
            view.hideLayoutClearMarhale();
        }else {
            view.setTextMarahelSakht(marahel.getTitle());
            view.showLayoutClearMarhale();
        }
        // SAATI shows one date plus the duration from getUpdatedAt, and ROOZANE shows one date
        // only. Every other type shows from and to dates, with the end date from getLongName.
        if (karkardType==PeriodUnit.SAATI){
            view.setHeaderTarikh();
            view.hideLayoutTaTarikh();
            view.showModatZaman();
            view.setTextModatZaman(PersianDateFormatter.formatDuration(karkard.getUpdatedAt()));
        }else if (karkardType==PeriodUnit.ROOZANE) {
            view.setHeaderTarikh();
            view.hideLayoutTaTarikh();
            view.hideModatZaman();
        }else {
            view.setHeaderAzTarikh();
            view.showLayoutTaTarikh();
            view.hideModatZaman();
            view.setTextTaTarikh(karkard.getLongName());
        }
    }

    void clearMarahel() {
        marahel=null;
        // Unlinks by nulling the end-time field that holds the phase id.
        karkard.setEndTime(null);
        updateView();
    }
    void pickMarahel() {
        view.startMarahelSakht();
    }
    void pickTime() {
        view.startSelectTime(karkard.getUpdatedAt());
    }
    void pickAzTarikh() {
        dateField= DateMode.AZ;
        view.startDialogSelectTarikh(karkard.getShortName());
    }
    void pickTaTarikh() {
        dateField= DateMode.TA;
        view.startDialogSelectTarikh(karkard.getLongName());
    }

    void onDateSelected(String date) {
        // If neither pick method ran, dateField is null and nothing is written, though the view
        // still refreshes.
        if(dateField==DateMode.AZ){
            karkard.setShortName(date);
        }else if (dateField==DateMode.TA){
            karkard.setLongName(date);
        }
        updateView();
    }
    void onTimeSelected(long time) {
        karkard.setUpdatedAt(time);
        updateView();
    }
    void onMarahelSelected(long id) {
        marahel= PhaseStore.findPhaseByServerId(userId,id);
        // Stores the chosen id in the end-time field so the save carries the link.
        karkard.setEndTime(id);
        updateView();
    }
    //=========================================================================================
    public void save() {
        // For MAHANE the end (longName) must not sort before the start (shortName) by plain string
        // comparison.
        if(karkardType==PeriodUnit.MAHANE){
            if (karkard.getLongName().compareTo(karkard.getShortName())<0){
                view.showErrorTartibTarikh();
                return;
            }
        }
        // The first two "/" segments must then match, so Y/M/1 to Y/M/28 passes while a change in
        // either segment shows the one-month error. Other types skip both checks.
        if(karkardType==PeriodUnit.MAHANE){
            if ((karkard.getLongName().split("/")[0].compareTo(karkard.getShortName().split("/")[0])!=0)||
                    (karkard.getLongName().split("/")[1].compareTo(karkard.getShortName().split("/")[1])!=0)){
                view.showErrorTarikhInOneMonth();
                return;
            }
        }
        sendToServer();
    }
    //=========================================================================================
    private void sendToServer() {
        view.showDialogSendToServer();
        // The record goes in KarkardService's second list, and the other two lists are empty.
        List<LocationRecord> editSaved=new ArrayList<>();
        editSaved.add(karkard);

        SendDataHandeler sendDataHandeler=new KarkardService(new ArrayList<>(),editSaved,new ArrayList<>());
        sendDataHandeler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String s, StateSendDataToServerEnum stateSendDataToServer) {
                view.dismissSendToServer();
                // Success shows the server text, sets RESULT_OK and closes. FINAL_ERROR only shows
                // the text, and other states are ignored.
                if (stateSendDataToServer== StateSendDataToServerEnum.FINAL_SUCCESS){
                    view.showMessageSuccess(s);
                    view.setResultActivity();
                    view.finishActivity();
                }else if (stateSendDataToServer== StateSendDataToServerEnum.FINAL_ERROR){
                    view.showMessageError(s);
                }
            }
            @Override
            public void onChangeStateSendData(List list) {
            }
            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                // The error-code and invalid-user paths also dismiss the dialog before reporting.
                view.dismissSendToServer();
                view.showMessageErrorCode(onErrorCodeEnum);
            }

            @Override
            public void onInvalidUser() {
                view.dismissSendToServer();
                view.onInvalidUser();
            }
        });
        sendDataHandeler.startSending();
    }

}
