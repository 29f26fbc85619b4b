/*
 * Holds one contact's pay rates as three lists, one per PeriodUnit, loaded from PayRateStore. It
 * gives the adapters their counts, row types and row contents. Store, update and delete requests
 * are sent through NerkhDastmozdService with a loading dialog shown. On success, all three lists
 * are reloaded and the changed flag is set, and finishScreen later turns that flag into RESULT_OK.
 * selectedNerkh links a long click to the following edit or delete. itemView and headerView hold
 * whichever row callback an adapter registered most recently.
 */
package com.valvatec.safariar.valvatec.karkard.manage_nerkh;

import app.accounting.PeriodUnit;

import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;

import app.data2.ContactRepository;
import app.data2.PayRateStore;
import app.data2.UserSession;

import app.database.gen.Property;
import app.database.gen.QueryRecord;

import app.util.PersianNumbers;

import ledger.rows.RowType;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.NerkhDastmozdService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;

import java.util.List;

public class ManageNerkhPresenter {
    /**
     * This becomes true after any successful save or delete and stays true for the rest of the
     * screen's life.
     */
    private boolean changed;
    private ManageNerkhInterface.MainView view;
    /**
     * These are overwritten before every bind, so they are only valid right after an adapter's
     * setItemView or setHeaderView call.
     */
    private ManageNerkhInterface.ItemView itemView;
    private ManageNerkhInterface.HeaderView headerView;
    private Property contact;
    /**
     * Each list holds QueryRecord values in the order findRatesByType returns them. bindItem
     * derives each row's end date from the row before it, so it depends on that order.
     */
    private List hourlyItems, dailyItems, monthlyItems;
    /**
     * This is set by selectItem, and onEditClick and deleteSelected act on it. It is null until
     * the first long click.
     */
    private QueryRecord selectedNerkh;
    private long userId;


    ManageNerkhPresenter(ManageNerkhInterface.MainView view) {
        this.view = view;

    }

    void init(long idContact) {
        // The contact is looked up by the project id from the session together with the contact's
        // server id from the intent.
        userId = UserSession.getProjectId();
        contact = ContactRepository.findContactByServerId(userId, idContact);
        loadLists();

        view.setTitle(ContactRepository.getFullName(contact));
    }

    private void loadLists() {
        MyApplication.getApiClient().getDatabase();
        // The local contact id, not the server id, is used to look up the rates.
        hourlyItems = PayRateStore.findRatesByType(contact.getId(), PeriodUnit.SAATI);
        dailyItems = PayRateStore.findRatesByType(contact.getId(), PeriodUnit.ROOZANE);
        monthlyItems = PayRateStore.findRatesByType(contact.getId(), PeriodUnit.MAHANE);
        view.notifyAdapter();
    }

    void onAddClick() {
        // A null record with edit=false opens an empty dialog for a new rate.
        view.startAddNerkh(null, false);
    }

    void deleteSelected() {
        // The dialog is dismissed in onFinish, onFinishErrorCode and onInvalidUser. The
        // state-change callback does nothing.
        view.showDialogSendToServer();
        SendDataHandeler sendDataToServerHandler = new NerkhDastmozdService(selectedNerkh,
                TypeActionServerEnum.DELETE);
        sendDataToServerHandler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum finishState) {
                view.dismissSendToServerDialog();
                // For any finish state other than FINAL_ERROR or FINAL_SUCCESS, the dialog is
                // closed and nothing else changes.
                if (finishState == StateSendDataToServerEnum.FINAL_ERROR) {
                    view.showErrorMessage(message);
                } else if (finishState == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    view.showSuccessMessage(message);
                    changed = true;
                    loadLists();
                    view.notifyAdapter();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                view.dismissSendToServerDialog();
                view.showErrorCode(onErrorCodeEnum);
            }

            @Override
            public void onInvalidUser() {
                view.dismissSendToServerDialog();
                view.onInvalidUser();
            }

            @Override
            public void onChangeStateSendData(List listStatusSend) {

            }
        });
        sendDataToServerHandler.startSending();
    }

    void askDelete() {
        view.confirmDelete();
    }

    void onEditClick() {
        view.startAddNerkh(selectedNerkh, true);
    }

    public void finishScreen() {
        // RESULT_OK is set only if a save or delete succeeded while the screen was open.
        if (changed)
            view.setResultActivity();
        view.finishActivity();
    }

    // one extra row for the header when the list is not empty
    public int getCount(PeriodUnit viewType) {
        if (viewType == PeriodUnit.SAATI) {
            if (hourlyItems.size() > 0)
                return hourlyItems.size() + 1;
            return 0;
        } else if (viewType == PeriodUnit.ROOZANE) {
            if (dailyItems.size() > 0)
                return dailyItems.size() + 1;
            return 0;

        } else {
            if (monthlyItems.size() > 0)
                return monthlyItems.size() + 1;
            return 0;

        }
    }

    public int getItemViewType(int position) {
        // Position 0 is the header for every unit. Empty lists have a count of 0, so position 0
        // never asks for a missing record.
        if (position == 0)
            return RowType.HEADER.getCode();

        return RowType.ITEM.getCode();
    }

    void selectItem(int pos, PeriodUnit viewType) {
        if (viewType == PeriodUnit.SAATI) {
            // The position is reduced by one to skip the header, so position 1 selects the first
            // record.
            selectedNerkh = (QueryRecord) hourlyItems.get(pos - 1);
        } else if (viewType == PeriodUnit.ROOZANE) {
            selectedNerkh = (QueryRecord) dailyItems.get(pos - 1);
        } else {
            selectedNerkh = (QueryRecord) monthlyItems.get(pos - 1);
        }
        view.startMenuLongClick();
    }

    void setTitleFor(PeriodUnit viewType) {
        // This passes only the unit's label, and the adapter adds the shared title prefix.
        headerView.setTitle(viewType.getLabel());
    }

    // the end date of a row is one day before the start date of the row before it
    void bindItem(int position, PeriodUnit viewType) {
        String startDate, endDate;
        if (viewType == PeriodUnit.SAATI) {
            startDate = PersianNumbers.toPersianDigitsString(((QueryRecord) hourlyItems.get(position - 1)).getKind());
            if (position != 1) {
                endDate = PersianNumbers.toPersianDigitsString(
                        PersianDateFormatter.formatDate(
                                PersianDateFormatter.subtractDays(PersianCalendarUtils.parseDate(((QueryRecord) hourlyItems.get(position - 2))
                                        .getKind()), 1)));
            } else {
                endDate = ".....";
            }

            // The rate shown is getTimeout, formatted with digit separators.
            itemView.setNerkh(PersianNumbers.formatWithSeparators(((QueryRecord) hourlyItems.get(position - 1)).getTimeout()));
            // With 3 records, only position 3 hides the dash, which marks the last row.
            if (position == hourlyItems.size()) {
                itemView.hideDashView();

            } else {
                itemView.showDashView();
            }

        } else if (viewType == PeriodUnit.ROOZANE) {
            startDate = PersianNumbers.toPersianDigitsString(((QueryRecord) dailyItems.get(position - 1)).getKind());

            if (position != 1) {
                endDate = PersianNumbers.toPersianDigitsString(
                        PersianDateFormatter.formatDate(
                                PersianDateFormatter.subtractDays(PersianCalendarUtils.parseDate(((QueryRecord) dailyItems.get(position - 2))
                                        .getKind()), 1)));
            } else {
                endDate = ".....";
            }

            itemView.setNerkh(PersianNumbers.formatWithSeparators(((QueryRecord) dailyItems.get(position - 1)).getTimeout()));
            if (position == dailyItems.size()) {
                itemView.hideDashView();
            } else {
                itemView.showDashView();
            }

        } else {
            startDate = PersianNumbers.toPersianDigitsString(((QueryRecord) monthlyItems.get(position - 1)).getKind());
            if (position != 1) {
                endDate = PersianNumbers.toPersianDigitsString(
                        PersianDateFormatter.formatDate(
                                PersianDateFormatter.subtractDays(PersianCalendarUtils.parseDate(((QueryRecord) monthlyItems.get(position - 2))
                                        .getKind()), 1)));
            } else {
                endDate = ".....";
            }

            itemView.setNerkh(PersianNumbers.formatWithSeparators(((QueryRecord) monthlyItems.get(position - 1)).getTimeout()));
            if (position == monthlyItems.size()) {
                itemView.hideDashView();
            } else {
                itemView.showDashView();
            }
        }

        // startDate and endDate are set on every branch, so the date line is always written once
        // per bind.
        itemView.setTarikh(startDate, endDate);
    }

    void saveNerkh(QueryRecord nerkh) {
        view.showDialogSendToServer();
        // The record is attached to this screen's contact by its local id before it is sent.
        nerkh.setParentId(contact.getId());
        SendDataHandeler sendDataToServerHandler;
        // A record with no owner id is sent as STORE, and one that already has an owner id is sent
        // as UPDATE.
        if (nerkh.getOwnerId() == null)
            sendDataToServerHandler = new NerkhDastmozdService(nerkh,
                    TypeActionServerEnum.STORE);
        else
            sendDataToServerHandler = new NerkhDastmozdService(nerkh,
                    TypeActionServerEnum.UPDATE);
        sendDataToServerHandler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum finishState) {
                view.dismissSendToServerDialog();
                if (finishState == StateSendDataToServerEnum.FINAL_ERROR) {
                    view.showErrorMessage(message);
                } else if (finishState == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    view.showSuccessMessage(message);
                    changed = true;
                    loadLists();
                    view.notifyAdapter();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                view.dismissSendToServerDialog();
                view.showErrorCode(onErrorCodeEnum);
            }

            @Override
            public void onInvalidUser() {
                view.dismissSendToServerDialog();
                view.onInvalidUser();
            }

            @Override
            public void onChangeStateSendData(List listStatusSend) {

            }
        });
        sendDataToServerHandler.startSending();
    }

    void setHeaderView(ManageNerkhInterface.HeaderView headerView) {
        // The adapter calls this just before setTitleFor so the title goes to the holder being
        // bound.
        this.headerView = headerView;
    }

    void setItemView(ManageNerkhInterface.ItemView itemView) {
        // The adapter calls this just before bindItem, and the next bind replaces it.
        this.itemView = itemView;
    }

}
