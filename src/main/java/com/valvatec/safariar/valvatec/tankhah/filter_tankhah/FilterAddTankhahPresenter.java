/*
 * Drives a screen that lists payments (pardakht) and receipts (daryaft), lets the user narrow them
 * by date range, location (bank account or fund) and registrant, and tick which ones to return.
 * init seeds the selections and starts a background load into the full lists; when that ends, a
 * background filter pass copies matching items into the filtered lists, and each later filter
 * change runs another pass through refreshFilter. One loading flag guards both kinds of pass,
 * makes getItemCount report zero while a pass runs, and folds overlapping filter requests into one
 * deferred pass. The adapter reads a flat row layout built from the filtered lists: a filter row,
 * then a payment header and rows when there are payments, then a receipt header and rows when
 * there are receipts, and the position helpers translate between the two.
 */
package com.valvatec.safariar.valvatec.tankhah.filter_tankhah;

import adapter.ViewType;

import app.dates.CalendarDay;

import app.accounting.AccountOption;
import app.accounting.AccountType;
import app.accounting.PaymentOption;

import app.calendar.PersianDateUtils;

import app.data.BasePresenter;

import app.database.gen.ItemRecord;
import app.database.gen.ReferenceBundle;
import app.database.gen.Schedule;
import app.database.gen.UserProfile;

import app.data2.BankAccountHelper;
import app.data2.FundHelper;
import app.data2.PaymentRepository;
import app.data2.ProjectRepository;
import app.data2.ReceiptHelper;
import app.data2.TankhahRepository;
import app.data2.UserSession;

import app.util.PersianNumbers;

import android.os.CountDownTimer;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.tankhah.add.AddTankhahData;
import com.valvatec.safariar.valvatec.tankhah.add.DaryaftItem;
import com.valvatec.safariar.valvatec.tankhah.add.TankhahListHelper;

import threading.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Methods that read filterState need init to have run first, because the field is null until init
 * creates it.
 */
public class FilterAddTankhahPresenter extends BasePresenter {

    /**
     * True from the start of a load or filter pass until its completion callback runs on the main
     * thread; while set, getItemCount returns 0 so the adapter never binds rows from lists the
     * worker thread is rewriting.
     */
    private boolean loading = false;

    /**
     * Set when a filter change arrives while a load or filter pass is running.
     */
    private boolean pendingRefresh = false;

    /**
     * Row views handed in through the setters; the update methods write into whichever view was
     * set last, so the adapter must set the matching view before calling updateFilterView,
     * updateHeaderView or updateItemView.
     */
    private FilterAddTankhahInterface.FilterView filterView;
    private FilterAddTankhahInterface.HeaderView headerView;
    private FilterAddTankhahInterface.ItemView itemView;

    /**
     * Current filter criteria, created fresh in init. Bank account and fund choices are kept
     * exclusive, since choosing one nulls the other, and sortOption records which one is active
     * for updateFilterView.
     */
    private TankhahFilter filterState;
    /**
     * Set by selectFromDate or selectToDate so that onDatePicked knows which bound the picked date
     * fills.
     */
    private boolean pickingFromDate = false;
    /**
     * Set in loadData to true only when the project has more than one current member; it gates
     * both the registrant filter and the registrant layouts.
     */
    private boolean showRegistrant = false;

    /**
     * allPardakht holds every loaded payment and filteredPardakht the visible subset.
     * selectedPardakhtIds is the working tick set and may hold ids of rows hidden by the filter;
     * selectedPardakhtResult is what confirmSelection returns, seeded with the preselected ids.
     */
    private List<AddTankhahData> allPardakht = new ArrayList<>();
    private List<AddTankhahData> filteredPardakht = new ArrayList<>();
    private List<Long> selectedPardakhtIds = new ArrayList<>();
    private List<Long> selectedPardakhtResult = new ArrayList<>();

    /**
     * Receipt lists mirror the payment ones; receipts are keyed by getRecord().getProjectId()
     * throughout.
     */
    private List<DaryaftItem> allDaryaft = new ArrayList<>();
    private List<DaryaftItem> filteredDaryaft = new ArrayList<>();
    private List<Long> selectedDaryaftIds = new ArrayList<>();
    private List<Long> selectedDaryaftResult = new ArrayList<>();

    FilterAddTankhahPresenter(FilterAddTankhahInterface.MainView view) {
        super(view);
    }

    /**
     * Unboxes the id list into the array form the view's result takes; a null element would throw
     * when unboxed.
     */
    private long[] toLongArray(List<Long> list) {
        long[] arr = new long[list.size()];
        for (int i = 0; i < list.size(); i++) {
            arr[i] = list.get(i);
        }
        return arr;
    }

    /**
     * Main-thread completion of a filter pass. If a filter change arrived meanwhile, it starts the
     * next pass at once and leaves the calculating layout up, so the user sees one continuous
     * wait; the layout is hidden and rows redrawn only after the last pass.
     */
    private void onLoadFinished() {
        loading = false;
        if (pendingRefresh) {
            refreshFilter();
            return;
        }
        ((FilterAddTankhahInterface.MainView) getView()).hideCalculatingLayout();
        ((FilterAddTankhahInterface.MainView) getView()).notifyAdapter();
    }

    /**
     * Runs on the worker thread started by startLoading. With no tankhah found for the id it
     * offers the tankhah payments plus cash receipts and passed checks; with a tankhah found it
     * puts the payments and receipts linked to it through its start id ahead of those, then sorts
     * each combined list.
     */
    private void loadData(long tankhahId) {
        Schedule masterTankhah = TankhahRepository.findTankhah(UserSession.getProjectId(), tankhahId);
        showRegistrant = ProjectRepository.getCurrentMembers(UserSession.getProjectId()).size() > 1;

        // A null master takes the first branch, which replaces both lists with new ones, while the
        // other branch clears and refills them in place.
        if (masterTankhah == null) {
            List tankhahPayments = PaymentRepository.loadTankhahPayments(UserSession.getProjectId());
            List cashReceipts = ReceiptHelper.getCashAndPassedChecks(UserSession.getProjectId());

            allPardakht = TankhahListHelper.buildPardakhtItems(tankhahPayments, showRegistrant);
            TankhahListHelper.sortPardakhts(allPardakht);

            allDaryaft = TankhahListHelper.buildDaryaftItems(cashReceipts, showRegistrant);
            TankhahListHelper.sortDaryafts(allDaryaft);
        } else {
            allPardakht.clear();
            List linkedPayments = PaymentRepository.loadPaymentsByTankhah(UserSession.getProjectId(), masterTankhah.getStartId());
            allPardakht.addAll(TankhahListHelper.buildPardakhtItems(linkedPayments, showRegistrant));

            List standalonePayments = PaymentRepository.loadTankhahPayments(UserSession.getProjectId());
            allPardakht.addAll(TankhahListHelper.buildPardakhtItems(standalonePayments, showRegistrant));
            TankhahListHelper.sortPardakhts(allPardakht);

            allDaryaft.clear();
            List linkedReceipts = ReceiptHelper.getReceiptsByTankhah(UserSession.getProjectId(), masterTankhah.getStartId());
            allDaryaft.addAll(TankhahListHelper.buildDaryaftItems(linkedReceipts, showRegistrant));

            List cashReceipts = ReceiptHelper.getCashAndPassedChecks(UserSession.getProjectId());
            allDaryaft.addAll(TankhahListHelper.buildDaryaftItems(cashReceipts, showRegistrant));
            TankhahListHelper.sortDaryafts(allDaryaft);
        }
    }

    /**
     * Maps an adapter position to a receipt index. Without payments, receipt rows start at 2,
     * after the filter row and receipt header. With 3 payments the rows are 0 filter, 1 payment
     * header, 2 to 4 payments, 5 receipt header, so position 6 gives 6 - 2 - 3 - 1 = 0.
     */
    private DaryaftItem getDaryaftAt(int position) {
        if (filteredPardakht.size() == 0) {
            return filteredDaryaft.get(position - 2);
        } else {
            return filteredDaryaft.get(position - 2 - filteredPardakht.size() - 1);
        }
    }

    /**
     * Payment rows start at 2, after the filter row and payment header, so position 2 is index 0.
     */
    private AddTankhahData getPardakhtAt(int position) {
        return filteredPardakht.get(position - 2);
    }

    /**
     * Gives the receipt header's position: 1 when there are no payments, otherwise payments plus
     * 2, so 4 payments put it at 6. toggleItem uses it to redraw that header.
     */
    private int getPardakhtSectionSize() {
        if (filteredPardakht.size() == 0) {
            return 1;
        } else {
            return filteredPardakht.size() + 2;
        }
    }

    private int getPardakhtHeaderPosition() {
        return 1;
    }

    /**
     * True for the bottom receipt row, whose divider is hidden. With 3 payments and 2 receipts the
     * receipts sit at 6 and 7, and 3 + 1 + 2 + 1 = 7.
     */
    private boolean isLastDaryaftPosition(int position) {
        if (filteredPardakht.size() == 0) {
            return position == filteredDaryaft.size() + 1;
        } else {
            return position == filteredPardakht.size() + 1 + filteredDaryaft.size() + 1;
        }
    }

    /**
     * The last payment row is payments + 1; with 3 payments that is position 4.
     */
    private boolean isLastPardakhtPosition(int position) {
        return position == filteredPardakht.size() + 1;
    }

    /**
     * Also true for the filter row and the payment header, as only the upper bound is checked, so
     * position 1 is treated as the payment section. With no payments every position is handed to
     * the receipt side.
     */
    private boolean isPardakhtPosition(int position) {
        if (filteredPardakht.size() == 0) {
            return false;
        } else {
            return position < filteredPardakht.size() + 2;
        }
    }

    /**
     * Shows the calculating layout only if the pass is still running after 150 ms, so passes that
     * finish sooner never flash it on screen.
     */
    private void startCalculatingTimer() {
        new CountDownTimer(150, 150) {
            @Override
            public void onFinish() {
                if (loading) {
                    ((FilterAddTankhahInterface.MainView) getView()).showCalculatingLayout();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    /**
     * Switching to a bank account drops any fund choice, so at most one of the two location
     * filters is applied.
     */
    private void filterByBankAccount(ReferenceBundle selectedHesabBanki) {
        filterState.setSortOption(AccountType.HESAB_BANKI);
        filterState.setAccount(null);
        filterState.setMahal(selectedHesabBanki);
        refreshFilter();
    }

    /**
     * Choosing a fund clears the bank account in the same way, keeping the two location filters
     * exclusive.
     */
    private void filterBySandogh(ItemRecord selectedSandogh) {
        filterState.setSortOption(AccountType.SANDOGH);
        filterState.setAccount(selectedSandogh);
        filterState.setMahal(null);
        refreshFilter();
    }

    /**
     * Only marks a pending refresh while a load or filter pass is running. A filter change made
     * then is stored in filterState and applied by another pass once the running one finishes.
     * Filtered lists are emptied before notifying so no stale rows are drawn.
     */
    private void refreshFilter() {
        // Resetting pendingRefresh here is enough because this pass reads the latest filterState,
        // so every request made before it starts is covered by it.
        if (!loading) {
            loading = true;
            pendingRefresh = false;
            filteredDaryaft.clear();
            filteredPardakht.clear();

            ((FilterAddTankhahInterface.MainView) getView()).hideKeyboard();
            ((FilterAddTankhahInterface.MainView) getView()).notifyAdapter();

            startCalculatingTimer();
            // Filtering runs off the main thread; an exception is only printed, and the completion
            // is still posted to the main thread so loading is cleared and the screen does not
            // stay stuck.
            new Thread() {
                private void finishLoading() {
                    FilterAddTankhahPresenter.this.onLoadFinished();
                }

                @Override
                public void run() {
                    try {
                        applyFilters();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ThreadUtils.runOnMainThread(this::finishLoading);
                }
            }.start();
        } else {
            pendingRefresh = true;
        }
    }

    /**
     * Loads the full lists, then hands straight on to refreshFilter. Unlike refreshFilter it sets
     * no pending flag, so a call made while any pass is running is ignored.
     */
    private void startLoading(long tankhahId) {
        if (!loading) {
            loading = true;
            allPardakht.clear();
            allDaryaft.clear();

            ((FilterAddTankhahInterface.MainView) getView()).hideKeyboard();
            ((FilterAddTankhahInterface.MainView) getView()).notifyAdapter();

            startCalculatingTimer();
            new Thread() {
                // Clearing loading first is required, otherwise refreshFilter would only mark a
                // pending refresh and the first filter pass would never start. The calculating
                // layout stays up through that pass.
                private void finishLoading() {
                    FilterAddTankhahPresenter.this.loading = false;
                    FilterAddTankhahPresenter.this.refreshFilter();
                }

                @Override
                public void run() {
                    try {
                        loadData(tankhahId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ThreadUtils.runOnMainThread(this::finishLoading);
                }
            }.start();
        }
    }

    /**
     * Payments are filtered before receipts; both read filterState on the worker thread.
     */
    private void applyFilters() {
        filterPardakhtItems();
        filterDaryaftItems();
    }

    /**
     * A receipt is kept only if it passes every criterion that is set; unset criteria are skipped.
     * Dates are compared as strings, so both bounds are inclusive: when the lower bound equals the
     * item's date string, compareTo gives 0 and the item stays.
     */
    private void filterDaryaftItems() {
        filteredDaryaft.clear();
        for (DaryaftItem item : allDaryaft) {
            if (filterState.getAzTarikh() != null && !filterState.getAzTarikh().isEmpty()) {
                if (item.getDate().compareTo(filterState.getAzTarikh()) < 0) {
                    continue;
                }
            }

            if (filterState.getTaTarikh() != null && !filterState.getTaTarikh().isEmpty()) {
                if (item.getDate().compareTo(filterState.getTaTarikh()) > 0) {
                    continue;
                }
            }

            // Bank account filter: the receipt needs the bank account status code and an area
            // value equal to the chosen account's first reference. A null status code drops the
            // item before equals is called on it.
            if (filterState.getMahal() != null) {
                if (item.getRecord().getStatusCode() == null
                        || !item.getRecord().getStatusCode().equals(AccountOption.HESAB_BANKI.getValue())
                        || !item.getRecord().getAreaValue().equals(filterState.getMahal().getFirstRef())) {
                    continue;
                }
            }

            // The fund filter works the same way with the fund status code and the fund's owner
            // id.
            if (filterState.getAccount() != null) {
                if (item.getRecord().getStatusCode() == null
                        || !item.getRecord().getStatusCode().equals(AccountOption.SANDOGH.getValue())
                        || !item.getRecord().getAreaValue().equals(filterState.getAccount().getOwnerId())) {
                    continue;
                }
            }

            // The registrant filter applies only on multi-member projects, matching
            // updateFilterView, which hides the registrant layout otherwise.
            if (showRegistrant && filterState.getCategory() != null) {
                if (!filterState.getCategory().getGroupId().equals(item.getRecord().getOwnerId())) {
                    continue;
                }
            }

            filteredDaryaft.add(item);
        }
    }

    /**
     * Same criteria as filterDaryaftItems, comparing getDescription() against the date bounds,
     * getCount() against the location kind and getVersion() against the chosen location id.
     */
    private void filterPardakhtItems() {
        filteredPardakht.clear();
        for (AddTankhahData item : allPardakht) {
            if (filterState.getAzTarikh() != null && !filterState.getAzTarikh().isEmpty()) {
                if (item.getDescription().compareTo(filterState.getAzTarikh()) < 0) {
                    continue;
                }
            }

            if (filterState.getTaTarikh() != null && !filterState.getTaTarikh().isEmpty()) {
                if (item.getDescription().compareTo(filterState.getTaTarikh()) > 0) {
                    continue;
                }
            }

            if (filterState.getMahal() != null) {
                if (item.getResource().getCount() == null
                        || !item.getResource().getCount().equals(PaymentOption.HESAB_BANKI.getValue())
                        || !item.getResource().getVersion().equals(filterState.getMahal().getFirstRef())) {
                    continue;
                }
            }

            if (filterState.getAccount() != null) {
                if (item.getResource().getCount() == null
                        || !item.getResource().getCount().equals(PaymentOption.SANDOGH.getValue())
                        || !item.getResource().getVersion().equals(filterState.getAccount().getOwnerId())) {
                    continue;
                }
            }

            if (showRegistrant && filterState.getCategory() != null) {
                if (!filterState.getCategory().getGroupId().equals(item.getResource().getGroupId())) {
                    continue;
                }
            }

            filteredPardakht.add(item);
        }
    }

    /**
     * Keeps, in selection order, the ticked receipt ids that match a visible receipt; ids ticked
     * earlier but now filtered out are dropped. The break stops one id from being added twice when
     * several visible items share it.
     */
    private List<Long> getSelectedDaryaftIds() {
        List<Long> result = new ArrayList<>();
        for (Long id : selectedDaryaftIds) {
            for (DaryaftItem item : filteredDaryaft) {
                if (item.getRecord().getProjectId().equals(id)) {
                    result.add(id);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Payment version of getSelectedDaryaftIds, matching on getResource().getOwnerId().
     */
    private List<Long> getSelectedPardakhtIds() {
        List<Long> result = new ArrayList<>();
        for (Long id : selectedPardakhtIds) {
            for (AddTankhahData item : filteredPardakht) {
                if (item.getResource().getOwnerId().equals(id)) {
                    result.add(id);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Counts ticked ids that have a visible receipt, each at most once. Callers compare this with
     * the visible count to decide whether the section is fully selected; an empty section counts
     * as fully selected because 0 equals 0.
     */
    private int countSelectedDaryaft() {
        int count = 0;
        for (Long id : selectedDaryaftIds) {
            for (DaryaftItem item : filteredDaryaft) {
                if (item.getRecord().getProjectId().equals(id)) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    /**
     * Same count for payments, used by the select-all toggle and the payment header title.
     */
    private int countSelectedPardakht() {
        int count = 0;
        for (Long id : selectedPardakhtIds) {
            for (AddTankhahData item : filteredPardakht) {
                if (item.getResource().getOwnerId().equals(id)) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    /**
     * Flips a whole section, chosen by the clicked header's position. Only visible ids are added
     * or removed, so ticks on rows hidden by the filter survive both select-all and deselect-all.
     */
    public void toggleSelectAll(int position) {
        if (isPardakhtPosition(position)) {
            // Check if all are selected
            if (countSelectedPardakht() == filteredPardakht.size()) {
                // Deselect all
                for (AddTankhahData item : filteredPardakht) {
                    if (selectedPardakhtIds.contains(item.getResource().getOwnerId())) {
                        selectedPardakhtIds.remove(item.getResource().getOwnerId());
                    }
                }
            } else {
                // Select all
                for (AddTankhahData item : filteredPardakht) {
                    // Skipping ids already present keeps the tick set free of duplicates, which
                    // lets countSelectedPardakht reach exactly the visible count.
                    if (!selectedPardakhtIds.contains(item.getResource().getOwnerId())) {
                        selectedPardakhtIds.add(item.getResource().getOwnerId());
                    }
                }
            }
        } else {
            // Check if all are selected
            if (countSelectedDaryaft() == filteredDaryaft.size()) {
                // Deselect all
                for (DaryaftItem item : filteredDaryaft) {
                    if (selectedDaryaftIds.contains(item.getRecord().getProjectId())) {
                        selectedDaryaftIds.remove(item.getRecord().getProjectId());
                    }
                }
            } else {
                // Select all
                for (DaryaftItem item : filteredDaryaft) {
                    if (!selectedDaryaftIds.contains(item.getRecord().getProjectId())) {
                        selectedDaryaftIds.add(item.getRecord().getProjectId());
                    }
                }
            }
        }
        ((FilterAddTankhahInterface.MainView) getView()).notifyAdapter();
    }

    /**
     * Marks the next picked date as the upper bound and opens the picker at the current upper
     * date, which may be null.
     */
    public void selectToDate() {
        pickingFromDate = false;
        ((FilterAddTankhahInterface.MainView) getView()).startSelectTarikh(filterState.getTaTarikh());
    }

    public void close() {
        ((FilterAddTankhahInterface.MainView) getView()).finishActivity();
    }

    /**
     * Returns 0 during any pass. Otherwise, with 3 payments and 2 receipts: 3 + 2 = 5 for the
     * filter row, payment header and payments, plus 2 + 1 = 3 for the receipt section, giving 8.
     * With no payments only the filter row is counted before the receipts.
     */
    public int getItemCount() {
        if (loading) {
            return 0;
        }

        int count = 0;
        if (filteredPardakht.size() > 0) {
            count = filteredPardakht.size() + 2;
        } else {
            // no pardakht
            count = 1;
        }

        if (filteredDaryaft.size() > 0) {
            count += filteredDaryaft.size() + 1;
        }

        return count;
    }

    /**
     * Uses the same layout as getItemCount; with 3 payments, 1 is the payment header, 2 to 4
     * payment rows, 5 the receipt header and 6 onward receipts.
     */
    public int getItemViewType(int position) {
        if (position == 0) {
            return ViewType.FILTER.getValue();
        }

        if (filteredPardakht.size() == 0) {
            // no pardakht
            if (position == 1) {
                return ViewType.HEADER_DARYAFT.getValue();
            } else {
                return ViewType.ITEM_DARYAFT.getValue();
            }
        } else {
            if (position == 1) {
                return ViewType.HEADER_PARDAKHT.getValue();
            } else if (position < filteredPardakht.size() + 2) {
                return ViewType.ITEM_PARDAKHT.getValue();
            } else if (position == filteredPardakht.size() + 2) {
                return ViewType.HEADER_DARYAFT.getValue();
            } else {
                return ViewType.ITEM_DARYAFT.getValue();
            }
        }
    }

    /**
     * Rebuilds the filter row from filterState. The sort option picks which location name is shown
     * and relies on the matching bank account or fund being non-null, which filterByBankAccount
     * and filterBySandogh ensure when they set it.
     */
    public void updateFilterView() {
        if (filterState.getAzTarikh() != null && !filterState.getAzTarikh().isEmpty()) {
            filterView.setTextAzTarikh(filterState.getAzTarikh());
            filterView.showClearAzTarikh();
        } else {
            filterView.setTextAzTarikhEmpty();
            filterView.hideClearAzTarikh();
        }

        if (filterState.getTaTarikh() != null && !filterState.getTaTarikh().isEmpty()) {
            filterView.setTextTaTarikh(filterState.getTaTarikh());
            filterView.showClearTaTarikh();
        } else {
            filterView.setTextTaTarikhEmpty();
            filterView.hideClearTaTarikh();
        }

        if (filterState.getSortOption() == null) {
            filterView.setNameMahal("");
            filterView.hideClearMahal();
        } else {
            filterView.showClearMahal();
            if (filterState.getSortOption() == AccountType.HESAB_BANKI) {
                filterView.setNameMahal(filterState.getMahal().getFirstLabel() + " - " + PersianNumbers.toPersianDigitsString(filterState.getMahal().getSecondLabel()));
            } else {
                // sandogh
                filterView.setNameMahal(filterState.getAccount().getName());
            }
        }

        if (!showRegistrant) {
            filterView.hideLayoutSabtKonandeh();
        } else {
            filterView.showLayoutSabtKonandeh();
            if (filterState.getCategory() == null) {
                filterView.setNameSabtKonandeh("");
                filterView.hideClearSabtKonandeh();
            } else {
                filterView.setNameSabtKonandeh(ProjectRepository.getFullName(filterState.getCategory()));
                filterView.showClearSabtKonandeh();
            }
        }
    }

    /**
     * Picks the section from the position, then shows the cancel-select-all title when every
     * visible item in it is ticked.
     */
    public void updateHeaderView(int position) {
        if (isPardakhtPosition(position)) {
            headerView.setTextHeaderPardakht();
            headerView.hideTextTedadHeader();
            if (countSelectedPardakht() == filteredPardakht.size()) {
                headerView.setTitleCancelSelectAllPardakht();
            } else {
                headerView.setTitleSelectAllPardakht();
            }
        } else {
            headerView.setTextHeaderDaryaft();
            headerView.hideTextTedadHeader();
            if (countSelectedDaryaft() == filteredDaryaft.size()) {
                headerView.setTitleCancelSelectAllDaryaft();
            } else {
                headerView.setTitleSelectAllDaryaft();
            }
        }
    }

    /**
     * Binds one payment or receipt row. The checkbox reflects the working tick set, and the last
     * row of each section hides its divider.
     */
    public void updateItemView(int position) {
        if (isPardakhtPosition(position)) {
            AddTankhahData entry = getPardakhtAt(position);

            if (selectedPardakhtIds.contains(entry.getResource().getOwnerId())) {
                itemView.valueCheckBox(true);
            } else {
                itemView.valueCheckBox(false);
            }

            if (isLastPardakhtPosition(position)) {
                itemView.hideDashView();
            } else {
                itemView.showDashView();
            }

            if (entry.getResource().getHidden()) {
                itemView.visibleIcImage();
            } else {
                itemView.invisibleIcImage();
            }

            itemView.setTarikh(PersianNumbers.trimToEightDigits(entry.getDescription()));
            itemView.setSharh(entry.getResource().getHost());
            itemView.setMablagh(PersianNumbers.formatWithSeparators(entry.getResource().getStamp()));

            if (entry.getCategory() == null) {
                itemView.hideSabtKonandeh();
            } else {
                itemView.showSabtKonandeh();
                itemView.setNameSabtKonandeh(ProjectRepository.getFullName(entry.getCategory()));
            }

            // The location area shows if a bank account, fund or check is present; the icon and
            // name then follow that order of priority.
            if (entry.getMahal() == null && entry.getAccount() == null && entry.getKind() == null) {
                itemView.hideLayoutMahal();
            } else {
                itemView.showLayoutMahal();
            }

            if (entry.getMahal() != null) {
                itemView.setIcHesabBanki();
                itemView.setNameResource(entry.getMahal().getFirstLabel() + " - " + PersianNumbers.toPersianDigitsString(entry.getMahal().getSecondLabel()));
            } else if (entry.getAccount() != null) {
                itemView.setIcSandogh();
                itemView.setNameResource(entry.getAccount().getName());
            } else if (entry.getKind() != null) {
                itemView.setIcKharjCheck();
                itemView.setResourceCheck(entry.getKind().getLastName());
            }
        } else {
            // Receipts have no check source, so only bank account and fund are considered on this
            // side.
            DaryaftItem entry = getDaryaftAt(position);

            if (selectedDaryaftIds.contains(entry.getRecord().getProjectId())) {
                itemView.valueCheckBox(true);
            } else {
                itemView.valueCheckBox(false);
            }

            if (isLastDaryaftPosition(position)) {
                itemView.hideDashView();
            } else {
                itemView.showDashView();
            }

            if (entry.getRecord().isSynced()) {
                itemView.visibleIcImage();
            } else {
                itemView.invisibleIcImage();
            }

            itemView.setTarikh(PersianNumbers.trimToEightDigits(entry.getDate()));
            itemView.setSharh(entry.getRecord().getTitle());
            itemView.setMablagh(PersianNumbers.formatWithSeparators(entry.getRecord().getTimestamp()));

            if (entry.getRegistrant() == null) {
                itemView.hideSabtKonandeh();
            } else {
                itemView.showSabtKonandeh();
                itemView.setNameSabtKonandeh(ProjectRepository.getFullName(entry.getRegistrant()));
            }

            if (entry.getHesabBanki() == null && entry.getSandogh() == null) {
                itemView.hideLayoutMahal();
            } else {
                itemView.showLayoutMahal();
            }

            if (entry.getHesabBanki() != null) {
                itemView.setIcHesabBanki();
                itemView.setNameResource(entry.getHesabBanki().getFirstLabel() + " - " + PersianNumbers.toPersianDigitsString(entry.getHesabBanki().getSecondLabel()));
            } else if (entry.getSandogh() != null) {
                itemView.setIcSandogh();
                itemView.setNameResource(entry.getSandogh().getName());
            }
        }
    }

    /**
     * Preselected ids seed both the working ticks and the result set, so ids hidden by later
     * filtering still come back from confirmSelection. The load starts last, after the selections
     * are in place.
     */
    public void init(long tankhahId, long[] preSelectedPardakhtIds, long[] preSelectedDaryaftIds) {
        MyApplication.getApiClient().resetPrototypes();
        filterState = new TankhahFilter();

        selectedPardakhtIds.clear();
        selectedPardakhtResult.clear();
        for (long id : preSelectedPardakhtIds) {
            selectedPardakhtIds.add(id);
            selectedPardakhtResult.add(id);
        }

        selectedDaryaftIds.clear();
        selectedDaryaftResult.clear();
        for (long id : preSelectedDaryaftIds) {
            selectedDaryaftIds.add(id);
            selectedDaryaftResult.add(id);
        }

        startLoading(tankhahId);
    }

    /**
     * Looks up the registrant by user id within the current project; a null result clears the
     * registrant filter, since filtering skips a null category.
     */
    public void filterByPerson(long personId) {
        UserProfile resourcePerson = ProjectRepository.findByUserAndProject(personId, UserSession.getProjectId());
        filterState.setCategory(resourcePerson);
        refreshFilter();
    }

    /**
     * A positive fund id wins; the bank account id is checked only when the fund id is 0 or less.
     * If the lookup finds nothing, the filter is left unchanged and no pass starts.
     */
    public void filterByMahal(long fundId, long bankAccountId) {
        if (fundId > 0) {
            ItemRecord tempSandogh = FundHelper.findByProjectAndServerId(UserSession.getProjectId(), fundId);
            if (tempSandogh != null) {
                filterBySandogh(tempSandogh);
            }
        } else if (bankAccountId > 0) {
            ReferenceBundle tempHesabBanki = BankAccountHelper.findBankAccountByServerId(UserSession.getProjectId(), bankAccountId);
            if (tempHesabBanki != null) {
                filterByBankAccount(tempHesabBanki);
            }
        }
    }

    /**
     * Converts the picked day to the date string form kept in filterState and stores it as the
     * lower or upper bound according to pickingFromDate.
     */
    public void onDatePicked(CalendarDay date) {
        String persianDate = PersianDateUtils.toDateString(date.getDate());
        if (pickingFromDate) {
            filterState.setAzTarikh(persianDate);
        } else {
            filterState.setTaTarikh(persianDate);
        }
        refreshFilter();
    }

    public void setFilterView(FilterAddTankhahInterface.FilterView filterView) {
        this.filterView = filterView;
    }

    public void setHeaderView(FilterAddTankhahInterface.HeaderView headerView) {
        this.headerView = headerView;
    }

    public void setItemView(FilterAddTankhahInterface.ItemView itemView) {
        this.itemView = itemView;
    }

    /**
     * Merges the working ticks into the result only for visible rows: a ticked visible id is added
     * once, an unticked visible one removed, and hidden rows keep their earlier state. Example:
     * preselected 7 hidden by a date filter, user ticks visible 9, result is 7 and 9.
     */
    public void confirmSelection() {
        for (AddTankhahData entry : filteredPardakht) {
            if (selectedPardakhtIds.contains(entry.getResource().getOwnerId())) {
                if (!selectedPardakhtResult.contains(entry.getResource().getOwnerId())) {
                    selectedPardakhtResult.add(entry.getResource().getOwnerId());
                }
            } else {
                selectedPardakhtResult.remove(entry.getResource().getOwnerId());
            }
        }

        for (DaryaftItem entry : filteredDaryaft) {
            if (selectedDaryaftIds.contains(entry.getRecord().getProjectId())) {
                if (!selectedDaryaftResult.contains(entry.getRecord().getProjectId())) {
                    selectedDaryaftResult.add(entry.getRecord().getProjectId());
                }
            } else {
                selectedDaryaftResult.remove(entry.getRecord().getProjectId());
            }
        }

        ((FilterAddTankhahInterface.MainView) getView()).setResultOk(toLongArray(selectedPardakhtResult), toLongArray(selectedDaryaftResult));
        ((FilterAddTankhahInterface.MainView) getView()).finishActivity();
    }

    /**
     * Marks the next picked date as the lower bound.
     */
    public void selectFromDate() {
        pickingFromDate = true;
        ((FilterAddTankhahInterface.MainView) getView()).startSelectTarikh(filterState.getAzTarikh());
    }

    public void showCancelDialog() {
        ((FilterAddTankhahInterface.MainView) getView()).startDialogConfirmCancel();
    }

    public void clearFromDate() {
        filterState.setAzTarikh(null);
        refreshFilter();
    }

    /**
     * Resets only the location filter, meaning sort option, bank account and fund; dates and
     * registrant stay as they are.
     */
    public void clearAllFilters() {
        filterState.setSortOption(null);
        filterState.setMahal(null);
        filterState.setAccount(null);
        refreshFilter();
    }

    public void clearPerson() {
        filterState.setCategory(null);
        refreshFilter();
    }

    public void clearToDate() {
        filterState.setTaTarikh(null);
        refreshFilter();
    }

    /**
     * Returns only ticked ids that are currently visible, unlike confirmSelection, so in the
     * example above this returns just 9.
     */
    public void confirmAllFiltered() {
        List<Long> filteredPardakhtIds = getSelectedPardakhtIds();
        List<Long> filteredDaryaftIdsList = getSelectedDaryaftIds();
        ((FilterAddTankhahInterface.MainView) getView()).setResultOk(toLongArray(filteredPardakhtIds), toLongArray(filteredDaryaftIdsList));
        ((FilterAddTankhahInterface.MainView) getView()).finishActivity();
    }

    /**
     * Flips one row's tick, redraws its section header so the select-all title stays in step, then
     * redraws the row itself.
     */
    public void toggleItem(int position) {
        if (isPardakhtPosition(position)) {
            AddTankhahData entry = getPardakhtAt(position);
            if (selectedPardakhtIds.contains(entry.getResource().getOwnerId())) {
                selectedPardakhtIds.remove(entry.getResource().getOwnerId());
            } else {
                selectedPardakhtIds.add(entry.getResource().getOwnerId());
            }
            ((FilterAddTankhahInterface.MainView) getView()).refreshAdapter(getPardakhtHeaderPosition());
        } else {
            DaryaftItem entry = getDaryaftAt(position);
            if (selectedDaryaftIds.contains(entry.getRecord().getProjectId())) {
                selectedDaryaftIds.remove(entry.getRecord().getProjectId());
            } else {
                selectedDaryaftIds.add(entry.getRecord().getProjectId());
            }
            ((FilterAddTankhahInterface.MainView) getView()).refreshAdapter(getPardakhtSectionSize());
        }
        ((FilterAddTankhahInterface.MainView) getView()).refreshAdapter(position);
    }

    public void selectMahal() {
        ((FilterAddTankhahInterface.MainView) getView()).startSelectMahal(true, true, false);
    }

    public void selectSabtKonandeh() {
        ((FilterAddTankhahInterface.MainView) getView()).startSelectSabtKonandeh();
    }
}
