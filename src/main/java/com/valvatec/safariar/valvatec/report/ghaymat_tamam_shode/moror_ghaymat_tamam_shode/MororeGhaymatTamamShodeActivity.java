/*
 * Shows a report of the current project's payments and receipts plus one work-cost total,
 * optionally narrowed by up to four classification ids taken from the intent. refreshData builds
 * allItems and sorts it on a background thread. Back on the UI thread, applyFilter copies the rows
 * that match the search text into filteredItems, sums them into the total, and hands them to the
 * adapter. allItems is guarded by its own lock, which is shared between the loader thread and
 * applyFilter. When a summary screen opened from a row returns RESULT_OK, the list reloads and the
 * activity later reports RESULT_OK to its caller. The create-file button asks a server service for
 * a PDF or Excel export and opens a download screen with the returned key.
 */
package com.valvatec.safariar.valvatec.report.ghaymat_tamam_shode.moror_ghaymat_tamam_shode;

import app.accounting.ChequePaymentDirection;
import app.calendar.PersianDateUtils;
import app.data.BaseActivity;
import app.data2.LedgerEntryHelper;
import app.data2.PaymentRepository;
import app.data2.ProjectLogStore;
import app.data2.ReceiptHelper;
import app.data2.UserSession;
import app.database.gen.ConnectionRecord;
import app.database.gen.LocationRecord;
import app.database.gen.ProjectRecord;
import app.database.gen.ProjectRecord2;
import app.domain.TransactionKind;
import app.resources.ColorRes;
import app.resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;
import app.ui.LoadingDialog;
import app.util.KeyboardUtils;
import app.util.PersianNumbers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.dialog.create_file.CreateFileDialog;
import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.upload.GetFileMororGhaymatTamamShodeService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;
import com.valvatec.safariar.valvatec.report.link_download_mvp.LinkDownloadActivity;

import context.DaryaftRecord;

import report.ReportTab;

import ir.valvatec.dcfontview.DCEditText;
import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import compat.ColorResolver;

public class MororeGhaymatTamamShodeActivity extends BaseActivity {
    private DCTextView subtitleText;
    private DCEditText searchEditText;
    private DCTextView titleText;
    private RecyclerView recyclerView;
    private DCTextView totalText;
    private LinearLayout backButton;
    private LinearLayout contentView;
    private LinearLayout loadingView;
    private LinearLayout resetSearchButton;
    private View searchBar;
    private View searchLayout;
    private ItemAdapter adapter;
    /**
     * Parallel arrays from the intent: callTypes[i] says which of the four ids callIds[i] fills.
     * Both arrays are also forwarded unchanged to the export service.
     */
    private int[] callTypes;
    private long[] callIds;
    /**
     * Each id defaults to SKIP_ID, and readIntentExtras overwrites only those whose type appears
     * in the route. All four go to both the ledger and log queries in loadItems.
     */
    private Long firstId = LedgerEntryHelper.SKIP_ID;
    private Long secondId = LedgerEntryHelper.SKIP_ID;
    private Long thirdId = LedgerEntryHelper.SKIP_ID;
    private Long fourthId = LedgerEntryHelper.SKIP_ID;
    /**
     * True from the start of refreshData until the UI-thread update after loading; the 150 ms
     * timer reads it to decide whether to show the loading view.
     */
    private boolean isLoading = true;
    /**
     * Set once a summary screen returns RESULT_OK; finish then passes RESULT_OK back to the
     * caller.
     */
    private boolean hasChanged = false;
    /**
     * Written by the loader thread while holding the allItems lock; filteredItems is rebuilt from
     * it only on the UI thread.
     */
    private ArrayList<DaryaftRecord> allItems = new ArrayList<>();
    private ArrayList<DaryaftRecord> filteredItems = new ArrayList<>();
    private LinearLayout addButton;
    /**
     * Used only for the total, which uses positiveTotal rather than the row color.
     */
    private int incomeColor;
    private int expenseColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activityMororeGhaymatTamamShode);
        // The order matters: the ids must be read before loadItems, and the views, colors and
        // adapter must exist before refreshData touches them.
        readIntentExtras();
        bindViews();
        loadColors();
        setupTexts();
        setupListeners();
        setupRecyclerView();
        refreshData();
    }

    @Override
    public void finish() {
        // Without a change, the result is left at its default.
        if (hasChanged) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    private void clearSearch() {
        KeyboardUtils.hideKeyboard(this);
        searchLayout.setVisibility(View.VISIBLE);
        searchBar.setVisibility(View.GONE);
        // Setting the text fires the TextWatcher added in setupListeners, so applyFilter re-runs
        // and the full list is shown again.
        searchEditText.setText("");

    }

    private void refreshData() {

        isLoading = true;
        // Started before the thread, so a slow load switches to the loading view after 150 ms.
        startLoadingTimer();

        // Empties the visible list at once, so stale rows are not shown while reloading.
        adapter.setItems(new ArrayList<>());
        totalText.setText("");

        clearSearch();

        Thread loaderThread = new Thread() {
            @Override
            public void run() {
                // Loader errors are only printed, and the view update below still runs with
                // whatever allItems then holds.
                try {
                    loadItems();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Views may only be touched on the UI thread.
                runOnUiThread(this::updateViewsAfterLoad);
            }

            private void updateViewsAfterLoad() {

                // Clearing this before the timer fires means fast loads never show the loading
                // view.
                isLoading = false;

                loadingView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);

                // Re-applies the current search text to the new data.
                applyFilter();
            }
        };
        loaderThread.start();
    }


    private void updateTotal() {
        // Sums the signed amounts of the visible rows. For example, a 5000 payment and a receipt
        // shown as -3000 give 2000, drawn in incomeColor; a total of 0 also counts as positive.
        long total = 0;
        for (DaryaftRecord item : filteredItems) {
            total += item.getAmount();
        }

        totalText.setText(PersianNumbers.formatSigned(total));

        if (total >= 0) {
            totalText.setTextColor(incomeColor);
        } else {
            totalText.setTextColor(expenseColor);
        }
    }

    private void showCreateFileDialog() {
        final CreateFileDialog dialog = new CreateFileDialog(ExportOption.pdfOrExcelOptions());
        // The chosen ExportOption is passed straight to downloadFile.
        dialog.setOnSelectTypeListener(id -> downloadFile(id));
        dialog.show(getSupportFragmentManager(), "dialog_create_file_tankhah");
    }

    /**
     * Adds unclassified receipts: the date comes from getDescription, the marked flag from
     * isSynced, and the amount from the timestamp, negated.
     */
    private void addReceivedItems(List<ProjectRecord> tabagheBandiReceipts) {
        for (ProjectRecord receipt : tabagheBandiReceipts) {
            DaryaftRecord item = new DaryaftRecord();
            item.setKind(TransactionKind.DARYAFT);
            item.setDate(receipt.getDescription());

            if (receipt.isSynced()) {
                item.setMarked(true);
            } else {
                item.setMarked(false);
            }

            item.setDescription(receipt.getTitle());
            item.setPayment(null);
            item.setReceipt(receipt);
            // Receipts are listed with a negated amount
            item.setAmount(receipt.getTimestamp() * -1);
            allItems.add(item);
        }
    }

    private void addExpenseSummary(List<LocationRecord> dailyExpenses) {
        // With no logs, no summary row is added. Otherwise one KARKARD row is added with a
        // placeholder date and no payment or receipt, its amount being the sum of calculatePay
        // over every log.
        if (dailyExpenses.size() == 0) return;

        long totalExpense = 0;
        for (LocationRecord log : dailyExpenses) {
            totalExpense += ProjectLogStore.calculatePay(log);
        }

        DaryaftRecord item = new DaryaftRecord();
        item.setKind(TransactionKind.KARKARD);
        item.setDate("----/--/--");
        item.setMarked(false);
        item.setDescription(getString(StringRes.karkardLabel));
        item.setAmount(totalExpense);
        allItems.add(item);
    }

    /**
     * Adds unclassified payments with their stamp as a positive amount and getHidden as the marked
     * flag.
     */
    private void addPaidItems(List<ConnectionRecord> tabagheBandiPayments) {
        for (ConnectionRecord payment : tabagheBandiPayments) {
            DaryaftRecord item = new DaryaftRecord();
            item.setKind(TransactionKind.PARDAKHT);
            item.setDate(payment.getPath());

            if (payment.getHidden()) {
                item.setMarked(true);
            } else {
                item.setMarked(false);
            }

            item.setDescription(payment.getHost());
            item.setPayment(payment);
            item.setReceipt(null);
            item.setAmount(payment.getStamp());
            allItems.add(item);
        }
    }

    /**
     * Each ledger entry's priority picks the branch. A PARDAKHT entry looks up its payment by
     * server id (getStartedAt) and keeps the budget positive; a DARYAFT entry looks up its receipt
     * and negates the budget, so a budget of 2000 becomes -2000. Any exception while building an
     * entry, such as a failed lookup, skips only that entry.
     */
    private void addItemsFromRecords(List<ProjectRecord2> tabagheBandiRecords) {
        for (ProjectRecord2 record : tabagheBandiRecords) {
            try {
                DaryaftRecord item = new DaryaftRecord();

                if (record.getPriority() == ChequePaymentDirection.PARDAKHT.getCode()) {
                    ConnectionRecord payment = PaymentRepository.findPaymentByServerId(UserSession.getProjectId(), record.getStartedAt());

                    item.setKind(TransactionKind.PARDAKHT);
                    item.setDate(payment.getPath());

                    if (payment.getHidden()) {
                        item.setMarked(true);
                    } else {
                        item.setMarked(false);
                    }

                    item.setDescription(record.getReason());
                    item.setPayment(payment);
                    item.setReceipt(null);
                    item.setAmount(record.getBudget());

                } else if (record.getPriority() == ChequePaymentDirection.DARYAFT.getCode()) {
                    ProjectRecord receipt = ReceiptHelper.getReceiptByServerId(UserSession.getProjectId(), record.getStartedAt());

                    item.setKind(TransactionKind.DARYAFT);
                    item.setDate(receipt.getDescription());

                    if (receipt.isSynced()) {
                        item.setMarked(true);
                    } else {
                        item.setMarked(false);
                    }

                    item.setDescription(record.getReason());
                    item.setPayment(null);
                    item.setReceipt(receipt);
                    item.setAmount(record.getBudget() * -1);
                }

                allItems.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();

        callTypes = intent.getIntArrayExtra("call_type_route");
        callIds = intent.getLongArrayExtra("call_id_route");

        // Without extras, all four ids stay SKIP_ID and the report is unfiltered. Types other than
        // the four are ignored. callIds is indexed in parallel, so it needs at least as many
        // entries as callTypes.
        if (callTypes != null) {
            for (int i = 0; i < callTypes.length; i++) {
                int type = callTypes[i];
                if (type == ReportTab.AJZA1.getCode()) {
                    firstId = callIds[i];
                } else if (type == ReportTab.AJZA2.getCode()) {
                    secondId = callIds[i];
                } else if (type == ReportTab.MARHALE1.getCode()) {
                    thirdId = callIds[i];
                } else if (type == ReportTab.MARHALE2.getCode()) {
                    fourthId = callIds[i];
                }
            }
        }
    }

    private void loadColors() {
        incomeColor = ColorResolver.getColor(this, ColorRes.positiveTotal);
        expenseColor = ColorResolver.getColor(this, ColorRes.negativeAmount);
    }

    private void loadItems() {

        MyApplication.getApiClient().resetPrototypes();

        List<ConnectionRecord> tabagheBandiPayments = new ArrayList<>();
        List<ProjectRecord> tabagheBandiReceipts = new ArrayList<>();

        // Both queries are filtered by the same four ids.
        ArrayList<ProjectRecord2> tabagheBandiRecords = new ArrayList<>(
                LedgerEntryHelper.findFilteredEntries(
                        UserSession.getProjectId(), firstId, secondId, thirdId, fourthId
                )
        );

        ArrayList<LocationRecord> dailyExpenses = new ArrayList<>(
                ProjectLogStore.findLogsByMarahel(
                        UserSession.getProjectId(), firstId, secondId, thirdId, fourthId
                )
        );

        // Unclassified payments and receipts only belong to the unfiltered report
        if ((firstId.equals(LedgerEntryHelper.SKIP_ID) || firstId.equals(LedgerEntryHelper.ANY_ID)) &&
                (secondId.equals(LedgerEntryHelper.SKIP_ID) || secondId.equals(LedgerEntryHelper.ANY_ID)) &&
                (thirdId.equals(LedgerEntryHelper.SKIP_ID) || thirdId.equals(LedgerEntryHelper.ANY_ID)) &&
                (fourthId.equals(LedgerEntryHelper.SKIP_ID) || fourthId.equals(LedgerEntryHelper.ANY_ID))) {

            tabagheBandiPayments.addAll(PaymentRepository.loadTabagheBandiPayments(UserSession.getProjectId()));
            tabagheBandiReceipts.addAll(ReceiptHelper.getUnsettledReceipts(UserSession.getProjectId()));

        }

        // The lock is shared with applyFilter, so the UI thread never iterates over a half-built
        // list. The order of the adds does not decide the final order, because sortItems reorders
        // everything.
        synchronized (allItems) {
            allItems.clear();
            addItemsFromRecords(tabagheBandiRecords);
            addReceivedItems(tabagheBandiReceipts);
            addPaidItems(tabagheBandiPayments);
            addExpenseSummary(dailyExpenses);
            sortItems();
        }
    }

    private void setupListeners() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the programmatic clear done in clearSearch.
                applyFilter();
            }
        });
        resetSearchButton.setOnClickListener(this::onClearSearchClick);
    }

    private void setupTexts() {
        titleText.setText(getString(StringRes.reportTitle));
        subtitleText.setText(UserSession.getCurrencyUnit());
        // contentView is bound to the search button view; tapping it opens the search bar.
        contentView.setOnClickListener(this::onSearchClick);
        backButton.setOnClickListener(this::onBackClick);
        addButton.setOnClickListener(this::onAddClick);
    }
    private void downloadFile(ExportOption id) {

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        // The same route arrays and current search text the screen uses are sent to the service.
        int[] types = callTypes;
        long[] ids = callIds;
        String filter = Objects.requireNonNull(searchEditText.getText()).toString();

        final GetFileMororGhaymatTamamShodeService service = new GetFileMororGhaymatTamamShodeService(types, ids, filter, id);
        service.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onChangeStateSendData(List messages) {

            }

            @Override
            public void onFinish(String message, StateSendDataToServerEnum state) {
                loadingDialog.dismiss();
                // Other states are ignored. On success, the service's download key is handed to
                // LinkDownloadActivity.
                if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                    showErrorMessage(message);
                } else if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    showSuccessMessage(message);
                    Intent I = new Intent(MororeGhaymatTamamShodeActivity.this, LinkDownloadActivity.class);
                    I.putExtra("key_download_file",service.getLinkDownloadEntity().getKey());
                    startActivity(I);
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                loadingDialog.dismiss();
                showErorrCode(onErrorCodeEnum);
            }

            @Override
            public void onInvalidUser() {

            }
        });
        service.startSending();
    }

    private void onClearSearchClick(View v) {
        clearSearch();
    }

    private void onSearchClick(View view) {
        // Swaps the collapsed search layout for the search bar and asks for the soft keyboard; a
        // failure to show it is only logged.
        searchLayout.setVisibility(View.GONE);
        searchBar.setVisibility(View.VISIBLE);

        searchEditText.requestFocus();

        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onAddClick(View v) {
        showCreateFileDialog();
    }

    private void applyFilter() {
        // A row matches when its description joined with the decimal text of its amount contains
        // the query. For example, "Cement" with -3000 gives "Cement-3000", which matches "300" or
        // "t-3". The match is case-sensitive, and an empty or null query keeps every row.
        filteredItems.clear();

        synchronized (allItems) {
            if (searchEditText.getText() == null || searchEditText.getText().toString().equals("")) {
                filteredItems.addAll(allItems);
            } else {
                for (DaryaftRecord item : allItems) {
                    String combined = item.getDescription() + item.getAmount();
                    if (combined.contains(searchEditText.getText().toString())) {
                        filteredItems.add(item);
                    }
                }
            }
        }

        updateTotal();
        // The adapter copies the rows, so the next clear of filteredItems does not change what is
        // displayed until setItems is called again.
        adapter.setItems(filteredItems);
    }

    private void bindViews() {
        subtitleText = findViewById(IdRes.projectNameText);
        searchLayout = findViewById(IdRes.searchLayout);
        titleText = findViewById(IdRes.titleText);
        backButton = findViewById(IdRes.backButton);
        contentView = findViewById(IdRes.searchButton);
        resetSearchButton = findViewById(IdRes.clearSearchButton);
        searchBar = findViewById(IdRes.searchBar);
        searchEditText = findViewById(IdRes.searchEditText);
        recyclerView = findViewById(IdRes.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        totalText = findViewById(IdRes.totalText);
        loadingView = findViewById(IdRes.loadingLayout);
        addButton = findViewById(IdRes.createFileButton);

        // Forced visible whatever the layout's default is.
        addButton.setVisibility(View.VISIBLE);
    }

    private void setupRecyclerView() {
        // The adapter starts with a copy of allItems, which is empty at this point; refreshData
        // fills it in later.
        adapter = new ItemAdapter(this, allItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Hide the keyboard when the list scrolls down
                if (dy > 0) {
                    try {
                        KeyboardUtils.hideKeyboard(MororeGhaymatTamamShodeActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private static int compareItems(DaryaftRecord a, DaryaftRecord b) {
        // Orders rows by absolute amount, largest first, so a -5000 receipt comes before a 3000
        // payment. Ties are broken by PersianDateUtils.compareDates on the date strings.
        long amountA = Math.abs(a.getAmount());
        long amountB = Math.abs(b.getAmount());

        if (amountA > amountB) {
            return -1;
        }

        if (amountA < amountB) {
            return 1;
        }

        return PersianDateUtils.compareDates(a.getDate(), b.getDate());
    }

    // Shows the loading view only if loading takes longer than 150 ms
    private void startLoadingTimer() {
        // A single 150 ms interval, so only onFinish matters.
        CountDownTimer timer = new CountDownTimer(150, 150) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (isLoading) {
                    loadingView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                }
            }
        };
        timer.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1074 is the request code ItemAdapter uses when it opens a summary screen.
        if (requestCode == 1074) {
            if (resultCode == RESULT_OK) {
                hasChanged = true;
                refreshData();
            }
        }
    }

    private void sortItems() {
        // Called only while holding the allItems lock inside loadItems.
        Collections.sort(allItems, (a, b) -> MororeGhaymatTamamShodeActivity.compareItems(a, b));
    }
}
