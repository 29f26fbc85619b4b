/*
 * Keeps the lines of one transaction for one contact and turns them into a header-plus-lines list
 * with search and totals. On first load the lines are taken from MororHesabPresenter's filtered
 * transactions by karkardId. After a child screen reports a change, they are reloaded on a worker
 * thread from TransactionLedger according to the period unit. allItems holds the sorted full set,
 * and visibleItems holds the search-filtered part that the adapter and the totals read. The
 * loading flag holds off searches and second loads until the current load ends. Export requests
 * build their own filter and report back through MainView.
 */
package com.valvatec.safariar.valvatec.report.moror_hesabha.moror_karkardha;

import app.database.gen.Property;
import app.data2.ContactRepository;
import app.data2.UserSession;
import app.calendar2.PersianDateFormatter;
import app.util.PersianNumbers;
import app.accounting.PeriodUnit;
import app.accounting.ledger.LedgerItem;
import app.accounting.ledger.PeriodType;
import app.accounting.ledger.ReportFilter;
import app.accounting.ledger.Transaction;
import app.accounting.ledger.TransactionLedger;
import app.accounting.ledger.TransactionType;
import app.domain.ExportColumn;
import app.domain.SortOrder;
import app.grid.model.RowType;
import threading.ThreadUtils;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.upload.GetFileMororHesabhaService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.report.moror_hesabha.moror_hesabha.MororHesabPresenter;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MororKarkardPresenter {

    private MororKarkardInterface.MainView view;
    private MororKarkardInterface.ItemView itemView;

    /**
     * Matched against Transaction.getRecordId to pick which transaction's lines are shown on first
     * load.
     */
    private long karkardId;
    private long userId;
    private Property contact;
    private ReportFilter hesabha;
    private PeriodUnit periodType;

    /**
     * Set once a child screen reports a change. From then on, loads go to TransactionLedger
     * instead of the in-memory list, and onBackPressed returns RESULT_OK.
     */
    private boolean refreshRequested = false;
    /**
     * True from startLoad until onLoadFinished; while set, it blocks a second load and defers
     * search filtering.
     */
    private boolean loading = false;

    private String searchText;

    private List<LedgerItem> allItems = new ArrayList<>();
    /**
     * Search-filtered subset of allItems, in the same order. Adapter row n shows element n - 1
     * because row 0 is the header.
     */
    private List<LedgerItem> visibleItems = new ArrayList<>();

    MororKarkardPresenter(MororKarkardInterface.MainView view) {
        this.view = view;
    }

    /**
     * Fields are set before updateTitle and startLoad because both read contact, periodType or
     * karkardId.
     */
    public void initialize(long karkardId, int periodTypeCode, long contactId) {
        this.userId = UserSession.getProjectId();
        this.karkardId = karkardId;
        this.hesabha = MororHesabPresenter.getFilter();
        this.periodType = PeriodUnit.fromCode(periodTypeCode);
        this.contact = ContactRepository.findContactByServerId(userId, contactId);

        updateTitle();
        startLoad();
    }

    void onResultRefresh() {
        refreshRequested = true;
        // If a load is already running, startLoad returns at once, but the flag stays set for the
        // next load and for onBackPressed.
        startLoad();
    }

    void onSearchTextChanged(String search) {
        this.searchText = search;
        // While loading, the text is only stored; onLoadFinished later applies it through
        // applyFilter.
        if (!loading) {
            applyFilter();
        }
    }

    void onSearchClosed() {
        searchText = "";
        applyFilter();
        view.hideSearchBar();
        view.showToolbar();
        // Setting an empty text also fires the activity's text watcher, which calls
        // onSearchTextChanged and filters again with the same empty text.
        view.setTextSearch("");
        view.hideKeyboard();
    }

    void openKholaseKarkard(int position) {
        // Subtracts one for the header row, so tapping row 3 opens the line at visibleItems index
        // 2.
        Long idLedgerFaaliyat = visibleItems.get(position - 1).getType().getRegionId();
        view.startKholaseKarkard(idLedgerFaaliyat);

    }

    void onAttachClick() {
        view.startDilogGetFile(ExportOption.pdfOrExcelOptions());
    }


    void onSearchOpen() {
        // Search opens only after loading has finished and at least one line exists.
        if (!loading && allItems.size() != 0) {
            view.hideToolbar();
            view.showSearchBar();
            view.upKeyboardForSearch();
        }
    }

    void onBackPressed() {
        if (refreshRequested) {
            view.setResultChange();
        }
        view.finishActivity();
    }

    int getItemCount() {
        // Adds one row for the header, so 4 visible lines give 5 rows. With no lines, the header
        // is hidden too.
        if (visibleItems.size() > 0) {
            return visibleItems.size() + 1;
        } else {
            return 0;
        }
    }

    public int getItemType(int position) {
        if (position == 0) {
            return RowType.HEADER.getValue();
        } else {
            return RowType.ITEM.getValue();
        }
    }

    /**
     * Writes through the ItemView the adapter set just before this call. A zero amount switches
     * the row to the error color.
     */
    void bindItem(int position) {
        LedgerItem item = visibleItems.get(position - 1);

        if (periodType == PeriodUnit.MAHANE) {
            itemView.setTarikh(PersianNumbers.trimToEightDigits(item.getType().getShortName()));
        } else {
            itemView.setTarikh(PersianNumbers.trimToEightDigits(item.getType().getShortName()));
        }
        itemView.hideIcAttach();

        itemView.setSharh(item.getTitle());
        itemView.setMablagh(PersianNumbers.formatWithSeparators(item.getAmount()));

        if (item.getAmount() == 0) {
            itemView.showErrorText();
        } else {
            itemView.showNormalText();
        }
    }


    /**
     * Builds a fresh ReportFilter rather than reusing hesabha. It uses the KARKARD type, empty
     * kinds and categories, and a single period matching this screen's period unit. The contact is
     * set as the mode, there is no account, tariff or date bound, and the title and subject are
     * copied from hesabha.
     */
    void sendFileRequest(ExportOption option) {
        ReportFilter reportFilter = new ReportFilter();

        reportFilter.setTransactionType(TransactionType.KARKARD);

        reportFilter.setKinds(new ArrayList<>());
        reportFilter.setCategories(new ArrayList<>());

        List<PeriodType> list = new ArrayList<>();
        // PeriodUnit and PeriodType are mapped to each other through their shared code.
        list.add(PeriodType.fromCode(periodType.getCode()));
        reportFilter.setPeriods(list);

        reportFilter.setMode(contact);
        reportFilter.setAccount(null);
        reportFilter.setStartDate(null);
        reportFilter.setFromDate(null);
        reportFilter.setEndDate(null);
        reportFilter.setToDate(null);
        reportFilter.setTariff(null);

        reportFilter.setTitle(hesabha.getTitle());
        reportFilter.setSubject(hesabha.getSubject());
        reportFilter.setDisplayMode(SortOrder.NOZOLI);
        reportFilter.setCalendarType(ExportColumn.TARIKH);

        view.showDilogSendToServer();

        // The current search text is passed along with the filter.
        final GetFileMororHesabhaService service = new GetFileMororHesabhaService(reportFilter, searchText, option, true);

        service.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum stateDataToServerEnum) {
                // Every onFinish dismisses the progress dialog. Only FINAL_ERROR and FINAL_SUCCESS
                // show a message, and success also opens the download screen with the id of the
                // link entity held by the service.
                view.dismissDialogSendToServer();
                if (stateDataToServerEnum == StateSendDataToServerEnum.FINAL_ERROR) {
                    view.showErrorMessage(message);
                } else if (stateDataToServerEnum == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    view.showSuccessMessage(message);
                    view.startLinkDownload(service.getLinkDownloadEntity().getId());
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                view.dismissDialogSendToServer();
                view.showErorrCode(onErrorCodeEnum);
            }

            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }

            @Override
            public void onChangeStateSendData(List models) {

            }
        });
        service.startSending();
    }

    /**
     * A positive dy hides the keyboard; scrolling the other way leaves it as is.
     */
    void onScroll(int dy) {
        if (dy > 0) {
            view.hideKeyboard();
        }
    }

    public void setItemView(MororKarkardInterface.ItemView itemView) {
        this.itemView = itemView;
    }

    /**
     * Lists and search text are cleared and the adapter is notified first, so the list shows zero
     * rows while loading. The search bar is closed as well.
     */
    private void startLoad() {
        if (!loading) {
            loading = true;

            allItems.clear();
            visibleItems.clear();

            searchText = "";

            view.showToolbar();
            view.hideSearchBar();
            view.hideKeyboard();
            view.setTextSearch(searchText);


            view.notifyAdapter();

            showLoadingDelayed();

            // After a refresh, the lines are reloaded on a worker thread. Any exception leaves
            // allItems empty. onLoadFinished is posted back to the UI thread because it updates
            // views.
            if (refreshRequested) {
                Thread thread = new Thread() {
                    @Override
                    public void run() {

                        try {
                            loadItems();
                        } catch (Exception e) {
                            e.printStackTrace();
                            allItems.clear();
                        }
                        ThreadUtils.runOnUiThread(this::runLoadFinished);
                    }

                    private void runLoadFinished() {
                        onLoadFinished();
                    }
                };
                thread.start();
            } else {
                // On first load, the lines come from MororHesabPresenter's filtered transactions.
                // If none match karkardId, allItems stays empty; if several match, the last one
                // wins.
                for (Transaction header : MororHesabPresenter.getFilteredItems()) {
                    if (header.getRecordId().longValue() == karkardId)
                        allItems = header.getLines();
                }

                onLoadFinished();
            }
        }
    }

    /**
     * Shows the calculating layout only if loading is still true after 150 ms. A load that
     * finishes sooner, such as the in-memory path that completes before the timer fires, never
     * swaps the layouts.
     */
    private void showLoadingDelayed() {
        CountDownTimer timer = new CountDownTimer(150, 150) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                if (loading) {
                    view.hideNormalView();
                    view.showCalculatingLayout();
                }
            }
        };
        timer.start();
    }

    /**
     * Only the first returned transaction's lines are used. An empty result, or a period unit
     * other than the three handled, leaves allItems as startLoad cleared it.
     */
    private void loadItems() {
        if (periodType == PeriodUnit.SAATI) {
            TransactionLedger ledger = new TransactionLedger();
            List<Transaction> allHolder = ledger.loadHourlyWork(userId, contact, hesabha);
            if (allHolder.size() != 0) {
                allItems = allHolder.get(0).getLines();
            }
        } else if (periodType == PeriodUnit.ROOZANE) {
            TransactionLedger ledger = new TransactionLedger();
            List<Transaction> allHolder = ledger.loadDailyWork(userId, contact, hesabha);
            if (allHolder.size() != 0) {
                allItems = allHolder.get(0).getLines();
            }
        } else if (periodType == PeriodUnit.MAHANE) {
            TransactionLedger ledger = new TransactionLedger();
            List<Transaction> allHolder = ledger.loadMonthlyWork(userId, contact, hesabha);
            if (allHolder.size() != 0) {
                allItems = allHolder.get(0).getLines();
            }
        }
    }

    private void onLoadFinished() {
        loading = false;

        view.hideCalculatingLayout();
        view.showLayoutNormal();

        // Sorting happens before filtering so that visibleItems keeps the sorted order.
        sortItems();
        applyFilter();
    }

    private void applyFilter() {

        visibleItems.clear();

        // Matching is a case-sensitive substring test on the title. A null or empty search shows
        // every line.
        if (searchText == null || searchText.equals("")) {
            visibleItems.addAll(allItems);
        } else {
            for (LedgerItem item : allItems) {
                if (item.getTitle().contains(searchText)) {
                    visibleItems.add(item);
                }
            }
        }

        // Totals are computed over visibleItems, so they follow the current search.
        updateSummary();
        view.notifyAdapter();
    }

    /**
     * SAATI adds each line's type getUpdatedAt value and formats the total with formatDuration,
     * while ROOZANE and MAHANE count lines. For example, three visible lines with amounts 100, 200
     * and 0 give a count of 3 through toPersianDigits and an amount total of 300 through
     * formatWithSeparators.
     */
    private void updateSummary() {
        if (periodType == PeriodUnit.SAATI) {
            long sum = 0;
            long sumWorkHours = 0;
            for (LedgerItem item : visibleItems) {
                sum += item.getAmount();
                sumWorkHours += item.getType().getUpdatedAt();
            }

            view.setSumSaati(PersianDateFormatter.formatDuration(sumWorkHours), PersianNumbers.formatWithSeparators(sum));
        } else if (periodType == PeriodUnit.ROOZANE) {
            long sum = 0;
            long sumWorkDays = 0;
            for (LedgerItem item : visibleItems) {
                sum += item.getAmount();
                sumWorkDays += 1;
            }
            view.setSumRoozane(PersianNumbers.toPersianDigits(sumWorkDays), PersianNumbers.formatWithSeparators(sum));
        } else if (periodType == PeriodUnit.MAHANE) {
            long sum = 0;
            long sumWorkMonths = 0;
            for (LedgerItem item : visibleItems) {
                sum += item.getAmount();
                sumWorkMonths += 1;
            }
            view.setSumMahane(PersianNumbers.toPersianDigits(sumWorkMonths), PersianNumbers.formatWithSeparators(sum));
        }
    }

    private void sortItems() {
        // Descending order; items without a description come first
        Collections.sort(allItems, (o1, o2) -> {
            int result = 0;

            if (o1.getDescription() == null && o2.getDescription() == null) {
                result = 0;
            } else if (o1.getDescription() == null) {
                result = -1;
            } else if (o2.getDescription() == null) {
                return 1;
            } else {
                result = o2.getDescription().compareTo(o1.getDescription());
            }

            // Ties fall back to the category code, higher first, and then to the icon path in
            // descending order when both paths are non-null. Otherwise the pair stays equal.
            if (result == 0) {
                result = o2.getCategory().getCode() - o1.getCategory().getCode();
                if (result == 0) {
                    if (o1.getType().getIconPath() != null && o2.getType().getIconPath() != null) {
                        result = o2.getType().getIconPath().compareTo(o1.getType().getIconPath());
                    }
                }
            }
            return result;
        });
    }

    private void updateTitle() {
        String sub = ContactRepository.getFullName(contact);
        // The title reads the period label, a dash, then the contact's full name.
        view.setTitle(periodType.getLabel() + " - " + sub);
        view.settypeAmountSum(UserSession.getCurrencyUnit());
    }
}
