/*
 * Drives the report screen. init reads the project id and report type, then loads the report's
 * records, filters them by search text, totals their amounts and pushes everything to the main
 * view. Records are either rebuilt from reportId on a worker thread or taken from calculators
 * already held by the ReportManager singleton. allItems holds the loaded records and filteredItems
 * the visible subset, with adapter positions offset by one for the header row. It also asks a
 * server service for an exported file of the report and opens its download link on success.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.rize_entity;

import android.os.CountDownTimer;

import app.accounting2.AccountRecord;
import app.accounting2.AccountType;
import app.accounting2.RowType;

import app.data2.UserSession;

import app.report.AccountSummary;
import app.report.AccountSummary2;
import app.report.ExpenseSummary;
import app.report.IncomeSummary;
import app.report.PersonBalanceList;
import app.report.ReceiptSummary;
import app.report.ReportManager;

import app.util.PersianNumbers;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.upload.GetFileGozareshJameMaliLEVEL2Service;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import threading.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

class ReportEntityPresenter {
    private RizeEntityInterface.MainView mainView;
    private RizeEntityInterface.HeaderView headerView;
    private RizeEntityInterface.ItemView itemView;

    /**
     * Set in init from UserSession's project id; every local summary is built from it.
     */
    private long reportId;
    private AccountType reportType;
    private String searchText = "";
    /**
     * True from the start of a background load until finishLoading. While it is set, typed search
     * text is stored but not applied, the search bar cannot open, and a refresh does not start
     * another load.
     */
    private boolean isLoading = false;
    /**
     * Set once data changes, so that onClose reports a result to the caller.
     */
    private boolean resultChanged = false;
    private boolean readOnly = false;

    /**
     * These are raw lists whose elements are cast to AccountRecord on read. filteredItems holds
     * references to the records in allItems, not copies.
     */
    private List allItems = new ArrayList<>();
    private List filteredItems = new ArrayList<>();

    ReportEntityPresenter(RizeEntityInterface.MainView mainView) {
        this.mainView = mainView;
    }

    private void loadItemsFromLocal() {
        // AccountSummary2 must be load()ed before any of its build calls. A report type not listed
        // leaves allItems untouched, which after reloadItems' reset means an empty list.
        switch (reportType) {

            case SANDOGH:
                allItems = new ReceiptSummary(reportId).buildList();
                break;

            case HESAB_BANKI:
                allItems = new PersonBalanceList(reportId).buildList();
                break;

            case SAIER_DARYAFT_KAHANDEH:
                allItems = new ExpenseSummary(reportId).buildList();
                break;

            case KARKARD_CONTACT: {
                AccountSummary2 summary = new AccountSummary2(reportId);
                summary.load();
                allItems = summary.buildPaidList();
                break;
            }

            case KARKARD_PAYMANKARAN_CONTACT: {
                AccountSummary2 summary = new AccountSummary2(reportId);
                summary.load();
                allItems = summary.buildDebtList();
                break;
            }

            case MOTALEBAT_CONTACT: {
                AccountSummary2 summary = new AccountSummary2(reportId);
                summary.load();
                allItems = summary.buildCreditList();
                break;
            }

            case ABZARHA:
                allItems = new AccountSummary(reportId).getSortedEntries();
                break;

            case BEDEHI_CONTACT: {
                AccountSummary2 summary = new AccountSummary2(reportId);
                summary.load();
                allItems = summary.buildReturnList();
                break;
            }

            case AVORDEH: {
                AccountSummary2 summary = new AccountSummary2(reportId);
                summary.load();
                allItems = summary.buildClearedList();
                break;
            }

            case SAIER_DARYAFT_DARAMADI:
                allItems = new IncomeSummary(reportId).buildList();
                break;
        }
    }

    private void loadItemsFromCache() {
        // Uses the same type-to-list mapping as loadItemsFromLocal, but reads calculators held by
        // ReportManager and runs on the calling thread.
        switch (reportType) {

            case SANDOGH:
                allItems = ReportManager.getInstance().getOpeningCalculator().buildList();
                break;

            case HESAB_BANKI:
                allItems = ReportManager.getInstance().getFundCalculator().buildList();
                break;

            case SAIER_DARYAFT_KAHANDEH:
                allItems = ReportManager.getInstance().getDepositCalculator().buildList();
                break;

            case KARKARD_CONTACT:
                allItems = ReportManager.getInstance().getInventoryCalculator().buildPaidList();
                break;

            case KARKARD_PAYMANKARAN_CONTACT:
                allItems = ReportManager.getInstance().getInventoryCalculator().buildDebtList();
                break;

            case MOTALEBAT_CONTACT:
                allItems = ReportManager.getInstance().getInventoryCalculator().buildCreditList();
                break;

            case ABZARHA:
                allItems = ReportManager.getInstance().getAccountCalculator().getSortedEntries();
                break;

            case BEDEHI_CONTACT:
                allItems = ReportManager.getInstance().getInventoryCalculator().buildReturnList();
                break;

            case AVORDEH:
                allItems = ReportManager.getInstance().getInventoryCalculator().buildClearedList();
                break;

            case SAIER_DARYAFT_DARAMADI:
                allItems = ReportManager.getInstance().getLoanCalculator().buildList();
                break;
        }
    }


    private void updateSumValue() {
        long sum = 0;

        // Totals only the visible records, so searching changes the sum. For example, amounts 500
        // and -700 give -200, shown signed and in red; a zero total counts as non-negative and is
        // shown in blue.
        for (AccountRecord item : (List<AccountRecord>) filteredItems) {
            sum += item.getAmount();
        }

        mainView.setSumValue(PersianNumbers.formatSigned(sum));

        if (sum >= 0) {
            mainView.sumValueBlue();
        } else {
            mainView.sumValueRed();
        }
    }

    private void reloadItems() {
        // Clearing both lists and notifying first keeps stale rows off screen while the new load
        // runs; it also drops any open search.
        resetSearchState();

        // Recompute the list on a worker thread; otherwise reuse the cached results.
        if (readOnly || ReportManager.getInstance().isFinished() || ReportManager.getInstance().isRunning()) {

            isLoading = true;
            showLoadingDelayed();

            // The worker only assigns allItems; filtering, the sum and the adapter are updated on
            // the main thread in finishLoading. A failed load clears the list, so the screen shows
            // no rows rather than partial data.
            Thread thread = new Thread() {

                @Override
                public void run() {
                    try {
                        loadItemsFromLocal();
                    } catch (Exception e) {
                        e.printStackTrace();
                        allItems.clear();
                    }

                    ThreadUtils.runOnMainThread(this::finishOnUi);
                }

                private void finishOnUi() {
                    finishLoading();
                }
            };

            thread.start();

        } else {
            loadItemsFromCache();
            finishLoading();
        }
    }

    private void finishLoading() {
        // The flag is cleared before filterItems runs, so any search text stored during the load
        // is applied to the fresh list.
        isLoading = false;
        mainView.hideCalculatingLayout();
        filterItems();
    }

    private void resetSearchState() {
        allItems.clear();
        filteredItems.clear();

        searchText = "";
        mainView.showToolbar();
        mainView.hideSearchBar();
        mainView.hideKeyboard();
        mainView.setTextSearch(searchText);
        mainView.notifyAdapter();
    }

    // Shows the calculating layout only if loading is still running after 150 ms.
    private void showLoadingDelayed() {
        // Because onFinish checks isLoading, a load that ends within 150 ms never shows the
        // layout; finishLoading hides it if it was shown.
        new CountDownTimer(150, 150) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (isLoading)
                    mainView.showCalculatingLayout();
            }
        }.start();
    }

    private void refreshItems() {
        // A refresh during a running load only renotifies the adapter, and the running load's
        // result is what ends up shown.
        if (isLoading == false) {
            reloadItems();
        } else {
            mainView.notifyAdapter();
        }
    }

    private void filterItems() {
        filteredItems.clear();

        // Matching is a plain case-sensitive substring test on the title, and null or empty text
        // keeps every record. For example, "ab" matches "cab" but not "AB".
        if (searchText == null || searchText.equals("")) {
            filteredItems.addAll(allItems);
        } else {
            for (AccountRecord item : (List<AccountRecord>) allItems) {
                if (item.getTitle().contains(searchText)) {
                    filteredItems.add(item);
                }
            }
        }

        updateSumValue();
        mainView.notifyAdapter();
    }

    void onListScrolled(int firstVisibleItem) {
        // Any scroll that moves past the header row at index 0 hides the keyboard.
        if (firstVisibleItem > 0) {
            mainView.hideKeyboard();
        }
    }

    void setHeaderView(RizeEntityInterface.HeaderView headerView) {
        this.headerView = headerView;
    }

    void setItemView(RizeEntityInterface.ItemView itemView) {
        this.itemView = itemView;
    }

    void init(int reportTypeId, boolean readOnly) {
        // This must run before anything reads reportType; fromCode turns the int id passed in into
        // the report type.
        reportId = UserSession.getProjectId();

        this.readOnly = readOnly;
        reportType = AccountType.fromCode(reportTypeId);

        mainView.setTitle(reportType.getTitle());
        mainView.setTypeAmountSum(UserSession.getCurrencyUnit());

        refreshItems();
    }

    void onClose() {
        if (resultChanged) {
            mainView.setResult();
        }
        mainView.finishActivity();
    }

    void onDataChanged() {
        resultChanged = true;
        // Marking ReportManager finished sends reloadItems down the worker-thread path, so edited
        // data is rebuilt from reportId rather than read from the cached calculators.
        ReportManager.getInstance().setFinished(true);
        refreshItems();
    }

    void onSearchTextChanged(String searchText) {
        this.searchText = searchText;
        if (isLoading == false) {
            filterItems();
        }
    }

    void onSearchClosed() {
        searchText = "";
        filterItems();

        mainView.hideSearchBar();
        mainView.showToolbar();
        mainView.setTextSearch("");
        mainView.hideKeyboard();
    }

    void onItemClicked(int position) {
        // Positions count the header row, so one is subtracted: position 1 is filteredItems[0].
        AccountRecord item = (AccountRecord) filteredItems.get(position - 1);
        mainView.startDetailActivity(reportType.getCode(), item.getId(), readOnly);

    }

    void onAttachFileClicked() {

        mainView.startDilogGetFile(ExportOption.pdfOrExcelOptions());
    }

    void onSearchClicked() {
        // Search opens only after a load has finished and produced at least one record.
        if (isLoading == false && allItems.size() != 0) {
            mainView.hideToolbar();
            mainView.showSearchBar();
            mainView.upKeyboardForSearch();
        }
    }

    int getItemCount() {

        // The header row is added only when there are records, so an empty result shows no rows at
        // all. For example, 3 records give 4 rows.
        if (filteredItems.size() > 0) {
            return filteredItems.size() + 1;
        } else {
            return 0;
        }
    }

    int getItemViewType(int position) {
        if (position == 0) {
            return RowType.HEADER.getIndex();
        }
        return RowType.ITEM.getIndex();
    }

    void bindHeader() {

        headerView.setTitle(reportType.getDescription());

        // Only ABZARHA shows the count column, which is the same check bindItem uses, so the
        // header and the rows line up.
        if (reportType == AccountType.ABZARHA) {
            headerView.showColumnTedad();
        } else {
            headerView.hideColumnTedad();
        }
    }

    void bindItem(int position) {

        AccountRecord item = (AccountRecord) filteredItems.get(position - 1);

        // For ABZARHA, the count column shows item.getDateTime() formatted signed, in black when
        // it is zero or more and in red when it is negative.
        if (reportType == AccountType.ABZARHA) {
            itemView.showColumnTedad();

            itemView.setTedad(PersianNumbers.formatSigned(item.getDateTime()));


            if (item.getDateTime() >= 0) {
                itemView.tedadBlack();

            } else {
                itemView.tedadRed();

            }

        } else {

            itemView.hideColumnTedad();
        }

        itemView.setSharh(item.getTitle());
        itemView.setMablagh(PersianNumbers.formatSigned(item.getAmount()));
        // A zero amount counts as non-negative and is shown in black.
        if (item.getAmount() >= 0) {
            itemView.mablaghBlack();

        } else {
            itemView.mablaghRed();

        }
    }

    void sendFileToServer(ExportOption exportFileType) {

        // The progress dialog is shown before the service starts and is dismissed in onFinish or
        // onFinishErrorCode.
        this.mainView.showDilogSendToServer();

        final GetFileGozareshJameMaliLEVEL2Service fileService = new GetFileGozareshJameMaliLEVEL2Service(exportFileType, reportType);

        fileService.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onChangeStateSendData(List listGroupMessageList) {
            }

            @Override
            public void onFinish(String message, StateSendDataToServerEnum stateSendDataToServer) {
                mainView.dismissDialogSendToServer();
                // Only FINAL_SUCCESS opens the download link, using the id of the entity the
                // service holds after finishing; any other state only closes the dialog.
                if (stateSendDataToServer == StateSendDataToServerEnum.FINAL_ERROR) {
                    mainView.showErrorMessage(message);

                } else if (stateSendDataToServer == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    mainView.showSuccessMessage(message);
                    mainView.startLinkDownload(fileService.getLinkDownloadEntity().getId());
                }

            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum onErrorCodeEnum) {
                mainView.dismissDialogSendToServer();
                mainView.showErorrCode(onErrorCodeEnum);
            }

            @Override
            public void onInvalidUser() {
                mainView.onInvalidUser();
            }
        });

        // The listener is attached before sending starts, so every callback from the service has a
        // target.
        fileService.startSending();

    }
}
