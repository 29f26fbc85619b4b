/*
 * Holds the edit state behind a monthly screen that lists contacts and lets the user add, edit or
 * delete one monthly record per contact in a chosen month, then sends all pending changes to a
 * server. init loads the contacts and the month cache, and registers a listener on MonthPresenter;
 * picking a month rebuilds changes with one ChangeItem per contact. The view reads rows through
 * getItemCount and bindItemView, with adapter position 0 as a header. Click handlers store a
 * pending row position and date mode, then open a picker, and the later onDateSelected or
 * onMarhaleSelected call finishes the edit by moving records among addedItems, editedItems and
 * deletedItems. Saved records are loaded lazily per year into cacheByYear by getMonthStates, which
 * also colours each month; onSubmit sends the three lists and, on success, clears them and the
 * cache.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_mahaneh;

import app.dates.JalaliDate;
import app.dates.JalaliYearMonth;
import app.dates.MonthInfo;
import app.dates.MonthItem;

import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianCurrentMonth;
import app.calendar2.PersianDateFormatter;
import app.calendar2.PersianYearCache;

import app.util.PersianNumbers;

import app.database.gen.LocationRecord;
import app.database.gen.Property;
import app.database.gen.SessionInfo;

import app.accounting.PeriodUnit;

import app.data2.ContactRepository;
import app.data2.PhaseStore;
import app.data2.PremiumFlagRepository;
import app.data2.ProjectLogStore;
import app.data2.ProjectRepository;
import app.data2.UserSession;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.karkard.karkard_mahaneh.calender_fragment.MonthPresenter;
import com.valvatec.safariar.valvatec.karkard.karkard_mahaneh.calender_fragment.OutputSelectMonthInterface;
import com.valvatec.safariar.valvatec.model.server.upload.KarkardService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import items.ChangeItem;
import items.ChangeType;
import items.DateMode;
import items.ItemViewType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps all pending edits in memory until onSubmit succeeds. init must run before the pager asks
 * for getMonthCount, because monthItems stays null until then.
 */
public class KarkardMahanehPresenter {
    /**
     * Receives every UI command; the presenter never touches views except through this interface
     * and itemView.
     */
    private KarkardRoozanehInterface.MainView mainView;

    /**
     * Contacts resolved from the ids passed to init, in that order; changes is rebuilt from this
     * list, so row order follows it.
     */
    private List<Property> loadedItems = new ArrayList<>();

    /**
     * Raw map from a month key to its MonthInfo, built by PersianYearCache; values are cast to
     * MonthInfo on read.
     */
    private Map monthItems;
    /**
     * Maps a pager position to the month key used in monthItems, so getMonthItems goes position to
     * key to MonthInfo.
     */
    private Map monthIndexMap;

    /**
     * Saved records per year string, filled by getMonthStates and read by matchSavedItem and
     * hasSavedInRange; cleared after a successful send so the next read reloads from the store.
     */
    private Map<String, List<LocationRecord>> cacheByYear = new HashMap<>();


    /**
     * Pager position of the displayed month; the month listener moves it by one step, and refresh
     * calls reload the fragment at this index.
     */
    private int currentMonthIndex;

    /**
     * Null while no month is picked; getItemCount then returns 0, and the match helpers,
     * addNewItem and onDateSelected dereference it, so they rely on a month having been selected
     * first.
     */
    private MonthItem selectedMonth;
    /**
     * Row view that bindItemView writes into; setItemView must be called before binding.
     */
    private KarkardRoozanehInterface.ItemView itemView;
    /**
     * The three pending lists that KarkardService sends. A record whose state changes is moved
     * from one list to another, so it normally sits in only one of them.
     */
    private List<LocationRecord> addedItems = new ArrayList<>();
    private List<LocationRecord> editedItems = new ArrayList<>();
    private List<LocationRecord> deletedItems = new ArrayList<>();

    /**
     * One entry per contact of loadedItems for the selected month; its index is the adapter
     * position minus one.
     */
    private List<ChangeItem> changes = new ArrayList<>();

    /**
     * Set by onStartDateClick or onEndDateClick and read by the date update methods to decide
     * whether the picked date replaces the short name (start) or the long name (end).
     */
    private DateMode dateMode;
    /**
     * Adapter positions saved when a picker opens, because the picker result arrives later through
     * onMarhaleSelected or onDateSelected without a position.
     */
    private int pendingTargetPosition;
    private int pendingDatePosition;
    private boolean isPremium;
    /**
     * Quota used for non-premium users by onSubmit; shown in the banner, clamped at zero.
     */
    private int remainKarkard;

    KarkardMahanehPresenter(KarkardRoozanehInterface.MainView mainView){
        this.mainView = mainView;
    }

    private String getYearKey(JalaliYearMonth yearMonth) {
        // The year alone is the key, so all twelve months of a year share one cache entry.
        return String.valueOf(yearMonth.getYear());
    }

    // Adapter position 0 is the header row.
    private int toListIndex(int adapterPos) {
        // For example, adapter position 3 maps to changes index 2. Methods that take list indexes
        // expect callers to convert first.
        return adapterPos - 1;
    }

    // ==========================================
    // 1. INIT & DATA LOADING
    // ==========================================

    public void init(long[] userIds) {
        mainView.setTitle();
        // Premium state is loaded before the banner is updated, because updateBannerState only
        // reads the fields.
        loadPremiumState();
        updateBannerState();

        for (long id : userIds) {
            // One contact is looked up per id, so duplicate ids give duplicate rows.
            loadedItems.add(
                    ContactRepository.findContactByServerId(
                            UserSession.getProjectId(),
                            id
                    )
            );
        }

        JalaliYearMonth current = PersianCurrentMonth.currentMonth();

        monthItems = PersianYearCache.buildYearCache();
        monthIndexMap = PersianYearCache.getYearKeys();

        // The current month must exist in the freshly built cache; requireNonNull throws at once
        // if it does not, rather than failing later on the index.
        MonthInfo currentMonthInfo = (MonthInfo) monthItems.get(current.getKey());
        Objects.requireNonNull(currentMonthInfo);
        currentMonthIndex = currentMonthInfo.getIndex();

        // The listener is registered statically on MonthPresenter, so month fragments reach this
        // presenter through it: arrows move the pager by one, and a tapped month rebuilds the
        // detail list.
        MonthPresenter.setListener(new OutputSelectMonthInterface() {
            @Override
            public void decreasemonth() { currentMonthIndex--; mainView.setCurrentItemViewPager(currentMonthIndex); }
            @Override
            public void increaseMonth() { currentMonthIndex++; mainView.setCurrentItemViewPager(currentMonthIndex); }
            @Override
            public void onSelectMonth(MonthItem item) {
                applySelectedMonth(item);
            }
        });
    }

    private void loadPremiumState() {
        // Queried again after each successful send, so the quota and banner reflect what the
        // server now allows.
        isPremium = ProjectRepository.isPremiumMembership(UserSession.getUserId(), UserSession.getProjectId());
        remainKarkard = PremiumFlagRepository.getFlagValue(UserSession.getUserId(),UserSession.getProjectId());
    }

    private void updateBannerState() {
        if (isPremium) {
            mainView.hideBannerPremium();

        } else {
            mainView.showBannerPremium();

            // A negative stored value shows as 0; for example -3 displays as 0, while 5 stays 5.
            int remaining = Math.max(remainKarkard, 0);

            mainView.setTedadRemainKarkard(
                    PersianNumbers.toPersianDigits(remaining)
            );
        }
    }

    /**
     * Called when a month is picked; discards the previous month's rows and rebuilds them from the
     * pending lists and the saved cache.
     */
    private void applySelectedMonth(MonthItem item) {
        selectedMonth = item;
        changes.clear();

        // The checks short-circuit in a fixed order, so a pending add wins over an edit, an edit
        // over a delete, and any pending change over the saved record. Each match method adds
        // exactly one item when it returns true, so every contact gets exactly one row.
        for (Property property : loadedItems) {
            if (!(matchAddedItem(property) ||
                    matchEditedItem(property) ||
                    matchDeletedItem(property) ||
                    matchSavedItem(property))) {
                addUnchangedItem(property);
            }
        }

        mainView.notifyChangeDataDetail();
    }

    /**
     * A row with no record and no session; clicks on it create a new record through revertItem or
     * addNewItemWithDate.
     */
    private void addUnchangedItem(Property property) {
        ChangeItem changeItem = new ChangeItem();
        changeItem.setProperty(property);
        changeItem.setChangeType(ChangeType.NO_THINGS);
        changeItem.setLocationRecord(null);
        changeItem.setSessionInfo(null);
        changes.add(changeItem);
    }

    // ==========================================
    // 2. MATCHING HELPERS
    // ==========================================

    private boolean matchAddedItem(Property property) {
        // A record belongs to a row when its start date (short name) falls in the selected year
        // and month and its start time equals the contact id. Only the first match is used.
        for (LocationRecord record : addedItems) {
            JalaliDate date = PersianCalendarUtils.parseDate(record.getShortName());
            if (date.getMonth() == selectedMonth.getYearMonth().getMonth()
                    && date.getYear() == selectedMonth.getYearMonth().getYear()
                    && record.getStartTime().equals(property.getId())) {

                ChangeItem changeItem = new ChangeItem();
                changeItem.setProperty(property);
                changeItem.setChangeType(ChangeType.ADD);
                changeItem.setLocationRecord(record);
                // The end time holds a phase server id; a null value means no phase was chosen, so
                // no lookup is made.
                if (record.getEndTime() == null) {
                    changeItem.setSessionInfo(null);
                } else {
                    changeItem.setSessionInfo(
                            PhaseStore.findPhaseByServerId(
                                    UserSession.getProjectId(),
                                    record.getEndTime()
                            )
                    );
                }
                changes.add(changeItem);
                return true;
            }
        }
        return false;
    }

    /**
     * Dates are compared as strings, so the test is lexicographic: a record counts when its start
     * is not before start and its end is not after end. The other has…InRange helpers use the same
     * rule.
     */
    private boolean hasAddedInRange(String start, String end) {
        for (LocationRecord record : addedItems) {
            if (record.getShortName().compareTo(start) >= 0 && record.getLongName().compareTo(end) <= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deleted rows keep their record for display but never carry a phase, because undoEdit and
     * deleteSavedItem clear the end time before listing them.
     */
    private boolean matchDeletedItem(Property property) {
        for (LocationRecord record : deletedItems) {
            JalaliDate date = PersianCalendarUtils.parseDate(record.getShortName());
            if (date.getMonth() == selectedMonth.getYearMonth().getMonth()
                    && date.getYear() == selectedMonth.getYearMonth().getYear()
                    && record.getStartTime().equals(property.getId())) {

                ChangeItem changeItem = new ChangeItem();
                changeItem.setProperty(property);
                changeItem.setChangeType(ChangeType.DELETE);
                changeItem.setLocationRecord(record);
                changeItem.setSessionInfo(null);
                changes.add(changeItem);
                return true;
            }
        }
        return false;
    }

    private boolean hasDeletedInRange(String start, String end) {
        for (LocationRecord record : deletedItems) {
            if (record.getShortName().compareTo(start) >= 0 && record.getLongName().compareTo(end) <= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same matching rule as matchAddedItem, applied to pending edits; the record put in the row is
     * the same object held in editedItems.
     */
    private boolean matchEditedItem(Property property) {
        for (LocationRecord record : editedItems) {
            JalaliDate date = PersianCalendarUtils.parseDate(record.getShortName());
            if (date.getMonth() == selectedMonth.getYearMonth().getMonth()
                    && date.getYear() == selectedMonth.getYearMonth().getYear()
                    && record.getStartTime().equals(property.getId())) {

                ChangeItem changeItem = new ChangeItem();
                changeItem.setProperty(property);
                changeItem.setChangeType(ChangeType.EDIT);
                changeItem.setLocationRecord(record);
                if (record.getEndTime() == null) {
                    changeItem.setSessionInfo(null);
                } else {
                    changeItem.setSessionInfo(
                            PhaseStore.findPhaseByServerId(
                                    UserSession.getProjectId(),
                                    record.getEndTime()
                            )
                    );
                }
                changes.add(changeItem);
                return true;
            }
        }
        return false;
    }

    private boolean hasEditedInRange(String start, String end) {
        for (LocationRecord record : editedItems) {
            if (record.getShortName().compareTo(start) >= 0 && record.getLongName().compareTo(end) <= 0) {
                return true;
            }
        }
        return false;
    }

    private boolean matchSavedItem(Property property) {
        // Nothing is loaded here; if getMonthStates has not yet filled the year, no saved match is
        // found and the contact shows as unchanged.
        List<LocationRecord> savedLocations =
                cacheByYear.get(getYearKey(selectedMonth.getYearMonth()));

        if (savedLocations == null) return false;

        for (LocationRecord record : savedLocations) {
            JalaliDate date = PersianCalendarUtils.parseDate(record.getShortName());
            if (date.getMonth() == selectedMonth.getYearMonth().getMonth()
                    && date.getYear() == selectedMonth.getYearMonth().getYear()
                    && record.getStartTime().equals(property.getId())) {

                // The row gets a copy, so later date or phase edits on a saved row change only the
                // copy and leave the cached list that hasSavedInRange reads as it is.
                LocationRecord clonedRecord = new LocationRecord(
                        record.getRegionId(),
                        record.getDistrictId(),
                        record.getCityId(),
                        record.getStartTime(),
                        record.getEndTime(),
                        record.getRankLevel(),
                        record.getUpdatedAt(),
                        record.getShortName(),
                        record.getLongName(),
                        record.getIconPath()
                );

                ChangeItem changeItem = new ChangeItem();
                changeItem.setProperty(property);
                changeItem.setChangeType(ChangeType.SAVE);
                changeItem.setLocationRecord(clonedRecord);
                if (record.getEndTime() == null) {
                    changeItem.setSessionInfo(null);
                } else {
                    changeItem.setSessionInfo(
                            PhaseStore.findPhaseByServerId(
                                    UserSession.getProjectId(),
                                    record.getEndTime()
                            )
                    );
                }
                changes.add(changeItem);
                return true;
            }
        }
        return false;
    }

    /**
     * Looks in the cache entry named by yearKey only, without loading it.
     */
    private boolean hasSavedInRange(String yearKey, String start, String end) {
        List<LocationRecord> savedLocations = cacheByYear.get(yearKey);

        if (savedLocations != null) {
            for (LocationRecord record : savedLocations) {
                if (record.getShortName().compareTo(start) >= 0 && record.getLongName().compareTo(end) <= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    // ==========================================
    // 3. UI ACTIONS
    // ==========================================

    void clearSelectedMonth() {
        // Hides the detail list (getItemCount becomes 0) but keeps all pending changes.
        selectedMonth = null;
        mainView.notifyChangeDataDetail();
    }

    /**
     * Clears the phase of a row. The helpers called here take the adapter position and convert it
     * themselves; DELETE and NO_THINGS rows have no case, so nothing happens for them.
     */
    void clearTarget(int pos) {
        ChangeItem changeItem = changes.get(toListIndex(pos));
        switch (changeItem.getChangeType()) {
            case SAVE: addEditedFromSaved(pos, null); break;
            case EDIT: updateEditedItem(pos, null); break;
            case ADD: updateAddedItem(pos, null); break;
        }
    }

    /**
     * The position is kept for onMarhaleSelected. Deleted or unchanged rows are first turned into
     * an edit or an add, because onMarhaleSelected only handles SAVE, EDIT and ADD.
     */
    void onTargetClick(int pos) {
        pendingTargetPosition = pos;
        ChangeItem changeItem = changes.get(toListIndex(pos));

        switch (changeItem.getChangeType()) {
            case SAVE:
            case EDIT:
            case ADD:
                mainView.startSelectMarhaleSakht();
                break;
            case DELETE:
                revertItem(pos);
                mainView.startSelectMarhaleSakht();
                break;
            case NO_THINGS:
                revertItem(pos);
                mainView.startSelectMarhaleSakht();
                break;
        }
    }

    void onStartDateClick(int pos) {
        ChangeItem changeItem = changes.get(toListIndex(pos));
        // Only unchanged rows have no record. A click on such a row creates a whole-month record
        // through revertItem instead of opening the picker.
        if (changeItem.getLocationRecord() == null) {
            revertItem(pos);
        } else {
            pendingDatePosition = pos;
            // AZ makes the picked date replace the start (short name).
            dateMode = DateMode.AZ;

            mainView.startSelectTarikh(
                    changeItem.getLocationRecord().getShortName()
            );
        }
    }

    void onEndDateClick(int pos) {
        ChangeItem changeItem = changes.get(toListIndex(pos));
        if (changeItem.getLocationRecord() == null) {
            revertItem(pos);
        } else {
            pendingDatePosition = pos;
            // TA makes the picked date replace the end (long name).
            dateMode = DateMode.TA;

            mainView.startSelectTarikh(
                    changeItem.getLocationRecord().getLongName()
            );
        }
    }

    void onPremiumClick() {
        mainView.startDialogPremium();
    }

    public void onSubmit() {
        // Nothing is sent when all three pending lists are empty.
        if (addedItems.size() == 0 && editedItems.size() == 0 && deletedItems.size() == 0) {
            mainView.showMesaageNotChangeFound();
        } else {
            // Premium users skip the quota. Otherwise deletions free slots: with 2 remaining and 1
            // deletion, 4 adds are refused since 3 < 4, while 3 adds are sent.
            if (isPremium)
                sendChanges();
            else if (addedItems.size() > 0 && (remainKarkard + deletedItems.size()) < addedItems.size())
                mainView.showMessageRemainFinish();
            else
                sendChanges();
        }
    }

    void onBackPressed() {
        // Any pending change makes leaving ask for confirmation first.
        if ((addedItems.size() + editedItems.size() + deletedItems.size()) > 0) {
            mainView.showCancelDialog();
        } else {
            mainView.finishActivity();
        }
    }

    // ==========================================
    // 4. DATA MUTATION - REVERT & EDIT
    // ==========================================

    void revertItem(int pos) {
        // Toggles the row state: SAVE and EDIT become DELETE, DELETE becomes EDIT, ADD becomes
        // NO_THINGS, and NO_THINGS becomes a whole-month ADD. The helpers take list indexes, so
        // the position is converted for each call.
        ChangeItem changeItem = changes.get(toListIndex(pos));
        switch (changeItem.getChangeType()) {
            case SAVE: deleteSavedItem(toListIndex(pos)); break;
            case EDIT: undoEdit(toListIndex(pos)); break;
            case ADD: undoAdd(toListIndex(pos)); break;
            case DELETE: undoDelete(toListIndex(pos)); break;
            case NO_THINGS: addNewItem(toListIndex(pos)); break;
        }
        mainView.notifyChangeDataDetail(pos);
        // The month fragment is reloaded so its month colours from getMonthStates reflect the new
        // pending lists.
        mainView.reloadFragment(currentMonthIndex);
    }

    private void sendChanges() {
        mainView.showDialogSendToServer();
        // The three live lists are handed to the service, so they must not be cleared until the
        // result arrives.
        SendDataHandeler service = new KarkardService(addedItems, editedItems, deletedItems);
        service.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum stateSendDataToServerEnum) {
                mainView.dismissDialogSendToServer();
                // States other than the two final ones only dismiss the dialog and keep every
                // pending change.
                if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR) {
                    mainView.showMessageError(message);
                } else if (stateSendDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    mainView.showMessageSuccess(message);
                    loadPremiumState();
                    updateBannerState();

                    // Pending lists, cached saved records and the selection are all reset, so the
                    // restarted pager reloads saved data from the store.
                    addedItems.clear();
                    editedItems.clear();
                    deletedItems.clear();

                    cacheByYear.clear();
                    selectedMonth = null;
                    mainView.notifyChangeDataDetail();
                    mainView.restartViewPager();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                mainView.dismissDialogSendToServer();
                mainView.showMessageErrorCode(onErrorCodeEnum);
            }

            @Override
            public void onInvalidUser() {
                mainView.dismissDialogSendToServer();
                mainView.onInvalidUser();
            }

            @Override
            public void onChangeStateSendData(List list) {
            }
        });

        // Sending starts only after the listener is attached, so no result can be missed.
        service.startSending();
    }

    /**
     * Takes an adapter position. A null session clears the phase; otherwise the end time stores
     * the session's start time.
     */
    private void updateAddedItem(int pos, SessionInfo session) {
        LocationRecord record = changes.get(toListIndex(pos)).getLocationRecord();

        if (session == null) {
            record.setEndTime(null);
        } else {
            record.setEndTime(session.getStartTime());
        }

        // The row's record is normally the same object held in addedItems, so remove-then-add
        // keeps it listed once and moves it to the end. The break stops iteration right after the
        // list changes, so the for-each iterator is never advanced on a modified list.
        for (LocationRecord r : addedItems) {
            if (r.getStartTime().equals(record.getStartTime()) && r.getShortName().equals(record.getShortName())) {
                addedItems.remove(r);
                addedItems.add(record);
                break;
            }
        }

        changes.get(toListIndex(pos)).setSessionInfo(session);
        changes.get(toListIndex(pos)).setLocationRecord(record);

        mainView.notifyChangeDataDetail(pos);
        mainView.reloadFragment(currentMonthIndex);
    }

        /**
         * Takes a list index. Finds the pending add by start date and contact id, drops it, and
         * returns the row to the unchanged state with no record.
         */
        private void undoAdd (int pos){
            LocationRecord record = changes.get(pos).getLocationRecord();
            for (LocationRecord r : addedItems) {
                if (r.getShortName().equals(record.getShortName()) && r.getStartTime().equals(record.getStartTime())) {
                    addedItems.remove(r);
                    break;
                }
            }
            changes.get(pos).setChangeType(ChangeType.NO_THINGS);
            changes.get(pos).setLocationRecord(null);
            changes.get(pos).setSessionInfo(null);
        }

        /**
         * Takes a list index. Changing a date on a deleted row revives it as an edit: it leaves
         * deletedItems, matched by region id, and joins editedItems.
         */
        private void updateDeletedDate (int pos, String date){
            LocationRecord record = changes.get(pos).getLocationRecord();
            if (dateMode == DateMode.AZ) record.setShortName(date);
            else record.setLongName(date);

            for (LocationRecord r : deletedItems) {
                if (r.getRegionId().equals(record.getRegionId())) {
                    deletedItems.remove(r);
                    break;
                }
            }
            editedItems.add(record);
            changes.get(pos).setChangeType(ChangeType.EDIT);
            changes.get(pos).setLocationRecord(record);
        }

        /**
         * Takes a list index. Restores a deleted record as an edit with its dates unchanged; its
         * phase stays empty because it was cleared on deletion.
         */
        private void undoDelete (int pos){
            LocationRecord record = changes.get(pos).getLocationRecord();
            for (LocationRecord r : deletedItems) {
                if (r.getRegionId().equals(record.getRegionId())) {
                    deletedItems.remove(r);
                    break;
                }
            }
            editedItems.add(changes.get(pos).getLocationRecord());
            changes.get(pos).setChangeType(ChangeType.EDIT);
            changes.get(pos).setLocationRecord(record);
        }

        /**
         * Takes a list index. Replaces the entry with the same region id in editedItems; if none
         * is found the list is left unchanged.
         */
        private void updateEditedDate (int pos, String date){
            LocationRecord record = changes.get(pos).getLocationRecord();
            if (dateMode == DateMode.AZ) record.setShortName(date);
            else record.setLongName(date);

            for (LocationRecord r : editedItems) {
                if (r.getRegionId().equals(record.getRegionId())) {
                    editedItems.remove(r);
                    editedItems.add(record);
                    break;
                }
            }
            changes.get(pos).setLocationRecord(record);
        }

        /**
         * Takes a list index. Undoing an edit turns the row into a delete of the stored record,
         * with its phase cleared.
         */
        private void undoEdit (int pos){
            LocationRecord record = changes.get(pos).getLocationRecord();
            for (LocationRecord r : editedItems) {
                if (r.getRegionId().equals(record.getRegionId())) {
                    editedItems.remove(r);
                    break;
                }
            }
            record.setEndTime(null);
            deletedItems.add(record);
            changes.get(pos).setChangeType(ChangeType.DELETE);
            changes.get(pos).setSessionInfo(null);
            changes.get(pos).setLocationRecord(record);
        }

        /**
         * Takes a list index. Builds a record spanning the whole selected month, from day 1 to the
         * month's last day (day 30 for a 30-day month), tied to the contact through its start time
         * and to the project through its district id.
         */
        private void addNewItem (int pos){
            LocationRecord record = new LocationRecord();
            record.setEndTime(null);
            record.setStartTime(changes.get(pos).getProperty().getId());
            record.setDistrictId(UserSession.getProjectId());

            JalaliDate startDate = new JalaliDate(
                    selectedMonth.getYearMonth().getYear(),
                    selectedMonth.getYearMonth().getMonth(),
                    1
            );

            JalaliDate endDate = new JalaliDate(
                    selectedMonth.getYearMonth().getYear(),
                    selectedMonth.getYearMonth().getMonth(),
                    PersianCalendarUtils.daysInMonthOfYear(
                            selectedMonth.getYearMonth().getMonth(),
                            selectedMonth.getYearMonth().getYear()
                    )
            );

            record.setShortName(PersianDateFormatter.formatDate(startDate));
            record.setLongName(PersianDateFormatter.formatDate(endDate));
            record.setRankLevel(PeriodUnit.MAHANE.getCode());
            addedItems.add(record);

            changes.get(pos).setChangeType(ChangeType.ADD);
            changes.get(pos).setLocationRecord(record);
            changes.get(pos).setSessionInfo(null);
        }

        /**
         * Takes a list index. The picked date fills one end and the other end is the month edge:
         * AZ gives picked date to month end, TA gives day 1 to picked date.
         */
        private void addNewItemWithDate (int pos, String date){
            LocationRecord record = new LocationRecord();
            record.setEndTime(null);
            record.setStartTime(changes.get(pos).getProperty().getId());
            record.setDistrictId(UserSession.getProjectId());

            if (dateMode == DateMode.AZ) {
                JalaliDate endDate = new JalaliDate(
                        selectedMonth.getYearMonth().getYear(),
                        selectedMonth.getYearMonth().getMonth(),
                        PersianCalendarUtils.daysInMonthOfYear(
                                selectedMonth.getYearMonth().getMonth(),
                                selectedMonth.getYearMonth().getYear()
                        )
                );

                record.setShortName(date);
                record.setLongName(PersianDateFormatter.formatDate(endDate));
            } else {
                JalaliDate startDate = new JalaliDate(
                        selectedMonth.getYearMonth().getYear(),
                        selectedMonth.getYearMonth().getMonth(),
                        1
                );

                record.setShortName(PersianDateFormatter.formatDate(startDate));
                record.setLongName(date);
            }
            record.setRankLevel(PeriodUnit.MAHANE.getCode());
            addedItems.add(record);

            changes.get(pos).setChangeType(ChangeType.ADD);
            changes.get(pos).setLocationRecord(record);
            changes.get(pos).setSessionInfo(null);
        }

        /**
         * Takes a list index. The record is the copy made in matchSavedItem, so marking it deleted
         * leaves the cached saved list unchanged.
         */
        private void deleteSavedItem (int pos){
            LocationRecord record = changes.get(pos).getLocationRecord();
            record.setEndTime(null);
            deletedItems.add(record);
            changes.get(pos).setChangeType(ChangeType.DELETE);
            changes.get(pos).setSessionInfo(null);
            changes.get(pos).setLocationRecord(record);
        }

        /**
         * Takes a list index. The first date change on a saved row turns it into an edit of the
         * copied record.
         */
        private void updateSavedDate (int pos, String date){
            LocationRecord record = changes.get(pos).getLocationRecord();
            if (dateMode == DateMode.AZ) record.setShortName(date);
            else record.setLongName(date);

            editedItems.add(record);
            changes.get(pos).setChangeType(ChangeType.EDIT);
            changes.get(pos).setLocationRecord(record);
        }

        /**
         * Takes an adapter position, unlike the list-index helpers. Choosing or clearing a phase
         * on a saved row also turns it into an edit.
         */
        private void addEditedFromSaved ( int pos, SessionInfo session){
            LocationRecord record = changes.get(toListIndex(pos)).getLocationRecord();
            if (session == null) {
                record.setEndTime(null);
            } else {
                record.setEndTime(session.getStartTime());
            }
            editedItems.add(record);

            changes.get(toListIndex(pos)).setChangeType(ChangeType.EDIT);
            changes.get(toListIndex(pos)).setSessionInfo(session);
            changes.get(toListIndex(pos)).setLocationRecord(record);

            mainView.notifyChangeDataDetail(pos);
            mainView.reloadFragment(currentMonthIndex);
        }

        /**
         * Takes an adapter position. Matches the pending edit by region id and re-adds the record,
         * so it stays listed once.
         */
        private void updateEditedItem ( int pos, SessionInfo session){
            LocationRecord record = changes.get(toListIndex(pos)).getLocationRecord();
            if (session == null) {
                record.setEndTime(null);
            } else {
                record.setEndTime(session.getStartTime());
            }

            for (LocationRecord r : editedItems) {
                if (r.getRegionId().equals(record.getRegionId())) {
                    editedItems.remove(r);
                    editedItems.add(record);
                    break;
                }
            }

            changes.get(toListIndex(pos)).setSessionInfo(session);
            changes.get(toListIndex(pos)).setLocationRecord(record);
            mainView.notifyChangeDataDetail(pos);
            mainView.reloadFragment(currentMonthIndex);
        }

        /**
         * Takes a list index. One of the two dates has just changed, so the lookup accepts a match
         * on either the start or the end date together with the contact id.
         */
        private void updateAddedDate (int pos, String date){
            LocationRecord record = changes.get(pos).getLocationRecord();

            if (dateMode == DateMode.AZ) record.setShortName(date);
            else record.setLongName(date);

            for (LocationRecord r : addedItems) {
                if ((r.getShortName().equals(record.getShortName())
                        && r.getStartTime().equals(record.getStartTime()))

                        || (r.getLongName().equals(record.getLongName())
                        && r.getStartTime().equals(record.getStartTime()))) {

                    addedItems.remove(r);
                    addedItems.add(record);
                    break;
                }
            }
            changes.get(pos).setLocationRecord(record);
        }

        // ==========================================
        // 5. UTILS & SETTERS
        // ==========================================

        public int getItemViewType ( int pos){
            // Position 0 is the header row; all other positions are contact rows.
            if (pos == 0)
                return ItemViewType.HEADER.getValue();
            return ItemViewType.ITEM.getValue();
        }

        int getCurrentMonthIndex () {
            return currentMonthIndex;
        }

        /**
         * Returns a state for each month 1 to 12 of the given year. On the first request for a
         * year it loads saved monthly logs for all contacts, from day 1 of the given month through
         * the last day of month 12, and caches them under the year key.
         */
        public Map<Integer, ChangeType> getMonthStates (JalaliYearMonth yearMonth){
            int totalDays = PersianCalendarUtils.daysInMonthOfYear(12, yearMonth.getYear());
            String firstDayOfYear = PersianDateFormatter.formatDate(new JalaliDate(yearMonth.getYear(), yearMonth.getMonth(), 1));

            if (cacheByYear.get(getYearKey(yearMonth)) == null) {
                String lastDayOfYear = PersianDateFormatter.formatDate(new JalaliDate(yearMonth.getYear(), 12, totalDays));
                MyApplication.getApiClient().resetPrototypes();
                List<LocationRecord> locationRecords = ProjectLogStore.findLogsForContacts(UserSession.getProjectId(), loadedItems, firstDayOfYear, lastDayOfYear, PeriodUnit.MAHANE);
                cacheByYear.put(getYearKey(yearMonth), locationRecords);
            }

            Map<Integer, ChangeType> result = new HashMap<>();
            // Per month the priority is ADD, then DELETE, then EDIT, then SAVE, so one pending add
            // colours the whole month as added.
            for (int i = 1; i <= 12; i++) {
                String uiFirstDay = PersianDateFormatter.formatDate(new JalaliDate(yearMonth.getYear(), i, 1));
                String uiLastDay = PersianDateFormatter.formatDate(new JalaliDate(yearMonth.getYear(), i, PersianCalendarUtils.daysInMonthOfYear(i, yearMonth.getYear())));

                if (hasAddedInRange(uiFirstDay, uiLastDay)) {
                    result.put(i, ChangeType.ADD);
                } else if (hasDeletedInRange(uiFirstDay, uiLastDay)) {
                    result.put(i, ChangeType.DELETE);
                } else if (hasEditedInRange(uiFirstDay, uiLastDay)) {
                    result.put(i, ChangeType.EDIT);
                } else if (hasSavedInRange(getYearKey(new JalaliYearMonth(yearMonth.getYear(), i)), uiFirstDay, uiLastDay)) {
                    result.put(i, ChangeType.SAVE);
                } else {
                    result.put(i, ChangeType.NO_THINGS);
                }
            }
            return result;
        }

         int getMonthCount () {
            return monthItems.size();
        }

        public List getMonthItems ( int position){
            // requireNonNull throws if the position has no MonthInfo.
            MonthInfo monthInfo = (MonthInfo) monthItems.get(monthIndexMap.get(position));
            Objects.requireNonNull(monthInfo);
            return monthInfo.getDays();
        }

        public JalaliYearMonth getSelectedYearMonth () {
            if (selectedMonth == null) return null;
            return selectedMonth.getYearMonth();
        }

        /**
         * Fills itemView for one row. A missing phase shows an empty name and hides the clear
         * button; dates are converted to Persian digits for display.
         */
        public void bindItemView (int pos){
            ChangeItem changeItem = changes.get(toListIndex(pos));
            itemView.setNameMokhatab(ContactRepository.getFullName(changeItem.getProperty()));

            if (changeItem.getSessionInfo() == null) {
                itemView.setNaamMarhaleSakht("");
                itemView.invisibleClearMarhaleSakht();
            } else {
                itemView.setNaamMarhaleSakht(changeItem.getSessionInfo().getTitle());
                itemView.visibleClearMarhaleSakht();
            }

            if (changeItem.getLocationRecord() == null) {
                itemView.setAzTarikh("");
                itemView.setTaTarikh("");
            } else {
                itemView.setAzTarikh(PersianNumbers.toPersianDigitsString(changeItem.getLocationRecord().getShortName()));
                itemView.setTaTarikh(PersianNumbers.toPersianDigitsString(changeItem.getLocationRecord().getLongName()));
            }

            // Green marks saved records, blue pending edits or adds, red pending deletes;
            // unchanged rows show no state.
            switch (changeItem.getChangeType()) {
                case SAVE:
                    itemView.showStateGreen();
                    break;
                case EDIT:
                    itemView.showStateBlue();
                    break;
                case ADD:
                    itemView.showStateBlue();
                    break;
                case DELETE:
                    itemView.showStateRed();
                    break;
                case NO_THINGS:
                    itemView.invisibleState();
                    break;
            }
        }

        public void onDateSelected (String adadi){
            // The picked date must fall in the selected month, otherwise an error is shown and
            // nothing changes.
            JalaliDate date = PersianCalendarUtils.parseDate(adadi);
            if ((date.getMonth() != selectedMonth.getYearMonth().getMonth()) || (date.getYear() != selectedMonth.getYearMonth().getYear()))
                mainView.showErrorMonthOutOfRange();
            else {
                ChangeItem changeItem = changes.get(toListIndex(pendingDatePosition));

                // Dates are checked as strings: a new start may not come after the current end,
                // and a new end may not come before the current start. Unchanged rows have no
                // record, so they skip this check.
                if (changeItem.getLocationRecord() != null){
                    if (dateMode == DateMode.AZ) {
                        if (adadi.compareTo(changeItem.getLocationRecord().getLongName()) > 0) {
                            mainView.showErrorTartibTarikh();
                            return;
                        }
                    } else {
                        if (adadi.compareTo(changeItem.getLocationRecord().getShortName()) < 0) {
                            mainView.showErrorTartibTarikh();
                            return;
                        }
                    }
                }

                // The update helpers take list indexes, so the stored adapter position is
                // converted here.
                switch (changeItem.getChangeType()) {
                    case SAVE:
                        updateSavedDate(toListIndex(pendingDatePosition), adadi);
                        break;
                    case EDIT:
                        updateEditedDate(toListIndex(pendingDatePosition), adadi);
                        break;
                    case ADD:
                        updateAddedDate(toListIndex(pendingDatePosition), adadi);
                        break;
                    case DELETE:
                        updateDeletedDate(toListIndex(pendingDatePosition), adadi);
                        break;
                    case NO_THINGS:
                        addNewItemWithDate(toListIndex(pendingDatePosition), adadi);
                        break;
                }

                mainView.notifyChangeDataDetail(pendingDatePosition);
                mainView.reloadFragment(currentMonthIndex);
            }
        }

        /**
         * Completes the phase picker opened by onTargetClick. Deleted or unchanged rows were
         * already turned into an edit or an add there, so only these three cases can occur.
         */
        public void onMarhaleSelected ( long serverId){
            ChangeItem changeItem = changes.get(toListIndex(pendingTargetPosition));
            SessionInfo session = PhaseStore.findPhaseByServerId(UserSession.getProjectId(), serverId);

            switch (changeItem.getChangeType()) {
                case SAVE:
                    addEditedFromSaved(pendingTargetPosition,session);
                    break;
                case EDIT:
                    updateEditedItem(pendingTargetPosition,session);
                     break;
                case ADD:
                    updateAddedItem(pendingTargetPosition,session);
                    break;
            }
        }

        public void setItemView (KarkardRoozanehInterface.ItemView itemView){
            this.itemView = itemView;
        }

        public int getItemCount () {
            // One header row plus one row per contact; with no month selected the list is empty.
            if (selectedMonth != null)
                return changes.size() + 1;
            return 0;
        }

}
