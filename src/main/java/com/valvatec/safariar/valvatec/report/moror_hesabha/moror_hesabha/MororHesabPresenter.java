/*
 * Drives an account-turnover report screen. It loads the current project's transactions into a
 * TransactionLedger on a worker thread, narrows them by a note search, and exposes one flat
 * adapter model in which positions map to a filter row, a header row, item rows and summary rows.
 * The static ReportFilter holds the chosen transaction type, sub-kinds, contact, recorder, start
 * and end text, and source and destination accounts. Each filter change writes into it and calls
 * reloadData; the load then finishes on the main thread, where applySearchAndFilter rebuilds
 * filteredItems and displayRows. init must run first because it sets hesabId and creates the
 * filter, and the filter, item and sum sub-views must be set before their bind methods are called.
 */
package com.valvatec.safariar.valvatec.report.moror_hesabha.moror_hesabha;

import app.util.PersianNumbers;

import app.database.gen.ItemRecord;
import app.database.gen.Property;
import app.database.gen.ReferenceBundle;
import app.database.gen.UserProfile;

import app.accounting.AccountType;
import app.accounting.AccountKind;
import app.accounting.InventoryEntryType;
import app.accounting.PeriodUnit;
import app.accounting.PurchaseType;

import android.os.CountDownTimer;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.upload.GetFileMororHesabhaService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import threading.ThreadUtils;

import app.data2.UserSession;
import app.data2.ProjectRepository;
import app.data2.FundHelper;
import app.data2.ContactRepository;
import app.data2.BankAccountHelper;
import app.data2.ProjectSettingHelper;

import app.resources.ResourceIds2;

import context.OptionItem;

import report.ReportFormat;

import app.domain.ExportColumn;
import app.domain.SortOrder;

import app.model4.RegionCode;
import app.model4.AltRegionCode;
import app.model4.ReportSection;

import app.accounting.ledger.TransactionLedger;
import app.accounting.ledger.ReportFilter;
import app.accounting.ledger.Transaction;
import app.accounting.ledger.TransactionType;
import app.accounting.ledger.EntryType;
import app.accounting.ledger.PeriodType;
import app.accounting.ledger.NamedAmount;

import java.util.ArrayList;
import java.util.List;

public class MororHesabPresenter {
    /**
     * Static, so every instance and any caller of getFilteredItems shares one list. It holds the
     * rows that passed the note search. The list object is only cleared, refilled and sorted in
     * place, never reassigned, so a held reference always sees the current rows.
     */
    private static List filteredItems = new ArrayList<Transaction>();

    private MororHesabInterface.MainView view;
    private MororHesabInterface.FilterNoeHesabView filterNoeHesabView;
    private MororHesabInterface.ItemView itemView;
    private MororHesabInterface.SumView sumView;
    private MororHesabInterface.FilterView filterView;

    /**
     * Static and replaced on every init call. getFilter and getCurrentFilter both return this same
     * object, and all select, apply and clear methods mutate it before reloading.
     */
    private static ReportFilter filter;
    /**
     * Null until the first worker run in reloadData assigns it. Each reload replaces it with a new
     * ledger built from the filter as it stood when the worker started.
     */
    private TransactionLedger calculator;

    /**
     * Every entry from the last ledger refresh, before the search is applied. It is written on the
     * worker thread, so the main thread should read it only after loading turns false.
     */
    private List allItems = new ArrayList<Transaction>();
    /**
     * Summary rows derived from filteredItems, with an optional balance row at index 0. getRowAt
     * indexes into it using offsets that depend on the search state and the item count.
     */
    private List displayRows = new ArrayList<NamedAmount>();

    /**
     * When true, the report is scoped to one contact chosen in init, and bindFilterView shows only
     * the two date fields.
     */
    private boolean isFiltered;
    private String searchText = "";
    private long hesabId;
    private boolean isAccountValid;

    /**
     * Records which end a pending date picker fills. It is set by selectStartDate or selectEndDate
     * and read in applyDateSelection.
     */
    private AltRegionCode dateSelectMode;
    /**
     * Records which end a pending account picker fills. It is set by selectSourceMahal or
     * selectDestMahal and read when a cash box or bank account comes back.
     */
    private RegionCode mahalSelectMode;

    /**
     * True from the start of reloadData until finishLoading runs on the main thread. While it is
     * set, getItemCount reports 0, search and sort changes are only stored, and further reloads
     * are refused.
     */
    private boolean loading = false;

    MororHesabPresenter(MororHesabInterface.MainView view) {
        this.view = view;
    }

    /**
     * Order matters here: the project id and setting flag are read, the filter is created, the
     * title and currency are shown, and only then does reloadData start the first load using that
     * filter.
     */
    public void init(boolean isFiltered, long memberId) {
        this.isFiltered = isFiltered;
        this.hesabId = UserSession.getProjectId();
        this.isAccountValid = ProjectSettingHelper.isSettingEnabledB(hesabId);
        if (isFiltered) {
            // Scopes the report to a single contact, found by the project id together with the
            // member's server id.
            filter = new ReportFilter(ContactRepository.findContactByServerId(Long.valueOf(hesabId), Long.valueOf(memberId)));
        } else {
            filter = new ReportFilter();
        }
        updateTitle();
        view.setTypeAmountSum(UserSession.getCurrencyUnit());
        checkPremium();
        reloadData();
    }

    /**
     * Fixed count reported to the list adapter; getItemViewType returns values taken from
     * ReportSection.
     */
    int getViewTypeCount() {
        return 5;
    }

    int getColumnCount() {
        return 1;
    }

    /**
     * Any exception from the random premium-prompt check is printed and swallowed, so init still
     * goes on to reloadData.
     */
    public void checkPremium() {
        try {
            if (ProjectRepository.shouldPromptRandomly()) {
                view.showSuggestPremium();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reloadData() {
        // A call made while a load is running is dropped, not queued.
        if (loading) return;
        loading = true;
        // Empties every list and resets the search before the adapter is notified, so the list
        // shows no stale rows while the worker runs.
        allItems.clear();
        filteredItems.clear();
        displayRows.clear();
        searchText = "";
        view.showToolbar();
        view.hideSearchBar();
        view.hideKeyboard();
        view.setTextSearch(searchText);
        view.notifyAdapter();
        // Arms the delayed spinner before the worker starts, so even a very fast load has the
        // timer in place.
        showCalculatingDelayed();
        new Thread() {
            @Override
            public void run() {
                try {
                    // Runs off the main thread: builds a fresh ledger from the static filter and
                    // hesabId, refreshes it, and copies its entries into allItems.
                    calculator = new TransactionLedger(filter, hesabId);
                    calculator.refresh();
                    allItems.clear();
                    allItems.addAll(calculator.getEntries());
                } catch (Exception e) {
                    e.printStackTrace();
                    allItems.clear();
                }
                // View and adapter calls must happen on the main thread, so the completion is
                // posted there instead of running on the worker.
                ThreadUtils.runOnMainThread(this::finishOnUi);
            }

            private void finishOnUi() {
                finishLoading();
            }
        }.start();
    }

    /**
     * Clears loading before applySearchAndFilter so that getItemCount and getItemViewType stop
     * reporting an empty list and describe the rebuilt rows.
     */
    private void finishLoading() {
        loading = false;
        view.hideCalculatingLayout();
        view.showLayoutNormal();
        applySearchAndFilter();
    }

    private void showCalculatingDelayed() {
        // A single 150 ms countdown: loads that finish earlier never swap out the normal view.
        // onTick does nothing because the tick interval equals the total duration.
        new CountDownTimer(150, 150) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // If still loading after 150ms, show calculating layout
                if (loading) {
                    view.hideNormalView();
                    view.showCalculatingLayout();
                }
            }
        }.start();
    }

    /**
     * With a null or empty search, every loaded row is kept. Otherwise only rows whose note
     * contains the search text as a case-sensitive substring are kept; for example, text "ab"
     * keeps a note "cabin" but drops "AB".
     */
    private void applySearchAndFilter() {
        filteredItems.clear();
        if (searchText == null || searchText.equals("")) {
            filteredItems.addAll(allItems);
        } else {
            for (Transaction row : (List<Transaction>) allItems) {
                if (row.getNote().contains(searchText)) {
                    filteredItems.add(row);
                }
            }
        }
        // The down button appears from 14 filtered rows upward. Scrolling later adjusts it through
        // updateDownButtonVisibility.
        if (filteredItems.size() >= 14) {
            view.showDownButton();
        } else {
            view.hideDownButton();
        }
        updateDisplayRows();
        view.notifyAdapter();
    }

    private void updateDisplayRows() {
        displayRows.clear();
        // The ledger's summary rows replace the list. The clear above empties only the previous
        // list object, and the returned list must accept an insert at index 0.
        displayRows = TransactionLedger.buildSummaryRows(filteredItems);
        // The balance row is added only when there is no search, the ledger applied a balance, and
        // that balance is non-zero; it then becomes the first summary row.
        if ((searchText == null || searchText.equals(""))
                && calculator.isBalanceApplied()
                && calculator.getBalance() != 0) {
            displayRows.add(0, new NamedAmount(
                    MyApplication.getAppContext().getString(ResourceIds2.balance_row_title),
                    calculator.getBalance()));
        }
        // The signed total is shown in the remaining-balance view only when the ledger applied
        // one; otherwise that view is hidden.
        if (calculator != null && calculator.isTotalApplied()) {
            view.showViewMandeh(PersianNumbers.formatSigned(calculator.getTotal()));
        } else {
            view.hideViewMandeh();
        }
    }

    /**
     * Layout without a search: position 0 is the filter row, 1 the header, then n items, then the
     * summary rows. For example, 3 items and 2 summaries give 3+1+2+1=7. With a search there is no
     * filter row, so the same data gives 6. With no items the header is dropped, leaving only the
     * filter row (when not searching) plus the summaries.
     */
    public int getItemCount() {
        if (loading) return 0;
        if (searchText == null || searchText.equals("")) {
            if (filteredItems.size() == 0) {
                return displayRows.size() + 1;
            } else {
                return filteredItems.size() + 1 + displayRows.size() + 1;
            }
        } else {
            if (filteredItems.size() == 0) {
                return displayRows.size();
            } else {
                return filteredItems.size() + 1 + displayRows.size();
            }
        }
    }

    /**
     * Must stay in step with getItemCount, getRowAt and getItem. Without a search, 3 items and 2
     * summaries give positions 0 FILTER, 1 HEADER, 2 to 4 ITEM, 5 and 6 SUM. With no items, every
     * position past the filter row is SUM, and during a search every position is SUM.
     */
    public int getItemViewType(int position) {
        if (searchText == null || searchText.equals("")) {
            if (position == 0) {
                return ReportSection.FILTER.getValue();
            } else if (filteredItems.size() == 0) {
                return ReportSection.SUM.getValue();
            } else if (position == 1) {
                return ReportSection.HEADER.getValue();
            } else if (position < filteredItems.size() + 2) {
                return ReportSection.ITEM.getValue();
            } else {
                return ReportSection.SUM.getValue();
            }
        } else {
            if (filteredItems.size() == 0) {
                return ReportSection.SUM.getValue();
            } else if (position == 0) {
                return ReportSection.HEADER.getValue();
            } else if (position < filteredItems.size() + 1) {
                return ReportSection.ITEM.getValue();
            } else {
                return ReportSection.SUM.getValue();
            }
        }
    }

    /**
     * Lets other classes read the shared rows and filter without holding this presenter instance.
     */
    public static List<Transaction> getFilteredItems() {
        return filteredItems;
    }

    public static ReportFilter getFilter() {
        return filter;
    }

    private void updateTitle() {
        if (isFiltered) {
            // In the contact-scoped report, the title shows the contact's full name, or an empty
            // string when the filter has no contact.
            view.setTitleGardesh(filter.getMode() != null ? ContactRepository.getFullName(filter.getMode()) : "");
        } else {
            view.setTitle();
        }
    }

    /**
     * The adapter passes a type code. The matching TransactionType label is shown, and it is
     * styled active only when it equals the filter's current type.
     */
    void bindNoeHesabItem(int itemType) {
        TransactionType type = TransactionType.fromCode(itemType);
        filterNoeHesabView.setText(type.getLabel());
        if (filter.getTransactionType() == type)
            filterNoeHesabView.setActiveText();
        else
            filterNoeHesabView.setInactiveText();
    }

    /**
     * Fills the filter row from the filter's current values. In the filter, getTitle feeds the
     * Az-Tarikh field and getSubject the Ta-Tarikh field; a null or empty value hides that field's
     * clear button and blanks its text.
     */
    void bindFilterView() {

        if (isFiltered) {
            filterView.hideNoeHesab();
            filterView.hideNoeJozeHesab();
            filterView.hideTarafHesab();
            filterView.hideSabtKonandeh();
            filterView.hideAzMahal();
            filterView.hideBeMahal();
            if (filter.getTitle() == null || filter.getTitle().equals("")) {
                filterView.hideClearAzTarikh();
                filterView.setTextAzTarikh("");
            } else {
                filterView.showClearAzTarikh();
                filterView.setTextAzTarikh(filter.getTitle());
            }
            if (filter.getSubject() == null || filter.getSubject().equals("")) {
                filterView.hideClearTaTarikh();
                filterView.setTextTaTarikh("");
            } else {
                filterView.showClearTaTarikh();
                filterView.setTextTaTarikh(filter.getSubject());
            }
        } else {

            filterView.showNoeHesab();

            // Each transaction type picks a scroll index and its visible controls. ALL and
            // PARDAKHT_KHARID scroll to 0, DARYAFT to 1, KARKARD to 2 and ENTEGHALI to 3.
            // ENTEGHALI hides the sub-kind and contact controls and shows the source and
            // destination fields instead.
            if (filter.getTransactionType() == TransactionType.ALL) {

                filterView.setScrollTo(0);

                filterView.hideNoeJozeHesab();

                filterView.showTarafHesab();

                filterView.hideAzMahal();
                filterView.hideBeMahal();
            } else if (filter.getTransactionType() == TransactionType.PARDAKHT_KHARID) {

                filterView.setScrollTo(0);

                filterView.showNoeJozeHesab();

                filterView.showTarafHesab();

                filterView.hideAzMahal();
                filterView.hideBeMahal();

                // When the kinds list has exactly 7 entries, the "all" text is shown. Otherwise
                // the labels are joined in list order with a comma and space, so two kinds A and B
                // display as "A، B".
                if (filter.getKinds().size() == 7) {
                    filterView.setTextNoeJozHame();
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < filter.getKinds().size(); i++) {
                        if (i != 0) stringBuilder.append("، ");
                        stringBuilder.append(((PurchaseType) filter.getKinds().get(i)).getLabel());
                    }
                    filterView.setTextNoeJoz(stringBuilder.toString());
                }

            } else if (filter.getTransactionType() == TransactionType.DARYAFT) {

                filterView.setScrollTo(1);

                filterView.showNoeJozeHesab();

                filterView.showTarafHesab();

                filterView.hideAzMahal();
                filterView.hideBeMahal();

                // Same rule as for purchase kinds, applied to the categories list with the same
                // count of 7.
                if (filter.getCategories().size() == 7) {
                    filterView.setTextNoeJozHame();
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < filter.getCategories().size(); i++) {
                        if (i != 0) stringBuilder.append("، ");
                        stringBuilder.append(((InventoryEntryType) filter.getCategories().get(i)).getLabel());
                    }
                    filterView.setTextNoeJoz(stringBuilder.toString());
                }

            } else if (filter.getTransactionType() == TransactionType.KARKARD) {

                filterView.setScrollTo(2);

                filterView.showNoeJozeHesab();

                filterView.showTarafHesab();

                filterView.hideAzMahal();
                filterView.hideBeMahal();

                // Same rule for the periods list, except that here 4 entries switch to the "all"
                // text.
                if (filter.getPeriods().size() == 4) {
                    filterView.setTextNoeJozHame();
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < filter.getPeriods().size(); i++) {
                        if (i != 0) stringBuilder.append("، ");
                        stringBuilder.append(((PeriodType) filter.getPeriods().get(i)).getLabel());
                    }
                    filterView.setTextNoeJoz(stringBuilder.toString());
                }

            } else if (filter.getTransactionType() == TransactionType.ENTEGHALI) {

                filterView.setScrollTo(3);

                filterView.hideNoeJozeHesab();

                filterView.hideTarafHesab();

                filterView.showAzMahal();
                filterView.showBeMahal();
            }

            // The recorder control appears only when the current project has at least one current
            // member.
            if (ProjectRepository.getCurrentMembers(UserSession.getProjectId()).size() > 0) {
                filterView.showSabtKonandeh();
            } else {
                filterView.hideSabtKonandeh();
            }
            // getBranch holds the chosen recorder member; null means all recorders and hides the
            // clear button.
            if (filter.getBranch() == null) {
                filterView.hideClearSabtKonandeh();
                filterView.setTextNameSabtKonandehHame();
            } else {
                filterView.showClearSabtKonandeh();
                filterView.setTextNameSabtKonandeh(ProjectRepository.getFullName(filter.getBranch()));
            }
            // getMode holds the chosen contact; null means all contacts.
            if (filter.getMode() == null) {
                filterView.hideClearContact();
                filterView.setTextNameContactHame();
            } else {
                filterView.showClearContact();
                filterView.setTextNameContact(ContactRepository.getFullName(filter.getMode()));
            }
            if (filter.getTitle() == null || filter.getTitle().equals("")) {
                filterView.hideClearAzTarikh();
                filterView.setTextAzTarikh("");
            } else {
                filterView.showClearAzTarikh();
                filterView.setTextAzTarikh(filter.getTitle());
            }
            if (filter.getSubject() == null || filter.getSubject().equals("")) {
                filterView.hideClearTaTarikh();
                filterView.setTextTaTarikh("");
            } else {
                filterView.showClearTaTarikh();
                filterView.setTextTaTarikh(filter.getSubject());
            }
            // getAccount marks that a source account is set. A cash box is kept in getStartDate
            // and a bank account in getFromDate, and applyCashBoxFilter and applyBankFilter null
            // out the other slot, so the name is read from whichever slot is filled.
            if (filter.getAccount() == null) {
                filterView.hideClearAzMahal();
                filterView.setTextAzMahal("");
            } else {
                filterView.showClearAzMahal();
                if (filter.getStartDate() != null) {
                    filterView.setTextAzMahal(filter.getStartDate().getName());
                } else {
                    filterView.setTextAzMahal(filter.getFromDate().getFirstLabel());
                }
            }
            // Same scheme for the destination: getTariff marks it, getEndDate holds a cash box and
            // getToDate holds a bank account.
            if (filter.getTariff() == null) {
                filterView.hideClearBeMahal();
                filterView.setTextBeMahal("");
            } else {
                filterView.showClearBeMahal();
                if (filter.getEndDate() != null) {
                    filterView.setTextBeMahal(filter.getEndDate().getName());
                } else {
                    filterView.setTextBeMahal(filter.getToDate().getFirstLabel());
                }
            }
        }
    }

    /**
     * Shows one summary row: its label, its signed amount, and the session's currency unit.
     */
    void bindSum(int position) {
        NamedAmount summary = getRowAt(position);
        sumView.setTitle(summary.getLabel());
        sumView.setMablagh(PersianNumbers.formatSigned(summary.getAmount()));
        sumView.setTypeAmount(UserSession.getCurrencyUnit());
    }

    /**
     * Converts an adapter position to a displayRows index by removing the rows in front of it.
     * Without a search and with 3 items, position 5 minus 2 minus 3 gives index 0. With no items
     * and no search, position 1 gives index 0. With a search and no items, the position is used as
     * is.
     */
    private NamedAmount getRowAt(int position) {
        if (searchText == null || searchText.equals("")) {
            if (filteredItems.size() == 0) {
                return (NamedAmount) displayRows.get(position - 1);
            } else {
                return (NamedAmount) displayRows.get(position - 2 - filteredItems.size());
            }
        } else {
            if (filteredItems.size() == 0) {
                return (NamedAmount) displayRows.get(position);
            } else {
                return (NamedAmount) displayRows.get(position - 1 - filteredItems.size());
            }
        }
    }

    /**
     * The date text is the description trimmed by PersianNumbers. The attach icon follows
     * isDeleted, and the error text style follows isLocked.
     */
    public void bindItem(int position) {
        Transaction transaction = getItem(position);
        itemView.setTarikh(PersianNumbers.trimToEightDigits(transaction.getDescription()));
        if (transaction.isDeleted()) {
            itemView.showIconAttach();
        } else {
            itemView.hideIconAttach();
        }
        itemView.setSharh(transaction.getNote());
        itemView.setMablagh(PersianNumbers.formatSigned(transaction.getAmount()));
        if (transaction.isLocked()) {
            itemView.setErrorText();
        } else {
            itemView.setNormalText();
        }
    }

    /**
     * Skips the filter and header rows without a search (position 2 is item 0) or only the header
     * during a search (position 1 is item 0). Only valid for positions typed ITEM.
     */
    private Transaction getItem(int position) {
        if (searchText == null || searchText.equals("")) {
            return (Transaction) filteredItems.get(position - 2);
        } else {
            return (Transaction) filteredItems.get(position - 1);
        }
    }

    /**
     * Does nothing when the same type is chosen again. Each non-transfer type keeps its own
     * sub-selection list, resets the other two, and clears both account ends. ENTEGHALI instead
     * resets all three lists and clears the contact but keeps the account ends. Every real change
     * reloads.
     */
    void selectNoeHesab(int type) {
        TransactionType transactionType = TransactionType.fromCode(type);
        if (transactionType != filter.getTransactionType()) {
            switch (transactionType) {
                case ALL:
                    filter.setTransactionType(TransactionType.ALL);
                    filter.resetKinds();
                    filter.resetCategories();
                    filter.resetPeriods();
                    filter.setAccount(null);
                    filter.setStartDate(null);
                    filter.setFromDate(null);
                    filter.setTariff(null);
                    filter.setEndDate(null);
                    filter.setToDate(null);
                    break;
                case PARDAKHT_KHARID:
                    filter.setTransactionType(TransactionType.PARDAKHT_KHARID);
                    filter.resetCategories();
                    filter.resetPeriods();
                    filter.setAccount(null);
                    filter.setStartDate(null);
                    filter.setFromDate(null);
                    filter.setTariff(null);
                    filter.setEndDate(null);
                    filter.setToDate(null);
                    break;
                case DARYAFT:
                    filter.setTransactionType(TransactionType.DARYAFT);
                    filter.resetKinds();
                    filter.resetPeriods();
                    filter.setAccount(null);
                    filter.setStartDate(null);
                    filter.setFromDate(null);
                    filter.setTariff(null);
                    filter.setEndDate(null);
                    filter.setToDate(null);
                    break;
                case KARKARD:
                    filter.setTransactionType(TransactionType.KARKARD);
                    filter.resetKinds();
                    filter.resetCategories();
                    filter.setAccount(null);
                    filter.setStartDate(null);
                    filter.setFromDate(null);
                    filter.setTariff(null);
                    filter.setEndDate(null);
                    filter.setToDate(null);
                    break;
                case ENTEGHALI:
                    filter.setTransactionType(TransactionType.ENTEGHALI);
                    filter.resetKinds();
                    filter.resetCategories();
                    filter.resetPeriods();
                    filter.setMode(null);
                    break;
            }
            reloadData();
        }
    }

    /**
     * Ignored while loading or when the last load produced no rows, so the search bar never opens
     * over an empty list.
     */
    void openSearch() {
        if (loading) return;
        if (allItems.size() != 0) {
            view.hideToolbar();
            view.showSearchBar();
            view.upKeyboardForSearch();
        }
    }

    /**
     * Offers every option for the current type and pre-marks the current selections by wrapping
     * each chosen value with its label. For ALL and ENTEGHALI no picker opens.
     */
    void selectNoeJoz() {
        List options = new ArrayList<OptionItem>();
        if (filter.getTransactionType() == TransactionType.PARDAKHT_KHARID) {
            options = PurchaseType.buildItems();
            List selectedOptions = new ArrayList<OptionItem>();
            for (PurchaseType type : (List<PurchaseType>) filter.getKinds()) {
                selectedOptions.add(new OptionItem(type, type.getLabel()));
            }
            view.startSelectSeveralItem(options, selectedOptions);
        } else if (filter.getTransactionType() == TransactionType.DARYAFT) {
            options = InventoryEntryType.buildItems();
            List selectedOptions = new ArrayList<OptionItem>();
            for (InventoryEntryType type : (List<InventoryEntryType>) filter.getCategories()) {
                selectedOptions.add(new OptionItem(type, type.getLabel()));
            }
            view.startSelectSeveralItem(options, selectedOptions);
        } else if (filter.getTransactionType() == TransactionType.KARKARD) {
            options = PeriodType.buildItems();
            List selectedOptions = new ArrayList<OptionItem>();
            for (PeriodType type : (List<PeriodType>) filter.getPeriods()) {
                selectedOptions.add(new OptionItem(type, type.getLabel()));
            }
            view.startSelectSeveralItem(options, selectedOptions);
        }
    }

    void selectMokhatab() {
        view.startSelectMokhatab();
    }

    void selectSabtKonandeh() {
        view.startSelectSabtKonandeh();
    }

    void selectSort() {
        // Every export column is offered as a sort key. The filter stores the chosen key through
        // getCalendarType and the order through getDisplayMode.
        view.startDilogSort(ExportColumn.allOptions(), new OptionItem(filter.getCalendarType(), filter.getCalendarType().getLabel()), filter.getDisplayMode());
    }

    void selectSourceMahal() {
        // Remembers that the next account result is the source end before opening the picker.
        mahalSelectMode = RegionCode.AZ;
        view.startSelectMahal(true, true, false);
    }

    void selectDestMahal() {
        // Remembers the destination end; applyCashBoxFilter and applyBankFilter read this when the
        // choice comes back.
        mahalSelectMode = RegionCode.BE;
        view.startSelectMahal(true, true, false);
    }

    void selectStartDate() {
        // The picker starts from the current start value, and applyDateSelection later stores the
        // result as the filter title.
        dateSelectMode = AltRegionCode.AZ;
        view.startSelectTarikh(filter.getTitle());
    }

    void selectEndDate() {
        // The picker starts from the current end value, and the result is stored as the filter
        // subject.
        dateSelectMode = AltRegionCode.TA;
        view.startSelectTarikh(filter.getSubject());
    }

    /**
     * During a load the text is only stored; finishLoading applies it once the rows are ready.
     */
    void setSearchText(String searchText) {
        this.searchText = searchText;
        if (!loading) {
            applySearchAndFilter();
        }
    }

    /**
     * Restores the full list before the search bar closes, so the filter row returns and the
     * positions shift back by one.
     */
    void clearSearch() {
        searchText = "";
        applySearchAndFilter();
        view.hideSearchBar();
        view.showToolbar();
        view.setTextSearch("");
        view.hideKeyboard();
    }

    /**
     * Each clear method nulls filter fields and reloads: clearPerson clears the contact and
     * clearDate clears the recorder (branch).
     */
    void clearPerson() {
        filter.setMode(null);
        reloadData();
    }

    void clearDate() {
        filter.setBranch(null);
        reloadData();
    }

    /**
     * Clears every source-account field at once, so that no cash box or bank slot outlives its
     * type marker.
     */
    void clearSelectedAccounts() {
        filter.setAccount(null);
        filter.setStartDate(null);
        filter.setFromDate(null);
        reloadData();
    }

    /**
     * clearFilterItem clears the start text (title), and clearDateRange below clears the end text
     * (subject).
     */
    void clearFilterItem() {
        filter.setTitle(null);
        reloadData();
    }

    /**
     * Clears every destination-account field together, mirroring clearSelectedAccounts for the
     * other end.
     */
    void clearBankFilters() {
        filter.setTariff(null);
        filter.setEndDate(null);
        filter.setToDate(null);
        reloadData();
    }

    void clearDateRange() {
        filter.setSubject(null);
        reloadData();
    }

    /**
     * Looks up the picked contact by server id within the session's project and makes it the
     * contact filter.
     */
    void applyDateFilter(long personId) {
        Property contact = ContactRepository.findContactByServerId(UserSession.getProjectId(), personId);
        applyAccountFilter(contact);
    }

    /**
     * Stores the picked member of the session's project as the recorder (branch) filter and
     * reloads.
     */
    void applyRecordFilter(long userId) {
        UserProfile member = ProjectRepository.findByUserAndProject(userId, UserSession.getProjectId());
        filter.setBranch(member);
        reloadData();
    }

    /**
     * A positive cash-box id takes precedence over the bank id, and ids of 0 or below mean nothing
     * was picked. A lookup that returns null leaves the filter unchanged and skips the reload.
     * Both lookups use hesabId from init.
     */
    void applyAccountSelection(long sandoghId, long hesabBankId) {
        if (sandoghId > 0) {
            ItemRecord sandogh = FundHelper.findByProjectAndServerId(hesabId, sandoghId);
            if (sandogh != null) applyCashBoxFilter(sandogh);
        } else if (hesabBankId > 0) {
            ReferenceBundle hesabBank = BankAccountHelper.findBankAccountByServerId(hesabId, hesabBankId);
            if (hesabBank != null) applyBankFilter(hesabBank);
        }
    }

    /**
     * Rejects a start after the current end, or an end before the current start, and leaves the
     * filter unchanged in that case; equal values are allowed. compareTo is lexicographic, so the
     * check matches calendar order only for equal-width, zero-padded date strings.
     */
    void applyDateSelection(String tarikh) {
        String title = tarikh;
        if (dateSelectMode == AltRegionCode.AZ) {
            if (filter.getSubject() != null && !filter.getSubject().equals("")) {
                if (title.compareTo(filter.getSubject()) > 0) {
                    view.showErrorNotValidSelectTarikh();
                    return;
                }
            }
            filter.setTitle(title);
        } else {
            if (filter.getTitle() != null && !filter.getTitle().equals("")) {
                if (filter.getTitle().compareTo(title) > 0) {
                    view.showErrorNotValidSelectTarikh();
                    return;
                }
            }
            filter.setSubject(title);
        }
        reloadData();
    }

    private void applyAccountFilter(Property contact) {
        filter.setMode(contact);
        reloadData();
    }

    /**
     * mahalSelectMode AZ fills the source end; any other value, including null when no picker was
     * opened, fills the destination. Setting the cash box nulls the bank slot of the same end.
     */
    private void applyCashBoxFilter(ItemRecord account) {
        if (mahalSelectMode == RegionCode.AZ) {
            filter.setAccount(AccountType.SANDOGH);
            filter.setStartDate(account);
            filter.setFromDate(null);
        } else {
            filter.setTariff(AccountKind.SANDOGH);
            filter.setEndDate(account);
            filter.setToDate(null);
        }
        reloadData();
    }

    /**
     * Mirror of applyCashBoxFilter: the bank account goes in the bank slot, and the cash-box slot
     * of the same end is nulled.
     */
    private void applyBankFilter(ReferenceBundle account) {
        if (mahalSelectMode == RegionCode.AZ) {
            filter.setAccount(AccountType.HESAB_BANKI);
            filter.setStartDate(null);
            filter.setFromDate(account);
        } else {
            filter.setTariff(AccountKind.HESAB_BANKI);
            filter.setEndDate(null);
            filter.setToDate(account);
        }
        reloadData();
    }

    void refreshData() {
        reloadData();
    }

    void scrollToEnd() {
        view.smothScrollToEnd();
    }

    /**
     * Opens the screen that matches the entry kind, using the id each screen needs. The final
     * branch covers every remaining kind and opens the work screen with the monthly period code.
     */
    void openDetail(int position) {
        Transaction transaction = getItem(position);
        if (transaction.getKind() == EntryType.PARDAKHT) {
            view.startKholasePardakht( transaction.getStatus().getOwnerId());
        } else if (transaction.getKind() == EntryType.DARYAFT) {
            view.startKholaseDaryaft(transaction.getAccount().getProjectId());
        } else if (transaction.getKind() == EntryType.ENTEGHALI) {
            view.startKholaseEnteghali(transaction.getParty().getFirstId());
        } else if (transaction.getKind() == EntryType.KARKARD_SAATI) {
            view.startMororKarkard(transaction.getRecordId(), PeriodUnit.SAATI.getCode(), transaction.getMode().getId());
        } else if (transaction.getKind() == EntryType.KARKARD_ROOZANEH) {
            view.startMororKarkard(transaction.getRecordId(), PeriodUnit.ROOZANE.getCode(), transaction.getMode().getId());
        } else {
            view.startMororKarkard(transaction.getRecordId(), PeriodUnit.MAHANE.getCode(), transaction.getMode().getId());
        }
    }

    void refreshAll() {
        reloadData();
    }

    void setFilterNoeHesabView(MororHesabInterface.FilterNoeHesabView filterNoeHesabView) {
        this.filterNoeHesabView = filterNoeHesabView;
    }

    public void setItemView(MororHesabInterface.ItemView itemView) {
        this.itemView = itemView;
    }

    void setFilterView(MororHesabInterface.FilterView filterView) {
        this.filterView = filterView;
    }

    void refreshList() {
        reloadData();
    }

    void setSumView(MororHesabInterface.SumView sumView) {
        this.sumView = sumView;
    }

    /**
     * Turns the picker's options into a typed list for the current type and stores it, replacing
     * the previous selection. For other types the selection is ignored and no reload happens.
     */
    void applySelectedItems(List options) {
        if (filter.getTransactionType() == TransactionType.PARDAKHT_KHARID) {
            List items = new ArrayList<PurchaseType>();
            for (OptionItem option : (List<OptionItem>) options) items.add((PurchaseType) option.getValue());
            filter.setKinds(items);
            reloadData();
        } else if (filter.getTransactionType() == TransactionType.DARYAFT) {
            List items = new ArrayList<InventoryEntryType>();
            for (OptionItem option : (List<OptionItem>) options) items.add((InventoryEntryType) option.getValue());
            filter.setCategories(items);
            reloadData();
        } else if (filter.getTransactionType() == TransactionType.KARKARD) {
            List items = new ArrayList<PeriodType>();
            for (OptionItem option : (List<OptionItem>) options) items.add((PeriodType) option.getValue());
            filter.setPeriods(items);
            reloadData();
        }
    }

    /**
     * Re-sorts the loaded rows and the rows already shown, without a reload. Summary rows are not rebuilt, and
     * the next reload or search rebuilds filteredItems from allItems.
     */
    void applySeveralItemSelection(OptionItem item, SortOrder sortOrder) {
        filter.setCalendarType((ExportColumn) item.getValue());
        filter.setDisplayMode(sortOrder);
        // While loading, the worker thread is still writing allItems, so only filteredItems is
        // sorted; the finished load then rebuilds it from unsorted entries.
        if (!loading) TransactionLedger.sortEntries(allItems, filter);
        TransactionLedger.sortEntries(filteredItems, filter);
        view.notifyAdapter();
    }

    /**
     * Any positive scroll state hides the keyboard. Above 14 rows, the button hides once the last
     * visible row reaches the end; for example, first 10 plus 8 visible against 18 total hides it.
     * Otherwise it is shown while the scroll state is non-negative.
     */
    void updateDownButtonVisibility(int scrollState, int firstVisibleItem, int totalItemCount, int visibleItemCount) {
        if (scrollState > 0) view.hideKeyboard();
        if (filteredItems.size() > 14) {
            if (firstVisibleItem + visibleItemCount >= totalItemCount && visibleItemCount >= 0) {
                view.hideDownButton();
            } else if (visibleItemCount >= 0) {
                if (scrollState >= 0) {
                    view.showDownButton();
                } else {
                    view.hideDownButton();
                }
            }
        } else {
            view.hideDownButton();
        }
    }

    void openFileDialog() {
        // With the ALL type and a ledger that applied a total, the balance export options are
        // offered. Otherwise ALL and KARKARD get detailed options, and the other types get plain
        // PDF or Excel.
        if ((filter.getTransactionType() == TransactionType.ALL)
                && calculator != null && calculator.isTotalApplied()) {
            view.startDilogGetFile(ExportOption.mandehOptions());
        } else if (filter.getTransactionType() == TransactionType.ALL || filter.getTransactionType() == TransactionType.KARKARD) {
            view.startDilogGetFile(ExportOption.detailedReportOptions());
        } else {
            view.startDilogGetFile(ExportOption.pdfOrExcelOptions());
        }
    }

    void sendFileToServer(ExportOption exportOption) {
        view.showDilogSendToServer();
        // The detailed-work formats and the balance formats request the full export; any other
        // format sends false.
        boolean isFull = (exportOption.getType() == ReportFormat.PDF_WITH_DETAIL_KARKARD) || (exportOption.getType() == ReportFormat.EXCEL_WITH_DETAIL_KARKARD) || (exportOption.getType() == ReportFormat.PDF_MANDEH) || (exportOption.getType() == ReportFormat.EXCEL_MANDEH);
        // The service receives the live filter and the current search text, so the export matches
        // the rows on screen.
        GetFileMororHesabhaService getOutputServiceService = new GetFileMororHesabhaService(filter, this.searchText, exportOption, isFull);
        getOutputServiceService.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String errorMessage, StateSendDataToServerEnum status) {
                // Every callback reaches the view through getView; both final callbacks dismiss
                // the progress dialog before reporting the result.
                getView(MororHesabPresenter.this).dismissDialogSendToServer();
                if (status == StateSendDataToServerEnum.FINAL_ERROR) {
                    getView(MororHesabPresenter.this).showErrorMessage(errorMessage);
                } else if (status == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    getView(MororHesabPresenter.this).showSuccessMessage(errorMessage);
                    // On success, the service's download entity supplies the id for the download
                    // link.
                    getView(MororHesabPresenter.this).startLinkDownload(getOutputServiceService.getLinkDownloadEntity().getId());
                }
            }

            @Override
            public void onChangeStateSendData(List formList) {
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                getView(MororHesabPresenter.this).dismissDialogSendToServer();
                getView(MororHesabPresenter.this).showErorrCode(onErrorCodeEnum);
            }

            @Override
            public void onInvalidUser() {
                getView(MororHesabPresenter.this).onInvalidUser();
            }
        });
        getOutputServiceService.startSending();
    }

    /**
     * Static accessors that let same-package code reach this presenter's private state.
     * finishLoadingStatic runs the same view-updating completion that reloadData posts to the main
     * thread.
     */
    static TransactionLedger getCalculator(MororHesabPresenter presenterEntegahli) {
        return presenterEntegahli.calculator;
    }

    static List getAllItems(MororHesabPresenter presenterEntegahli) {
        return presenterEntegahli.allItems;
    }

    static boolean isLoading(MororHesabPresenter presenterEntegahli) {
        return presenterEntegahli.loading;
    }

    static MororHesabInterface.MainView getView(MororHesabPresenter presenterEntegahli) {
        return presenterEntegahli.view;
    }

    static void finishLoadingStatic(MororHesabPresenter presenterEntegahli) {
        presenterEntegahli.finishLoading();
    }

    static void setCalculator(MororHesabPresenter presenterEntegahli, TransactionLedger calculator) {
        presenterEntegahli.calculator = calculator;
    }

    static long getHesabId(MororHesabPresenter presenterEntegahli) {
        return presenterEntegahli.hesabId;
    }

    /**
     * Returns the same static filter as getFilter.
     */
    static ReportFilter getCurrentFilter() {
        return filter;
    }
}
