/*
 * Drives a screen where the user sets a time value and an optional phase for each contact passed
 * to init, one entry per calendar day, and later submits the changes. Saved records of a month are
 * fetched once through ProjectLogStore into cachedDayItems. User changes are kept apart in three
 * pending lists (added, edited, deleted) until sendToServer posts them together. Selecting a day
 * rebuilds changes, one FormState row per contact, from those lists and the cache; calendar pages
 * read getDayStates for day markers, and the row list reads getChangeCount, getItemViewType and
 * bindItem. The picker flows need chooseTime or chooseStage first, since these store the row
 * position that onTimeSelected and setTimeOfSelected later read.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_saati;

import app.dates.CalendarDay;
import app.dates.CalendarMonth;
import app.dates.JalaliDate;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.karkard.karkard_saati.calender_fragment.CalendarPresenter;
import com.valvatec.safariar.valvatec.karkard.karkard_saati.calender_fragment.OutputSelectDayMonthInterface;
import com.valvatec.safariar.valvatec.model.server.upload.KarkardService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import app.data2.ContactRepository;
import app.data2.PhaseStore;
import app.data2.PremiumFlagRepository;
import app.data2.ProjectLogStore;
import app.data2.ProjectRepository;
import app.data2.UserSession;

import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;
import app.calendar2.PersianMonthCache;

import app.database.gen.LocationRecord;
import app.database.gen.Property;
import app.database.gen.SessionInfo;

import app.accounting.PeriodUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import priletor.FormAction;
import priletor.FormState;
import priletor.RowType;

import app.util.PersianNumbers;

public class KarkardSaatiPresenter {
    //<editor-fold desc="Var">
    private KarkardSaatiInterface.MainView mainView;
    /**
     * Row view used by bindItem. It must be set through setItemView before any row is bound, since
     * bindItem calls it directly.
     */
    private KarkardSaatiInterface.ItemView itemView;
    /**
     * Day picked in the calendar. Null means no day is selected, and getChangeCount then reports
     * zero rows.
     */
    private CalendarDay selectedDay;
    /**
     * Pager index of the shown month. init starts it at today's month, each arrow press moves it
     * by one, and it is passed to reloadFragment after every row change.
     */
    private int currentMonth;
    /**
     * Row position, with the header counted, stored by chooseTime and read by onTimeSelected when
     * the time picker returns.
     */
    private int timePosition;
    /**
     * Row position stored by chooseStage and read by setTimeOfSelected when the phase picker
     * returns.
     */
    private int stagePosition;
    //formatted date of the day selected by user
    private String selectedDate;
    //all property(s) which should input time for them(s)
    private List<Property> originalItems = new ArrayList<>();
    //changes which are not yet sent to server
    private List<LocationRecord> addedItems = new ArrayList<>();
    /**
     * Edited and deleted records are matched by getRegionId. Added records are built by addNewItem
     * without a region id, so they are matched by date and contact id instead.
     */
    private List<LocationRecord> editedItems = new ArrayList<>();
    private List<LocationRecord> deletedItems = new ArrayList<>();
    //cache of saved records of each month
    private Map<String, List<LocationRecord>> cachedDayItems = new HashMap<>();
    //rows shown to user for the selected day
    private List<FormState> changes = new ArrayList<>();
    /**
     * Loaded by loadSettings. When true, confirmSubmit skips the quota check and the banner is
     * hidden.
     */
    private boolean premium;
    /**
     * Remaining allowance read from PremiumFlagRepository; updateBanner clamps negative values to
     * zero for display.
     */
    private int remainKarkard;
    /**
     * Months keyed by month key, taken from PersianMonthCache; its size is the pager page count.
     */
    private Map<Integer, CalendarMonth> monthsById;
    /**
     * Maps a pager position to a month key, which getMonthDays uses to reach monthsById.
     */
    private Map<Integer, Integer> monthKeys;


//</editor-fold>

    KarkardSaatiPresenter(KarkardSaatiInterface.MainView mainView) {
        this.mainView = mainView;
    }
    //<editor-fold desc="Method Helper">
    private String dayKey(JalaliDate day) {
        // Builds the cache key as the year followed by the unpadded month, so year Y with month 5
        // gives Y then "5", and month 11 gives Y then "11". Every day of a month maps to the same
        // key.
        return day.getYear() + String.valueOf(day.getMonth());
    }

    /**
     * Refreshes premium state and remaining allowance for the current user and project. It is
     * called at init and after a successful send, each time followed by updateBanner.
     */
    private void loadSettings() {
        premium = ProjectRepository.isPremiumMembership(UserSession.getUserId(), UserSession.getProjectId());
        remainKarkard = PremiumFlagRepository.getFlagValue(UserSession.getUserId(), UserSession.getProjectId());
    }

    /**
     * Rebuilds changes with exactly one row per contact in originalItems, in the same order, so
     * row position p (header at 0) maps to originalItems index p - 1. Each contact takes the first
     * match among added, edited, deleted and saved records for selectedDate; with no match it gets
     * an empty NO_THINGS row.
     */
    private void updateSelectedDay(CalendarDay day) {
        selectedDay = day;
        selectedDate = PersianDateFormatter.formatDate(selectedDay.getDate());
        changes.clear();
        for (Property property : originalItems) {
            if (!applyAddedItem(property))
                if (!applyEditedItem(property))
                    if (!applyDeletedItem(property))
                        if (!applySavedItem(property))
                            addUnchangedItem(property);
        }
        //update ui base on change of each item
        mainView.notifyChangeDataDetail();
    }

    //there are 4 case for display item in ruler day
    //1.added
    //2.edited
    //3.delete
    //4.saved
    //add each saved item from cached into changes
    private boolean applySavedItem(Property userFriendly) {
        // Reads the cache for the selected day's month. If getDayStates has not loaded that month
        // yet, the lookup is null and the contact shows no saved record. A record matches when
        // getShortName equals the formatted date and getStartTime equals the contact id.
        List<LocationRecord> saveWorkToday = cachedDayItems.get(this.dayKey(selectedDay.getDate()));
        if (saveWorkToday != null)
            for (LocationRecord save : saveWorkToday) {
                if (!save.getShortName().equals(selectedDate))
                    continue;
                if (!save.getStartTime().equals(userFriendly.getId())) continue;
                // The row gets a new LocationRecord built from the cached fields, so later setters
                // in deleteSaved or editSavedDuration change this record and not the one in the
                // cache.
                LocationRecord newForm = new LocationRecord(save.getRegionId(), save.getDistrictId(), save.getCityId(), save.getStartTime(), save.getEndTime(), save.getRankLevel(), save.getUpdatedAt(), save.getShortName(), save.getLongName(), save.getIconPath());
                FormState form = new FormState();
                form.setCustomer(userFriendly);
                form.setAction(FormAction.SAVE);
                form.setInvoice(newForm);
                // getEndTime holds the phase server id. Null means no phase; any other value is
                // resolved to a SessionInfo for display.
                if (save.getEndTime() == null)
                    form.setPayment(null);
                else {
                    SessionInfo phase = PhaseStore.findPhaseByServerId(UserSession.getProjectId(), save.getEndTime());
                    form.setPayment(phase);
                }
                changes.add(form);
                return true;
            }
        return false;
    }

    /**
     * True if the month cache under dateKey holds any record whose formatted date equals
     * visibleDate; getDayStates uses it for the saved marker.
     */
    private boolean hasSavedForDate(String dateKey, String visibleDate) {
        List<LocationRecord> saved = cachedDayItems.get(dateKey);
        if (saved != null) {
            for (LocationRecord e : saved) {
                if (e.getShortName().equals(visibleDate)) {
                    return true;
                }
            }
        }
        return false;
    }

    //add each add data item selected from user, which not yet inserted to server into changes
    private boolean applyAddedItem(Property userFriendly) {

        // Only the first added record for this date and contact is shown, because the return stops
        // the scan.
        for (LocationRecord add : addedItems) {
            if (!add.getShortName().equals(selectedDate))
                continue;

            if (!add.getStartTime().equals(userFriendly.getId())) continue;

            FormState form = new FormState();
            form.setCustomer(userFriendly);
            form.setAction(FormAction.ADD);
            form.setInvoice(add);
            if (add.getEndTime() == null)
                form.setPayment(null);
            else {
                SessionInfo phase = PhaseStore.findPhaseByServerId(UserSession.getProjectId(), add.getEndTime());
                form.setPayment(phase);
            }
            changes.add(form);
            return true;
        }
        return false;
    }

    /**
     * True if any pending addition exists for the date, whatever its contact.
     */
    private boolean hasAddedForDate(String visibleDate) {
        for (LocationRecord a : addedItems) {
            if (a.getShortName().equals(visibleDate))
                return true;
        }
        return false;
    }

    //add each delete data item from cached into changes
    private boolean applyDeletedItem(Property userFriendly) {

        // Deleted rows get a null phase without a lookup, because deleteSaved and deleteEdited
        // clear getEndTime before queuing a record.
        for (LocationRecord delete : deletedItems) {
            if (!delete.getShortName().equals(selectedDate))
                continue;

            if (!delete.getStartTime().equals(userFriendly.getId())) continue;

            FormState form = new FormState();
            form.setCustomer(userFriendly);
            form.setAction(FormAction.DELETE);
            form.setInvoice(delete);
            form.setPayment(null);
            changes.add(form);
            return true;
        }
        return false;
    }

    private boolean hasDeletedForDate(String visibleDate) {

        for (LocationRecord delete : deletedItems) {
            if (delete.getShortName().equals(visibleDate))
                return true;
        }
        return false;
    }

    //add each edited data item from cached into changes
    private boolean applyEditedItem(Property userFriendly) {


        // Checked before deleted and saved records, so a contact whose saved record was edited
        // shows the pending edit rather than the cached value.
        for (LocationRecord edit : editedItems) {
            if (!edit.getShortName().equals(selectedDate))
                continue;


            if (!edit.getStartTime().equals(userFriendly.getId())) continue;

            FormState form = new FormState();
            form.setCustomer(userFriendly);
            form.setAction(FormAction.EDIT);
            form.setInvoice(edit);
            if (edit.getEndTime() == null)
                form.setPayment(null);
            else {
                SessionInfo phase = PhaseStore.findPhaseByServerId(UserSession.getProjectId(), edit.getEndTime());
                form.setPayment(phase);
            }
            changes.add(form);
            return true;
        }
        return false;
    }

    private boolean hasEditedForDate(String visibleDate) {
        for (LocationRecord e : editedItems) {
            if (e.getShortName().equals(visibleDate)) {
                return true;
            }
        }
        return false;
    }

    //display none change of each item
    private void addUnchangedItem(Property userFriendly) {
        // Row for a contact with no record on the selected day. Invoice and payment stay null, so
        // bindItem and chooseTime never read a time from it.
        FormState form = new FormState();
        form.setCustomer(userFriendly);
        form.setAction(FormAction.NO_THINGS);
        form.setInvoice(null);
        form.setPayment(null);
        changes.add(form);
    }

    /**
     * Posts the three pending lists in one KarkardService call while a progress dialog is shown.
     * Every callback except onChangeStateSendData dismisses that dialog.
     */
    private void sendToServer() {
        mainView.showDialogSendToServer();
        SendDataHandeler handeler = new KarkardService(addedItems, editedItems, deletedItems);
        handeler.setOnMessageResultServer(new OnMessageResultServer() {

            @Override
            public void onFinish(String message, StateSendDataToServerEnum stateSend) {
                mainView.dismissDialogSendToServer();

                // On FINAL_ERROR the pending lists are left as they were; any state other than the
                // two final ones only closes the dialog.
                if (stateSend == StateSendDataToServerEnum.FINAL_ERROR) {
                    mainView.showMessageError(message);
                } else if (stateSend == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    mainView.showMessageSuccess(message);
                    // After a success, settings are reloaded so the banner shows the allowance
                    // left after the send. The pending lists and the month cache are then emptied
                    // and the selection cleared, so the restarted pager fetches saved records from
                    // ProjectLogStore again.
                    loadSettings();
                    updateBanner();
                    addedItems.clear();
                    editedItems.clear();
                    deletedItems.clear();
                    cachedDayItems.clear();
                    selectedDay = null;
                    selectedDate = null;
                    mainView.notifyChangeDataDetail();
                    mainView.restartViewPager();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum code) {
                mainView.dismissDialogSendToServer();
                mainView.showMessageErrorCode(code);
            }

            @Override
            public void onInvalidUser() {
                mainView.dismissDialogSendToServer();
                mainView.onInvalidUser();
            }

            @Override
            public void onChangeStateSendData(List sendingParts) {
            }
        });

        handeler.startSending();
    }

    /**
     * Non-premium users see the banner and the remaining allowance in Persian digits, clamped at
     * zero, so -3 is shown as 0.
     */
    private void updateBanner() {
        if (premium) {
            mainView.hideBannerPremium();
        } else {
            mainView.showBannerPremium();
            mainView.setTedadRemainKarkard(PersianNumbers.toPersianDigits(Math.max(remainKarkard, 0)));
        }
    }
//</editor-fold>

    //<editor-fold desc="Method Opration">


    /*
    operation done after choosing time of the item at timePosition
    time -> selected time, 0 clears it
     */
    void onTimeSelected(long time) {

        // Applies the picked time to the row chosen by chooseTime. A time of 0 means cleared: an
        // empty or deleted row is left alone, a saved or edited row is queued for deletion, and an
        // addition is dropped. A nonzero time creates an addition, restores a deleted row as an
        // edit, or updates the row's time.
        FormState current = changes.get(timePosition - 1);
        switch (current.getAction()) {
            case NO_THINGS:
                if (time != 0L)
                    addNewItem(timePosition, time);
                break;
            case SAVE:
                if (time == 0L)
                    deleteSaved(timePosition);
                else
                    editSavedDuration(timePosition, time);
                break;
            case EDIT:
                if (time == 0L)
                    deleteEdited(timePosition);
                else
                    updateEditedDuration(timePosition, time);
                break;
            case ADD:
                if (time == 0L)
                    removeAdded(timePosition);
                else
                    updateAddedDuration(timePosition, time);
                break;
            case DELETE:
                if (time != 0L)
                    restoreDeleted(timePosition, time);
                break;
        }
    }

    //row 0 of the list is the header
    private int toListIndex(int pos) {
        // Row positions count the header at 0, so position 3 is changes index 2.
        return pos - 1;
    }

    //when user delete time of a saved record, it goes into the deleted list without time and phase
    private void deleteSaved(int pos) {

        // Queues a saved record for deletion with time 0 and no phase, turns the row to DELETE,
        // then refreshes the row and the current month page.
        LocationRecord db = changes.get(toListIndex(pos)).getInvoice();
        db.setUpdatedAt(0L);
        db.setEndTime(null);
        deletedItems.add(db);
        changes.get(toListIndex(pos)).setAction(FormAction.DELETE);
        changes.get(toListIndex(pos)).setPayment(null);
        changes.get(toListIndex(pos)).setInvoice(db);
        mainView.notifyChangeDataDetail(pos);
        mainView.reloadFragment(currentMonth);
    }

    //when user update time of a saved record, it goes into the edited list
    private void editSavedDuration(int pos, long time) {

        // The record moves to editedItems with the new time and keeps its region id, which later
        // edits, deletes and restores use to find it.
        LocationRecord db = changes.get(toListIndex(pos)).getInvoice();
        db.setUpdatedAt(time);
        editedItems.add(db);
        changes.get(toListIndex(pos)).setAction(FormAction.EDIT);
        changes.get(toListIndex(pos)).setInvoice(db);
        mainView.notifyChangeDataDetail(pos);
        mainView.reloadFragment(currentMonth);
    }

    //for item which are add now, and not inserted into database
    private void removeAdded(int pos) {
        LocationRecord item = changes.get(toListIndex(pos)).getInvoice();
        for (LocationRecord save : addedItems) {
            if (save.getShortName().equals(item.getShortName()) &&
                    save.getStartTime().equals(item.getStartTime())) {
                // Removes the first addition with the same date and contact and breaks at once,
                // since going on with a for-each after removing from the list would throw
                // ConcurrentModificationException. The row then returns to NO_THINGS.
                addedItems.remove(save);
                break;
            }
        }
        changes.get(toListIndex(pos)).setAction(FormAction.NO_THINGS);
        changes.get(toListIndex(pos)).setInvoice(null);
        changes.get(toListIndex(pos)).setPayment(null);
        mainView.notifyChangeDataDetail(pos);
        mainView.reloadFragment(currentMonth);
    }

    /**
     * a deleted item gets a time again
     * 1.remove item from delete array
     * 2.update time of item and add it into edit array
     * 3.set state of item to EDIT
     *
     * @param pos  position of holding data, which set time on that
     * @param time selected time
     */
    private void restoreDeleted(int pos, long time) {

        LocationRecord db = changes.get(toListIndex(pos)).getInvoice();

        // Drops the pending deletion with the same region id, then queues the same record object
        // as an edit with the new time. Its phase stays cleared, as deleteSaved or deleteEdited
        // left it.
        for (LocationRecord item : deletedItems) {
            if (item.getRegionId().equals(db.getRegionId())) {
                deletedItems.remove(item);
                break;
            }
        }
        db.setUpdatedAt(time);
        editedItems.add(changes.get(toListIndex(pos)).getInvoice());
        changes.get(toListIndex(pos)).setAction(FormAction.EDIT);
        changes.get(toListIndex(pos)).setInvoice(db);
        mainView.notifyChangeDataDetail(pos);
        mainView.reloadFragment(currentMonth);
    }

    //when user delete time of an edited record, it moves from the edited list into the deleted list
    private void deleteEdited(int pos) {

        // Moves an edited record from editedItems to deletedItems by region id, clearing its time
        // and phase on the way.
        LocationRecord db = changes.get(toListIndex(pos)).getInvoice();
        for (LocationRecord item : editedItems) {
            if (item.getRegionId().equals(db.getRegionId())) {
                editedItems.remove(item);
                break;
            }
        }
        db.setUpdatedAt(0L);
        db.setEndTime(null);
        deletedItems.add(db);
        changes.get(toListIndex(pos)).setAction(FormAction.DELETE);
        changes.get(toListIndex(pos)).setPayment(null);
        changes.get(toListIndex(pos)).setInvoice(db);
        mainView.notifyChangeDataDetail(pos);
        mainView.reloadFragment(currentMonth);
    }

    //when user update time of record, only update time updated
    private void updateEditedDuration(int pos, long time) {
        // The new time is written inside the loop, so it is set only when editedItems holds an
        // entry with this region id. That entry is replaced by the row's record, which moves it to
        // the end of the list.
        LocationRecord db = changes.get(toListIndex(pos)).getInvoice();
        for (LocationRecord item : editedItems) {
            if (item.getRegionId().equals(db.getRegionId())) {
                db.setUpdatedAt(time);
                editedItems.remove(item);
                editedItems.add(db);
                break;
            }
        }

        changes.get(toListIndex(pos)).setInvoice(db);
        mainView.notifyChangeDataDetail(pos);
        mainView.reloadFragment(currentMonth);
    }

    //new send data into array
    private void addNewItem(int pos, long time) {

        // Builds a new pending record for the selected date: contact id in getStartTime, project
        // id in getDistrictId, the SAATI period code in getRankLevel and the time in getUpdatedAt.
        // It has no phase and no region id.
        LocationRecord record = new LocationRecord();
        record.setUpdatedAt(time);
        record.setEndTime(null);
        record.setStartTime(changes.get(toListIndex(pos)).getCustomer().getId());
        record.setDistrictId(UserSession.getProjectId());
        record.setShortName(selectedDate);
        record.setRankLevel(PeriodUnit.SAATI.getCode());
        addedItems.add(record);
        changes.get(toListIndex(pos)).setAction(FormAction.ADD);
        changes.get(toListIndex(pos)).setInvoice(record);
        changes.get(toListIndex(pos)).setPayment(null);
        mainView.notifyChangeDataDetail(pos);
        mainView.reloadFragment(currentMonth);
    }

    //when user update time of record, only update time updated
    private void updateAddedDuration(int pos, long time) {

        // Matched by date and contact, as in removeAdded. As in updateEditedDuration, the time is
        // written only when a match exists.
        LocationRecord db = changes.get(toListIndex(pos)).getInvoice();
        for (LocationRecord save : addedItems) {
            if (save.getShortName().equals(db.getShortName()) &&
                    save.getStartTime().equals(db.getStartTime())) {
                db.setUpdatedAt(time);
                addedItems.remove(save);
                addedItems.add(db);
                break;
            }
        }
        changes.get(toListIndex(pos)).setInvoice(db);
        mainView.notifyChangeDataDetail(pos);
        mainView.reloadFragment(currentMonth);
    }

    /**
     * list item invoice with action added
     *
     * @param pos   -> position of each items
     * @param phase -> phase which should be assigned, or null
     */
    private void setTimeForAdd(int pos, SessionInfo phase) {
        // Stores the phase's getStartTime in the record's getEndTime, the field the row builders
        // resolve back through findPhaseByServerId; a null phase clears it. The matching pending
        // addition is then replaced by this record.
        LocationRecord location = changes.get(toListIndex(pos)).getInvoice();

        if (phase == null)
            location.setEndTime(null);
        else
            location.setEndTime(phase.getStartTime());

        for (LocationRecord save : addedItems) {
            if (save.getStartTime().equals(location.getStartTime()) &&
                    save.getShortName().equals(location.getShortName())) {
                addedItems.remove(save);
                addedItems.add(location);
                break;
            }
        }
        changes.get(toListIndex(pos)).setPayment(phase);
        changes.get(toListIndex(pos)).setInvoice(location);
        mainView.notifyChangeDataDetail(pos);
        mainView.reloadFragment(currentMonth);
    }

    /***
     * @param pos -> position of each items
     * @param phase -> phase which should be assigned, or null
     */
    private void setTimeForEdit(int pos, SessionInfo phase) {
        // Works like setTimeForAdd for a row that is already an edit, with the pending edit found
        // by region id.
        LocationRecord location = changes.get(pos -1).getInvoice();

        if (phase == null)
            location.setEndTime(null);

        else
            location.setEndTime(phase.getStartTime());

        for (LocationRecord save : editedItems) {
            if (save.getRegionId().equals(location.getRegionId())) {
                editedItems.remove(save);
                editedItems.add(location);
                break;
            }
        }
        changes.get(toListIndex(pos)).setPayment(phase);
        changes.get(toListIndex(pos)).setInvoice(location);
        mainView.notifyChangeDataDetail(pos);
        mainView.reloadFragment(currentMonth);
    }

    /**
     * item change from SAVE to EDIT action
     *
     * @param pos   -> position of each items
     * @param phase -> phase which should be assigned, or null
     */
    private void setTimeForSave(int pos, SessionInfo phase) {
        // A saved row given a phase, or cleared of one, becomes an edit. Its record joins
        // editedItems directly, because a row still marked SAVE is in no pending list.
        LocationRecord location = changes.get(pos -1).getInvoice();

        if (phase == null)
            location.setEndTime(null);
        else
            location.setEndTime(phase.getStartTime());

        editedItems.add(location);
        changes.get(toListIndex(pos)).setAction(FormAction.EDIT);
        changes.get(toListIndex(pos)).setPayment(phase);
        changes.get(toListIndex(pos)).setInvoice(location);
        mainView.notifyChangeDataDetail(pos);
        mainView.reloadFragment(currentMonth);
    }

    /***
     * picker dialog call with timings
     */
    void chooseTime(int pos) {
        // Stores the row for onTimeSelected and opens the picker at the row's current time. Empty
        // and deleted rows start at 0 and their invoice is not read, since an empty row has none.
        this.timePosition = pos;
        FormState form = changes.get(toListIndex(pos));
        //if action is delete or NO_THINGS, real time 0L
        long time = 0L;
        if (form.getAction() != FormAction.DELETE && form.getAction() != FormAction.NO_THINGS) {
            time = form.getInvoice().getUpdatedAt();
        }
        mainView.startSelectTime(time);
    }

    /**
     * select default phase for selected item from dialog
     *
     * @param pos position of each items
     */
    void chooseStage(int pos) {

        // Stores the row for setTimeOfSelected. A phase can only be set on a row that has a time,
        // so empty and deleted rows get a message instead of the picker.
        stagePosition = pos;
        FormState change = changes.get(toListIndex(pos));
        switch (change.getAction()) {
            case NO_THINGS:
                mainView.showMessageNotSelectMarhaleBeforTime();
                break;
            case ADD:
                mainView.startSelectMarhaleSakht();
                break;
            case DELETE:
                mainView.showMessageNotSelectMarhaleBeforTime();
                break;
            case EDIT:
                mainView.startSelectMarhaleSakht();
                break;
            case SAVE:
                mainView.startSelectMarhaleSakht();
                break;
        }
    }

    /**
     * Takes a row back to having no time: a saved or edited record is queued for deletion and an
     * addition is dropped. Empty and deleted rows stay as they are.
     */
    void undoChange(int pos) {
        FormState change = changes.get(pos - 1);

        switch (change.getAction()) {
            case NO_THINGS:
                break;
            case SAVE:
                deleteSaved(pos);
                break;
            case EDIT:
                deleteEdited(pos);
                break;
            case DELETE:
                break;
            case ADD:
                removeAdded(pos);
                break;
        }
    }

    /**
     * Passes a null phase, so only the row's phase is removed and its time is kept. A saved row
     * still becomes an edit through setTimeForSave.
     */
    void clearTime(int pos) {
        FormState change = changes.get(pos - 1);

        switch (change.getAction()) {
            case NO_THINGS:
                break;
            case SAVE:
                setTimeForSave(pos,null);
                break;
            case EDIT:
                setTimeForEdit(pos,null);
                break;
            case DELETE:
                break;
            case ADD:
                setTimeForAdd(pos,null);
                break;
        }
    }

    /**
     * Refuses when nothing is pending. For non-premium users each deletion frees one unit, so
     * additions may not exceed remainKarkard plus deletions: with 2 remaining and 1 deletion, 3
     * additions pass and 4 are refused.
     */
    public void confirmSubmit() {
        //if user doesn't selected any item, return
        if (addedItems.size() == 0 && editedItems.size() == 0 && deletedItems.size() == 0) {
            mainView.showMesaageNotChangeFound();
            return;
        }
        //added items should not be more than remaining plus deleted items
        if (!premium && addedItems.size() > 0 && (remainKarkard + deletedItems.size() < addedItems.size())) {
            mainView.showMessageRemainFinish();
            return;
        }
        //send all array to server
        sendToServer();
    }

    //</editor-fold>

    //<editor-fold desc="Method Fragment">

    /**
     * show each day marker dot
     * check items in above order: 1.added 2.deleted 3.edited 4.saved
     *
     * @param dayHide day which should be verified for display which marker
     * @return map of each date(key) with state item(value)
     */
    public Map<String, FormAction> getDayStates(JalaliDate dayHide) {
        // Returns markers for the days from dayHide to the end of its month, keyed by formatted
        // date. The month's saved records are fetched once, from dayHide's date to the last day,
        // and kept under its dayKey until a successful send clears the cache.
        int lastDay = PersianCalendarUtils.daysInMonthOfYear(dayHide.getMonth(), dayHide.getYear());

        if (cachedDayItems.get(this.dayKey(dayHide)) == null) {
            String firstDate = PersianDateFormatter.formatDate(dayHide);
            JalaliDate lastDateJalali = new JalaliDate(dayHide.getYear(), dayHide.getMonth(), lastDay);
            String lastDate = PersianDateFormatter.formatDate(lastDateJalali);
            MyApplication.getApiClient().resetPrototypes();
            List<LocationRecord> logs = ProjectLogStore.findLogsForContacts(UserSession.getProjectId(), originalItems, firstDate, lastDate, PeriodUnit.SAATI);
            cachedDayItems.put(this.dayKey(dayHide), logs);
        }

        // For each day the first match wins, in the order added, deleted, edited, saved; the
        // pending checks look at all contacts at once. Rows in updateSelectedDay use a different
        // order, with edited before deleted.
        Map<String, FormAction> states = new HashMap<>();
        for (int day = dayHide.getDay(); day <= lastDay; day++) {
            JalaliDate date = new JalaliDate(dayHide.getYear(), dayHide.getMonth(), day);
            String key = PersianDateFormatter.formatDate(date);
            if (hasAddedForDate(key)) {
                states.put(key, FormAction.ADD);
                continue;
            }
            if (hasDeletedForDate(key)) {
                states.put(key, FormAction.DELETE);
                continue;
            }
            if (hasEditedForDate(key)) {
                states.put(key, FormAction.EDIT);
                continue;
            }
            if (hasSavedForDate(this.dayKey(date), key)) {
                states.put(key, FormAction.SAVE);
                continue;
            }
            states.put(key, FormAction.NO_THINGS);
        }
        return states;
    }

    /**
     * number of months in the calendar pager
     */
    int getPageCount() {
        // Requires init, which loads monthsById.
        return monthsById.size();
    }

    /***
     * days of the month shown at the given pager position
     */
    public List getMonthDays(int position) {
        // The pager position goes through monthKeys to a month key and then to the month;
        // requireNonNull throws NullPointerException when the position has no month.
        CalendarMonth month = monthsById.get(monthKeys.get(position));
        Objects.requireNonNull(month);
        return month.getDays();
    }

    /***
     * @return date of the selected day, or null if no day is selected
     */
    public JalaliDate getSelectedDay() {
        return selectedDay == null ? null : selectedDay.getDate();
    }

    int getCurrentMonth() {
        return currentMonth;
    }

    /**
     * @return row number of recycler view in each day, header included
     */
    public int getChangeCount() {
        // One row more than changes, for the header at position 0. It is zero when no day is
        // selected, which hides the list even though changes is not cleared.
        return selectedDay == null ? 0 : changes.size() + 1;
    }

    /**
     * @return row format which should be displayed
     */
    public int getItemViewType(int position) {
        //position 0 is the header
        if (position == 0)
            return RowType.HEADER.getCode();
        else
            return RowType.ITEM.getCode();
    }

    /**
     * changes keeps its rows, but getChangeCount returns 0 once selectedDay is null.
     */
    void clearSelection() {
        selectedDay = null;
        selectedDate = null;
        mainView.notifyChangeDataDetail();
    }

    /**
     * Any pending addition, edit or deletion asks for confirmation before leaving; with none, the
     * activity finishes.
     */
    void onBackPressed() {
        if (addedItems.size() + editedItems.size() + deletedItems.size() > 0)
            mainView.showCancelDialog();
        else
            mainView.finishActivity();
    }
//</editor-fold>

    //<editor-fold desc="Method Fragment">

    /**
     * hold item view for display each property(s) which items are selected
     */
    public void setItemView(KarkardSaatiInterface.ItemView itemView) {
        this.itemView = itemView;
    }

    /***
     * @param time server id of the selected phase
     * set phase of the item at stagePosition
     */
    public void setTimeOfSelected(long time) {

        // Applies the phase picked after chooseStage; time is looked up with findPhaseByServerId
        // for the current project. Empty and deleted rows are left alone.
        FormState current = changes.get(toListIndex(stagePosition));
        SessionInfo phase = PhaseStore.findPhaseByServerId(UserSession.getProjectId(), time);
        switch (current.getAction()) {
            case EDIT:
                setTimeForEdit(stagePosition, phase);
                break;
            case SAVE:
                setTimeForSave(stagePosition, phase);
                break;
            case ADD:
                setTimeForAdd(stagePosition, phase);
                break;
            default:
                break;
        }
    }

    /**
     * @param pos  position of each items
     *             find view display form property(s) from each line
     */
    public void bindItem(int pos) {

        // pos counts the header, as in every row method here. The phase label and its clear
        // control follow getPayment; the color, the time and the time clear control follow the
        // action, with empty and deleted rows showing time 0.
        FormState item = changes.get(toListIndex(pos));

        itemView.setNameMokhatab(ContactRepository.getFullName(item.getCustomer()));
        //bind name stage of each item
        if (item.getPayment() == null) {
            itemView.setNaamMarhaleSakht("");
            itemView.invisibleClearMarhaleSakht();
        } else {
            itemView.setNaamMarhaleSakht(item.getPayment().getTitle());
            itemView.visibleClearMarhaleSakht();
        }

        switch (item.getAction()) {


            case ADD:
                itemView.showStateBlue();
                itemView.setTime(item.getInvoice().getUpdatedAt());
                itemView.visibleClearTime();
                break;
            case DELETE:
                itemView.showStateRed();
                itemView.setTime(0L);
                itemView.invisibleClearTime();
                break;
            case EDIT:
                itemView.showStateBlue();
                itemView.setTime(item.getInvoice().getUpdatedAt());
                itemView.visibleClearTime();
                break;
            case NO_THINGS:
                itemView.invisibleState();
                itemView.setTime(0L);
                itemView.invisibleClearTime();
                break;
            case SAVE:
                itemView.showStateGreen();
                itemView.setTime(item.getInvoice().getUpdatedAt());
                itemView.visibleClearTime();
                break;
        }
    }

    void showPremium() {
        mainView.startDialogPremium();
    }

    /**
     * load items and months, and set listener of the calendar which changes month with click on
     * right or left arrow and selects a day
     */
    public void init(long[] serverIds) {
        // Runs settings and banner first, then loads the contacts for each server id, then the
        // month cache that getPageCount and getMonthDays need, and sets the calendar listener
        // last.
        MyApplication.getApiClient().resetPrototypes();
        mainView.setTitle();
        loadSettings();
        updateBanner();

        // Contacts are kept in serverIds order, which fixes the row order for every selected day.
        for (long serverId : serverIds) {
            Property item = ContactRepository.findContactByServerId(UserSession.getProjectId(), serverId);
            originalItems.add(item);
        }

        JalaliDate insertKarkard = PersianCalendarUtils.today();
        monthsById = PersianMonthCache.getMonthCache();
        monthKeys = PersianMonthCache.getMonthKeys();
        // Today's month is where the pager starts; requireNonNull stops init if the month cache
        // has no entry for today's month key.
        CalendarMonth todayMonth = monthsById.get(insertKarkard.getMonthKey());
        Objects.requireNonNull(todayMonth);
        currentMonth = todayMonth.getIndex();

        // The listener is set through a static method on CalendarPresenter, so calendar pages
        // report arrow presses and day picks back here. Each arrow moves currentMonth by one, and
        // the pager follows.
        CalendarPresenter.setListener(new OutputSelectDayMonthInterface() {
            @Override
            public void decreasemonth() {
                currentMonth--;
                mainView.setCurrentItemViewPager(currentMonth);
            }

            @Override
            public void increaseMonth() {
                currentMonth++;
                mainView.setCurrentItemViewPager(currentMonth);
            }

            @Override
            public void onSelectDay(CalendarDay calendarDay) {
                updateSelectedDay(calendarDay);
            }
        });
    }
    //</editor-fold>
}
