/*
 * Keeps pending daily-log changes for a set of work items and feeds them to a month calendar
 * pager, a per-day row list and its header. init loads the items and month tables and registers
 * the calendar listener. Picking a day rebuilds rowStates, one ItemState per item, whose mode
 * comes from the pending addedRecords, editedRecords or deletedRecords lists, or else from the
 * month's stored records in dayCache. Row taps toggle a row between modes and move its
 * LocationRecord between the three pending lists, which buildDayStates also reads to mark each
 * calendar day. submit checks the quota and sends all three lists through KarkardService, and only
 * a final success clears them, the cache and the selection.
 */
package com.valvatec.safariar.valvatec.karkard.karkard_roozaneh;

import app.dates.CalendarDay;
import app.dates.CalendarMonth;
import app.dates.JalaliDate;

import app.database.gen.LocationRecord;
import app.database.gen.Property;
import app.database.gen.SessionInfo;

import app.accounting.PeriodUnit;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.karkard.karkard_roozaneh.calender_fragment.CalendarPresenter;
import com.valvatec.safariar.valvatec.karkard.karkard_roozaneh.calender_fragment.OutputSelectDayMonthInterface;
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

import app.model3.ActionMode;
import app.model3.ItemState;
import app.model3.RowType;
import app.model3.SelectionMode;

import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;
import app.calendar2.PersianMonthCache;

import app.util.PersianNumbers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class KarkardRoozanehPresenter {
    private KarkardRoozanehInterface.MainView view;
    /**
     * Work items in the order the ids reached init; after selectDay, rowStates holds exactly one
     * entry per item in this same order.
     */
    private List<Property> workItems = new ArrayList<>();
    /**
     * Pager index of the shown month; it starts at today's month and the calendar listener moves
     * it one step at a time.
     */
    private int currentMonth ;
    /**
     * Raw maps from PersianMonthCache: monthMap goes from a month key to its CalendarMonth, and
     * monthKeys from a pager position to that key. Both stay null until init runs.
     */
    private Map monthMap , monthKeys;
    /**
     * Formatted form of selectedDay, compared with each record's short name; both are null while
     * no day is picked.
     */
    private String selectedDate;
    private CalendarDay selectedDay;

    /**
     * Set through setItemView and setHeaderView; bindRow and updateHeaderImage draw into whichever
     * view was set last.
     */
    private KarkardRoozanehInterface.ItemView itemView;
    private KarkardRoozanehInterface.HeaderView headerView;
    /**
     * List position (header at 0) saved by startMarhaleSelect and read back by setRowMarhale once
     * the picker returns.
     */
    private int selectedPosition;
    private boolean isPremium;
    /**
     * Remaining quota from PremiumFlagRepository, checked against pending additions in submit.
     */
    private int remainingCount;

    /**
     * Stored records per month, keyed by dayKey. buildDayStates fills it lazily and tryAddSaved
     * and hasSavedOn read it, so a day's stored rows appear only once its month is loaded.
     */
    private Map<String, List<LocationRecord>> dayCache = new HashMap<>();

    /**
     * The pending changes that submit sends. Additions are matched to rows by date (short name)
     * plus item id (start time); edits and deletions are matched by region id.
     */
    private List<LocationRecord> addedRecords = new ArrayList<>();
    private List<LocationRecord> editedRecords = new ArrayList<>();
    private List<LocationRecord> deletedRecords = new ArrayList<>();

    /**
     * One state per work item for the selected day; list position p maps to index p - 1 here.
     */
    private List<ItemState> rowStates = new ArrayList<>();
    /**
     * Month-level key: the year's digits followed by the month's digits with no padding, so all
     * days of one month share a key.
     */
    private String dayKey(JalaliDate date) {
        return date.getYear() + String.valueOf(date.getMonth());
    }

    /**
     * Builds a NO_THINGS row for an item that has no pending or stored record on the selected day.
     * The time comes from that item's hourly log for the date, or 0 when there is none, which
     * bindRow shows as zero time.
     */
    private void addRow(Property mokhatab) {
        ItemState state = new ItemState();
        state.setStatus(mokhatab);
        state.setActionMode(ActionMode.NO_THINGS);
        state.setFilter(null);
        state.setSortOrder(null);
        LocationRecord model = ProjectLogStore.findHourlyLog(UserSession.getProjectId(), mokhatab.getId(), selectedDate);
        if (model != null){
            state.setTimestamp(model.getUpdatedAt());
        }
        else {
            state.setTimestamp(0);
        }
        rowStates.add(state);
    }
    private void loadPremiumAndRemaining() {
        isPremium = ProjectRepository.isPremiumMembership(UserSession.getUserId(), UserSession.getProjectId());
        remainingCount = PremiumFlagRepository.getFlagValue(UserSession.getUserId(), UserSession.getProjectId());
    }

    /**
     * Summarises all rows: ALL_TIK when every row is SAVE, EDIT or ADD, NONE when every row is
     * NO_THINGS, ALL_REMOVE when every row is DELETE, and BETWEEN otherwise. Each flag is cleared
     * by the row kinds that contradict it. With no rows all three flags stay true, and ALL_TIK
     * wins because it is tested first.
     */
    private SelectionMode computeSelectionState() {
        boolean allTik = true;
        boolean none = true;
        boolean allRemove = true;
        for (ItemState state : rowStates) {
            if (state.getActionMode() == ActionMode.SAVE || state.getActionMode() == ActionMode.EDIT || state.getActionMode() == ActionMode.ADD) {
                none = false;
                allRemove = false;
            } else if (state.getActionMode() == ActionMode.DELETE) {
                allTik = false;
                none = false;
            } else if (state.getActionMode() == ActionMode.NO_THINGS) {
                allTik = false;
                allRemove = false;
            }
        }
        if (allTik) {
            return SelectionMode.ALL_TIK;
        }
        if (none) {
            return SelectionMode.NONE;
        }
        if (allRemove) {
            return SelectionMode.ALL_REMOVE;
        }
        return SelectionMode.BETWEEN;
    }
    /**
     * Rebuilds rowStates for the picked day. For each item the first source holding a record for
     * that item and date wins: added, then edited, then deleted, then the stored month records; if
     * none does, the item gets a blank row. The whole list is refreshed afterwards.
     */
    private void selectDay(CalendarDay day) {
        selectedDay = day;
        selectedDate = PersianDateFormatter.formatDate(day.getDate());
        rowStates.clear();
        for (Property mokh : workItems){
            if (!tryAddAdded(mokh)
                    && !tryAddEdited(mokh)
                    && !tryAddDeleted(mokh)
                    && !tryAddSaved(mokh)){
                addRow(mokh);
            }
        }
        view.notifyChangeDataDetail();
    }

    /**
     * Adds an ADD row when a pending addition matches the selected date and this item. Its phase
     * is looked up from the record's end time when one is set.
     */
    private boolean tryAddAdded(Property mokhatab) {
        for (LocationRecord model : addedRecords){
            if (model.getShortName().equals(selectedDate)
                    && model.getStartTime().equals(mokhatab.getId())){
                ItemState state = new ItemState();
                state.setStatus(mokhatab);
                state.setActionMode(ActionMode.ADD);
                state.setFilter(model);
                if (model.getEndTime() == null) {
                    state.setSortOrder(null);
                }
                else {
                    SessionInfo ms = PhaseStore.findPhaseByServerId(UserSession.getProjectId(),model.getEndTime());
                    state.setSortOrder(ms);
                }
                LocationRecord m = ProjectLogStore.findHourlyLog(UserSession.getProjectId(), mokhatab.getId(), selectedDate);
                if (m != null){
                    state.setTimestamp(m.getUpdatedAt());
                }
                else {
                    state.setTimestamp(0);
                }
                rowStates.add(state);
                return true;
            }
        }
        return false;
    }

    /**
     * True when any pending addition falls on the given formatted date, whatever its item;
     * buildDayStates uses it to mark calendar days.
     */
    private boolean hasAddedOn(String monthDate) {
        for (LocationRecord model : addedRecords){
            if (model.getShortName().equals(monthDate)){
                return true;
            }
        }
        return false;
    }

    /**
     * DELETE rows carry no phase, in line with markRowDeleted and deleteSavedRow, which clear the
     * end time before queuing.
     */
    private boolean tryAddDeleted(Property mokhatab) {
        for (LocationRecord model : deletedRecords){
            if (model.getShortName().equals(selectedDate)
                    && model.getStartTime().equals(mokhatab.getId())){
                ItemState state = new ItemState();
                state.setStatus(mokhatab);
                state.setActionMode(ActionMode.DELETE);
                state.setFilter(model);
                state.setSortOrder(null);
                LocationRecord m = ProjectLogStore.findHourlyLog(UserSession.getProjectId(), mokhatab.getId(), selectedDate);
                if (m != null){
                    state.setTimestamp(m.getUpdatedAt());
                }
                else {
                    state.setTimestamp(0);
                }
                rowStates.add(state);
                return true;
            }
        }
        return false;
    }

    /**
     * Same date-only check as hasAddedOn, over pending deletions.
     */
    private boolean hasDeletedOn(String monthDate) {
        for (LocationRecord model : deletedRecords){
            if (model.getShortName().equals(monthDate)){
                return true;
            }
        }
        return false;
    }

    /**
     * Same as tryAddAdded, but it builds an EDIT row from a pending edit.
     */
    private boolean tryAddEdited(Property mokhatab) {
        for (LocationRecord model : editedRecords){
            if (model.getShortName().equals(selectedDate)
                    && model.getStartTime().equals(mokhatab.getId())){
                ItemState state = new ItemState();
                state.setStatus(mokhatab);
                state.setActionMode(ActionMode.EDIT);
                state.setFilter(model);

                if (model.getEndTime()==null){
                    state.setSortOrder(null);
                }
                else {
                    SessionInfo ms = PhaseStore.findPhaseByServerId(UserSession.getProjectId(),model.getEndTime());
                    state.setSortOrder(ms);
                }

                LocationRecord m = ProjectLogStore.findHourlyLog(UserSession.getProjectId(), mokhatab.getId(), selectedDate);
                if (m != null){
                    state.setTimestamp(m.getUpdatedAt());
                }
                else {
                    state.setTimestamp(0);
                }
                rowStates.add(state);
                return true;
            }
        }
        return false;
    }

    /**
     * Same date-only check as hasAddedOn, over pending edits.
     */
    private boolean hasEditedOn(String monthDate) {
        for (LocationRecord model : editedRecords){
            if (model.getShortName().equals(monthDate)){
                return true;
            }
        }
        return false;
    }

    /**
     * Looks only in the selected month's stored records and returns false while buildDayStates has
     * not yet loaded that month.
     */
    private boolean tryAddSaved(Property mokhatab) {
        List<LocationRecord> daily = dayCache.get(dayKey(selectedDay.getDate()));
        if (daily == null){
            return false;
        }
        for (LocationRecord model : daily){
            if (model.getShortName().equals(selectedDate) && model.getStartTime().equals(mokhatab.getId())){
                // A new record is built from the cached record's fields, so phase changes made
                // through this row do not reach the list held in dayCache.
                LocationRecord mm = new LocationRecord(model.getRegionId(),model.getDistrictId(),model.getCityId(),model.getStartTime(),model.getEndTime()
                        ,model.getRankLevel(),model.getUpdatedAt(),model.getShortName(),model.getLongName(),model.getIconPath());
                ItemState state = new ItemState();
                state.setStatus(mokhatab);
                state.setActionMode(ActionMode.SAVE);
                state.setFilter(mm);

                if (model.getEndTime() == null){
                    state.setSortOrder(null);
                }
                else {
                    SessionInfo ms = PhaseStore.findPhaseByServerId(UserSession.getProjectId(),model.getEndTime());
                    state.setSortOrder(ms);
                }

                LocationRecord m = ProjectLogStore.findHourlyLog(UserSession.getProjectId(), mokhatab.getId(), selectedDate);
                if (m != null){
                    state.setTimestamp(m.getUpdatedAt());
                }
                else {
                    state.setTimestamp(0);
                }
                rowStates.add(state);
                return true;
            }
        }
        return false;
    }

    /**
     * key selects the month's list in dayCache, and monthDate selects the day inside it.
     */
    private boolean hasSavedOn(String key , String monthDate ) {
        List<LocationRecord> daily = dayCache.get(key);
        if (daily == null){
            return false;
        }
        for (LocationRecord model : daily){
            if (model.getShortName().equals(monthDate)){
                return true;
            }
        }
        return false;
    }
    /**
     * Premium users see no banner. Other users see it with the remaining count in Persian digits,
     * and a negative count is shown as 0, so -3 becomes 0.
     */
    private void updateBannerAndRemaining() {
        if (isPremium) {
            view.hideBannerPremium();
        }else {
            view.showBannerPremium();
            view.setTedadRemainKarkard(PersianNumbers.toPersianDigits(Math.max(remainingCount, 0)));
        }
    }

    /**
     * Shows a progress dialog, hands the three pending lists to KarkardService and reacts to its
     * callbacks. Each callback except onChangeStateSendData dismisses the dialog.
     */
    private void sendToServer() {
        view.showDialogSendToServer();
        SendDataHandeler handeler = new KarkardService(addedRecords, editedRecords, deletedRecords);
        handeler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum state) {
                view.dismissDialogSendToServer();
                if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                    view.showMessageError(message);
                }
                else if (state == StateSendDataToServerEnum.FINAL_SUCCESS){
                    // On success the quota is reloaded first so the banner shows the refreshed
                    // count. Then the pending lists, the month cache and the selection are
                    // dropped, so the next day pick and calendar reload read fresh stored records.
                    view.showMessageSuccess(message);
                    loadPremiumAndRemaining();
                    updateBannerAndRemaining();
                    addedRecords.clear();
                    editedRecords.clear();
                    deletedRecords.clear();
                    dayCache.clear();
                    selectedDay = null;
                    selectedDate = null;
                    view.notifyChangeDataDetail();
                    view.restartViewPager();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
                view.dismissDialogSendToServer();
                view.showMessageErrorCode(errorCode);
            }

            @Override
            public void onChangeStateSendData(List listStates) {

            }
            @Override
            public void onInvalidUser() {
                view.dismissDialogSendToServer();
                view.onInvalidUser();
            }
        });
        handeler.startSending();
    }

    // Position 0 of the list is the header row.
    private int toRecordIndex(int viewPagerPosition) {
        // For example, list position 3 is rowStates index 2.
        return viewPagerPosition - 1;
    }

    /**
     * Sets the phase of a pending addition, or clears it when marhale is null. Unlike the reset,
     * undo, mark and delete helpers below, it takes a list position. The queued entry for the same
     * item and date is swapped for the row's record, then the list row and the month's calendar
     * page are refreshed.
     */
    private void updateAddedRow(int viewPagerPosition, SessionInfo marhale) {
        int i = toRecordIndex(viewPagerPosition);
        LocationRecord model = rowStates.get(i).getFilter();
        if (marhale == null) {
            model.setEndTime(null);
        } else {
            model.setEndTime(marhale.getStartTime());
        }
        for (LocationRecord m : addedRecords){
            if (m.getStartTime().equals(model.getStartTime()) && m.getShortName().equals(model.getShortName())){
                // The break right after remove ends the for-each loop before its iterator advances
                // again; advancing after a removal could throw ConcurrentModificationException
                // from the ArrayList.
                addedRecords.remove(m);
                addedRecords.add(model);
                break;
            }
        }
        rowStates.get(i).setSortOrder(marhale);
        rowStates.get(i).setFilter(model);
        view.notifyChangeDataDetail(viewPagerPosition);
        view.reloadFragment(currentMonth);
    }

    /**
     * Same as updateAddedRow, but for a pending edit, which is matched by region id.
     */
    private void updateEditedRow(int viewPagerPosition, SessionInfo marhale) {
        int i = toRecordIndex(viewPagerPosition);
        LocationRecord model = rowStates.get(i).getFilter();
        if (marhale == null) {
            model.setEndTime(null);
        } else {
            model.setEndTime(marhale.getStartTime());
        }
        for (LocationRecord m : editedRecords){
            if (m.getRegionId().equals(model.getRegionId())){
                editedRecords.remove(m);
                editedRecords.add(model);
                break;
            }
        }
        rowStates.get(i).setSortOrder(marhale);
        rowStates.get(i).setFilter(model);
        view.notifyChangeDataDetail(viewPagerPosition);
        view.reloadFragment(currentMonth);
    }

    /**
     * Changing the phase of a stored row turns it into a pending edit. Its record, the copy built
     * in tryAddSaved, is queued in editedRecords and the row switches to EDIT, so any later change
     * goes through updateEditedRow.
     */
    private void updateSavedRow(int viewPagerPosition, SessionInfo marhale) {
        int i = toRecordIndex(viewPagerPosition);
        LocationRecord model = rowStates.get(i).getFilter();
        if (marhale == null) {
            model.setEndTime(null);
        } else {
            model.setEndTime(marhale.getStartTime());
        }
        editedRecords.add(model);
        rowStates.get(i).setActionMode(ActionMode.EDIT);
        rowStates.get(i).setSortOrder(marhale);
        rowStates.get(i).setFilter(model);
        view.notifyChangeDataDetail(viewPagerPosition);
        view.reloadFragment(currentMonth);
    }

    /**
     * Takes a rowStates index. Drops the queued addition for this item and date and returns the
     * row to NO_THINGS with no record or phase.
     */
    private void resetAddedRow(int viewPagerPosition) {
        LocationRecord model = rowStates.get(viewPagerPosition).getFilter();
        for (LocationRecord m : addedRecords){
            if (m.getShortName().equals(model.getShortName()) && m.getStartTime().equals(model.getStartTime())){
                addedRecords.remove(m);
                break;
            }
        }
        rowStates.get(viewPagerPosition).setActionMode(ActionMode.NO_THINGS);
        rowStates.get(viewPagerPosition).setFilter(null);
        rowStates.get(viewPagerPosition).setSortOrder(null);
    }

    /**
     * Takes a rowStates index. Un-deleting moves the record from deletedRecords to editedRecords
     * and marks the row EDIT, even when the row began as a stored one. Its end time was cleared on
     * deletion, so it is queued with no phase.
     */
    private void undoDeleteRow(int viewPagerPosition) {
        LocationRecord model = rowStates.get(viewPagerPosition).getFilter();
        for (LocationRecord m : deletedRecords){
            if (m.getRegionId().equals(model.getRegionId())){
                deletedRecords.remove(m);
                break;
            }
        }
        editedRecords.add(rowStates.get(viewPagerPosition).getFilter());
        rowStates.get(viewPagerPosition).setActionMode(ActionMode.EDIT);
        rowStates.get(viewPagerPosition).setFilter(model);
    }

    /**
     * Takes a rowStates index. Turns a pending edit into a pending deletion: the edit with the
     * same region id is removed first so the record is not queued in both lists, then its phase is
     * cleared.
     */
    private void markRowDeleted(int viewPagerPosition) {
        LocationRecord model = rowStates.get(viewPagerPosition).getFilter();
        for (LocationRecord m : editedRecords){
            if (m.getRegionId().equals(model.getRegionId())){
                editedRecords.remove(m);
                break;
            }
        }
        model.setEndTime(null);
        deletedRecords.add(model);
        rowStates.get(viewPagerPosition).setActionMode(ActionMode.DELETE);
        rowStates.get(viewPagerPosition).setSortOrder(null);
        rowStates.get(viewPagerPosition).setFilter(model);
    }

    /**
     * Takes a rowStates index. Queues a new daily record for the row's item on the selected date
     * with no phase. Start time holds the item id, short name the date, district id the project id
     * and rank level the daily period code; tryAddAdded matches on start time and short name.
     */
    private void addNewRow(int viewPagerPosition) {
        LocationRecord model = new LocationRecord();
        model.setEndTime(null);
        model.setStartTime(rowStates.get(viewPagerPosition).getStatus().getId());
        model.setDistrictId(UserSession.getProjectId());
        model.setShortName(selectedDate);
        model.setRankLevel(PeriodUnit.ROOZANE.getCode());
        addedRecords.add(model);
        rowStates.get(viewPagerPosition).setActionMode(ActionMode.ADD);
        rowStates.get(viewPagerPosition).setFilter(model);
        rowStates.get(viewPagerPosition).setSortOrder(null);
    }

    /**
     * Takes a rowStates index. Queues a stored record for deletion with its phase cleared.
     */
    private void deleteSavedRow(int viewPagerPosition) {
        LocationRecord model = rowStates.get(viewPagerPosition).getFilter();
        model.setEndTime(null);
        deletedRecords.add(model);
        rowStates.get(viewPagerPosition).setActionMode(ActionMode.DELETE);
        rowStates.get(viewPagerPosition).setSortOrder(null);
        rowStates.get(viewPagerPosition).setFilter(model);
    }

    //region api fragment and view pager
    KarkardRoozanehPresenter(KarkardRoozanehInterface.MainView view) {
        this.view = view;
    }

    /**
     * Bulk toggle, also run after a long press on a day. The summary is taken once before the
     * loop, so rows changed inside the loop do not alter the choice. If every row is SAVE, EDIT or
     * ADD, each is cleared; otherwise DELETE rows become EDIT, NO_THINGS rows get new additions
     * and the rest stay. Loop index i is already a rowStates index, so it is passed without
     * toRecordIndex.
     */
    void applyAllChanges() {
        SelectionMode selectionMode = computeSelectionState();
        for (int i = 0 ; i < rowStates.size() ; i++){
            ItemState state = rowStates.get(i);
            switch (state.getActionMode()){
                case SAVE:
                    if (selectionMode == SelectionMode.ALL_TIK){
                        deleteSavedRow(i);
                    }
                    break;
                case EDIT:
                    if (selectionMode == SelectionMode.ALL_TIK){
                        markRowDeleted(i);
                    }
                    break;
                case ADD:
                    if (selectionMode == SelectionMode.ALL_TIK){
                        resetAddedRow(i);
                    }
                    break;
                // Reached only when the summary is not ALL_TIK. For example, rows SAVE and
                // NO_THINGS give BETWEEN, so only the second row changes, to ADD.
                case DELETE:
                    undoDeleteRow(i);
                    break;
                case NO_THINGS:
                    addNewRow(i);
                    break;
            }
        }
        view.notifyChangeDataDetail();
        view.reloadFragment(currentMonth);
    }
    /**
     * Toggles one row by its list position: SAVE or EDIT become DELETE, ADD goes back to
     * NO_THINGS, DELETE becomes EDIT and NO_THINGS becomes ADD. The header at position 0 is
     * refreshed too, because its image depends on all rows.
     */
    void applyRowChange(int viewPagerPosition) {
        ItemState state = rowStates.get(toRecordIndex(viewPagerPosition));
        switch (state.getActionMode()){
            case SAVE:
                deleteSavedRow(toRecordIndex(viewPagerPosition));
                break;
            case EDIT:
                markRowDeleted(toRecordIndex(viewPagerPosition));
                break;
            case ADD:
                resetAddedRow(toRecordIndex(viewPagerPosition));
                break;
            case DELETE:
                undoDeleteRow(toRecordIndex(viewPagerPosition));
                break;
            case NO_THINGS:
                addNewRow(toRecordIndex(viewPagerPosition));
                break;
        }
        view.notifyChangeDataDetail(viewPagerPosition);
        view.reloadFragment(currentMonth);
        view.notifyChangeDataDetail(0);
    }
    /**
     * Refuses to send when nothing is queued, and for non-premium users when additions exceed the
     * quota.
     */
    public void submit() {
        if (addedRecords.size() == 0
                && editedRecords.size() == 0
                && deletedRecords.size() == 0) {

            view.showMesaageNotChangeFound();
            return;
        }
        // Deletions count as freed quota: with 2 remaining and 1 deletion, 3 additions pass and 4
        // are refused. Premium users skip this check.
        if (!isPremium
                && addedRecords.size() > 0
                && remainingCount + deletedRecords.size()
                < addedRecords.size()) {
            view.showMessageRemainFinish();
            return;
        }
        sendToServer();
    }
    //endregion

    //region api fragment calendar
    int getMonthCount() {
        // monthMap is assigned only in init, so the pager must not ask for its count before init
        // has run.
        return monthMap.size();
    }
    /**
     * Maps a pager position to its month through monthKeys; a position with no month fails fast on
     * requireNonNull.
     */
    public List<CalendarDay> getMonthDays(int position) {
        CalendarMonth month = (CalendarMonth) monthMap.get(monthKeys.get(position));
        Objects.requireNonNull(month);
        return month.getDays();
    }
    /**
     * Adds one row for the header at position 0. There are no rows at all while no day is
     * selected, which is how clearSelection and a successful send empty the list.
     */
    public int getRowCount() {
        if (selectedDay != null){
            return (rowStates.size() + 1);
        }
        return 0;
    }

    public int getRowViewType(int position) {
        if (position == 0){
            return RowType.HEADER.getIndex();
        }
        else {
            return RowType.ITEM.getIndex();
        }
    }
    /**
     * Returns each day's mode, keyed by formatted date, from dt's day to the end of its month. The
     * month's stored records are queried once, from dt to the month's last day, and cached under
     * dayKey until a successful send clears the cache. For each day the first match wins: pending
     * addition, deletion, edit, stored record, else NO_THINGS. For dt on day 1 of a 30-day month
     * the map has 30 entries.
     */
    public Map buildDayStates(JalaliDate dt) {
        int total =PersianCalendarUtils.daysInMonthOfYear(dt.getMonth(),dt.getYear());
        if (dayCache.get(dayKey(dt)) == null) {
            String from = PersianDateFormatter.formatDate(dt);
            String to = PersianDateFormatter.formatDate(new JalaliDate(dt.getYear(), dt.getMonth(), total));
            MyApplication.getApiClient().resetPrototypes();
            List<LocationRecord> list = ProjectLogStore.findLogsForContacts(UserSession.getProjectId(), workItems,from,to, PeriodUnit.ROOZANE);
            dayCache.put(dayKey(dt),list);
        }

        Map<String, ActionMode> localStates = new HashMap<>();
        for (int i = dt.getDay(); i <= total; i++) {
            JalaliDate fullDate = new JalaliDate(dt.getYear(), dt.getMonth(), i);
            String monthDate = PersianDateFormatter.formatDate(fullDate);
            if (hasAddedOn(monthDate)) {
                localStates.put(monthDate, ActionMode.ADD);
            } else if (hasDeletedOn(monthDate)) {
                localStates.put(monthDate, ActionMode.DELETE);
            } else if (hasEditedOn(monthDate)) {
                localStates.put(monthDate, ActionMode.EDIT);
            } else if (hasSavedOn(dayKey(fullDate) , monthDate)) {
                localStates.put(monthDate, ActionMode.SAVE);
            } else {
                localStates.put(monthDate, ActionMode.NO_THINGS);
            }
        }
        return localStates;
    }
    /**
     * Null while no day is picked, so callers must check before using the date.
     */
    public JalaliDate getSelectedDay() {
        if (selectedDay == null){
            return null;
        }
        return selectedDay.getDate();
    }
    //endregion

    //region api fragment header
    int getMonthOffset() {
        return currentMonth;
    }

    /**
     * Chooses the header image from the same summary that applyAllChanges branches on; headerView
     * must be set first.
     */
    void updateHeaderImage() {
        SelectionMode selectionMode = computeSelectionState();
        switch (selectionMode){
            case ALL_TIK:
                headerView.setImageAll();
                break;
            case NONE:
                headerView.setImageNone();
                break;
            case ALL_REMOVE:
                headerView.setImageRemove();
                break;
            case BETWEEN:
                headerView.setImageBetween();
                break;
        }
    }
    //endregion

    //region api fragment item detail

    public void bindRow(int position) {
        ItemState state = rowStates.get(toRecordIndex(position));
        itemView.setNameMokhatab(ContactRepository.getFullName(state.getStatus()));

        if (state.getSortOrder() == null){
            itemView.setNaamMarhaleSakht("");
            itemView.invisibleClearMarhaleSakht();
        }
        else {
            itemView.setNaamMarhaleSakht(state.getSortOrder().getTitle());
            itemView.visibleClearMarhaleSakht();
        }

        if (state.getTimestamp() <=0){
            itemView.setTimeZero();
        }
        else {
            itemView.setTime(state.getTimestamp());
        }


        switch (state.getActionMode()){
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

    /**
     * Runs after the picker that startMarhaleSelect opened and uses the position saved there.
     * DELETE and NO_THINGS are not handled because startMarhaleSelect has already toggled such
     * rows to EDIT or ADD. If the lookup returns null, the update methods clear the phase.
     */
    public void setRowMarhale(long marhaleId) {
        ItemState state = rowStates.get(toRecordIndex(selectedPosition));
        SessionInfo ms = PhaseStore.findPhaseByServerId(UserSession.getProjectId(),marhaleId);
        switch (state.getActionMode()){
            case SAVE:
                updateSavedRow(selectedPosition,ms);
                break;
            case EDIT:
                updateEditedRow(selectedPosition,ms);
                break;
            case ADD:
                updateAddedRow(selectedPosition,ms);
                break;
        }
    }
    //endregion

    void setHeaderView(KarkardRoozanehInterface.HeaderView mainView) {
        headerView = mainView;
    }

    public void setItemView(KarkardRoozanehInterface.ItemView itemView) {
        this.itemView = itemView;
    }

    /**
     * Must run before the pager asks for months. It loads the quota and banner, resolves each id
     * to its work item in order, reads the month tables and sets currentMonth to the position of
     * today's month.
     */
    public void init(long[] ids) {
        view.setTitle();
        loadPremiumAndRemaining();
        updateBannerAndRemaining();
        for (long id : ids) {
            Property mokhatab = ContactRepository.findContactByServerId(UserSession.getProjectId(), id);
            workItems.add(mokhatab);
        }
        JalaliDate todayDate = PersianCalendarUtils.today();
        monthMap = PersianMonthCache.getMonthCache();
        monthKeys = PersianMonthCache.getMonthKeys();
        CalendarMonth todayMonth = (CalendarMonth) monthMap.get(todayDate.getMonthKey());
        // Fails fast if today's month is missing from the month cache.
        Objects.requireNonNull(todayMonth);
        currentMonth = todayMonth.getPosition();

        CalendarPresenter.setOutputListener(new OutputSelectDayMonthInterface() {
            @Override
            public void onSelectDay(CalendarDay day) {
                selectDay(day);
            }

            @Override
            public void onLongClickDay(CalendarDay day) {
                // The day is selected first so that rowStates holds its rows before the bulk
                // toggle acts on them.
                selectDay(day);
                applyAllChanges();
            }

            @Override
            public void increaseMonth() {
                // Keeps currentMonth in step with the pager page the calendar asks for.
                ++currentMonth;
                view.setCurrentItemViewPager(currentMonth);
            }

            @Override
            public void decreasemonth() {
                --currentMonth;
                view.setCurrentItemViewPager(currentMonth);
            }
        });
    }

    /**
     * Drops only the selection; queued changes stay and are still sent by submit.
     */
    void clearSelection() {
        selectedDate = null;
        selectedDay = null;
        view.notifyChangeDataDetail();
    }

    void onBackPressed() {
        // Any queued change makes back ask for confirmation instead of closing the screen.
        if (addedRecords.size() + editedRecords.size() + deletedRecords.size() > 0){
            view.showCancelDialog();
        }
        else{
            view.finishActivity();
        }
    }

    /**
     * Clears the phase of a SAVE, EDIT or ADD row; on a SAVE row this also queues an edit through
     * updateSavedRow. DELETE and NO_THINGS rows are left as they are.
     */
    void clearRowState(int viewPagerPosition) {
        ItemState state = rowStates.get(toRecordIndex(viewPagerPosition));
        switch (state.getActionMode()){
            case SAVE:
                updateSavedRow(viewPagerPosition,null);
                break;
            case EDIT:
                updateEditedRow(viewPagerPosition,null);
                break;
            case ADD:
                updateAddedRow(viewPagerPosition,null);
                break;
        }
    }

    /**
     * Saves the position for setRowMarhale, then opens the picker. A DELETE or NO_THINGS row is
     * first toggled to EDIT or ADD, so the chosen phase has a queued record to go on.
     */
    void startMarhaleSelect(int viewPagerPosition) {
        selectedPosition = viewPagerPosition;
        ItemState state = rowStates.get(toRecordIndex(viewPagerPosition));
        switch (state.getActionMode()){
            case SAVE:
                view.startSelectMarhaleSakht();
                break;
            case EDIT:
                view.startSelectMarhaleSakht();
                break;
            case ADD:
                view.startSelectMarhaleSakht();
                break;
            case DELETE:
                applyRowChange(viewPagerPosition);
                view.startSelectMarhaleSakht();
                break;
            case NO_THINGS:
                applyRowChange(viewPagerPosition);
                view.startSelectMarhaleSakht();
                break;
        }
    }

    void openPremiumDialog() {
        view.startDialogPremium();
    }
}
