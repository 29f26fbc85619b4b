/*
 * Drives one ledger-detail screen for one report kind. init resolves the report type and the
 * entity it concerns. reload then fills allItems, either by running a new calculator on a worker
 * thread or by reading rows ReportManager already holds, and onLoadComplete filters them into
 * filteredItems. The adapter reads filteredItems through getItemCount, getItemViewType and
 * bindItem, with position 0 reserved for a header. Search, item clicks and the footer sum all work
 * on that filtered list, and create, update or delete events mark the data changed and force a new
 * calculation.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.detail_tarakonesh;

import app.calendar2.PersianCalendarUtils;

import app.calendar2.PersianDateFormatter;

import app.util.PersianNumbers;

import app.database.gen.Memo;
import app.database.gen.Property;
import app.database.gen.ReferenceBundle;
import app.database.gen.MemberRecord;
import app.database.gen.ItemRecord;

import android.os.CountDownTimer;

import app.resources.ResourceIds2;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.upload.GetFileGozareshJameMaliLEVEL3Service;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import app.data2.EvlavoRepository;
import app.data2.BankAccountHelper;
import app.data2.ContactRepository;
import app.data2.FundHelper;
import app.data2.OtherIncomeHelper;
import app.data2.ProjectSettingHelper;
import app.data2.UserSession;

import items.ItemKind;
import items.ItemViewType;
import items.VahedDetail;

import java.util.ArrayList;
import java.util.List;

import app.accounting2.AccountType;

import app.report.AccountBalance;
import app.report.CashBalance;
import app.report.BoxBalance;
import app.report.TransactionLedger;
import app.report.PurchaseSummary;
import app.report.PurchaseReturnSummary;
import app.report.ChequeSummary;
import app.report.PaymentSummary;
import app.report.EmployeeLedger;
import app.report.UnitSalesSummary;
import app.report.ZaietSalesSummary;
import app.report.ProfitStatusSummary;
import app.report.MasalehSalesSummary;
import app.report.ReportManager;

import report.ReportFormat;

import threading.ThreadUtils;

class DetailTarakoneshPresenter {
    /**
     * Unfiltered rows of the current report. Each load replaces the whole list, and it is cleared
     * when a worker-thread calculation throws.
     */
    private List<VahedDetail> allItems = new ArrayList<>();
    /**
     * Rows matching searchText, in allItems order. The adapter, item clicks and the footer sum all
     * read this list.
     */
    private List<VahedDetail> filteredItems = new ArrayList<>();
    private long ownerId;
    /**
     * Server id of the entity the report concerns. It is used both to look up that entity for the
     * title and to pick a stored result from ReportManager.
     */
    private Long rowId;
    private AccountType reportType;

    /**
     * The entity fields below are filled by updateTitle only for the matching report type, then
     * read by loadFromNetwork. For other types they stay null.
     */
    private Memo tool;
    private Property contact;
    private MemberRecord saierItem;
    private ItemRecord sandogh;
    private ReferenceBundle bankAccount;

    /**
     * True from the start of a worker-thread calculation until onLoadComplete runs on the main
     * thread. While it is set, refresh only redraws, search text is stored without filtering, and
     * the search bar stays closed.
     */
    private boolean loading = false;
    /**
     * Set by any create, update or delete so that onClose returns a result to the caller.
     */
    private boolean dataChanged = false;
    /**
     * Project setting flag read once in init and passed to every row-building method that takes a
     * flag.
     */
    private boolean isActive;
    /**
     * When true, reload always recalculates instead of reading ReportManager's stored rows.
     */
    private boolean forceLoad = false;
    private String searchText = "";

    // date sent to check list items
    private String todayDate;

    private DetailTarakoneshInterface.MainView mainView;
    private DetailTarakoneshInterface.ItemView itemView;

    DetailTarakoneshPresenter(DetailTarakoneshInterface.MainView mainView) {
        this.mainView = mainView;
    }

    /**
     * If a load is already running, its completion will apply the filter and redraw, so only the
     * adapter is notified here.
     */
    private void refresh() {
        if (!loading)
            reload();
        else
            mainView.notifyAdapter();
    }

    /**
     * Rebuilds filteredItems from allItems with a case-sensitive substring match on each row's
     * note. A null or empty search keeps every row.
     */
    private void applyFilter() {
        filteredItems.clear();
        if (searchText == null || searchText.equals("")) {
            filteredItems.addAll(allItems);
        } else {
            for (VahedDetail detail : allItems) {
                String description = detail.getNote();
                if (description.contains(searchText)) {
                    filteredItems.add(detail);
                }
            }
        }

        // The sum is recomputed after each filter so the footer always matches the visible rows.
        updateSumValue();
        mainView.notifyAdapter();
    }

    /**
     * Builds a new calculator for the report type, runs its calculation and takes its rows. It
     * runs on a worker thread started by reload and depends on the entity fields set by
     * updateTitle. Report types not listed here leave allItems empty after reload's clear.
     */
    private void loadFromNetwork() {
        switch (reportType) {
            case SANDOGH: {
                BoxBalance calc = new BoxBalance(ownerId, sandogh);
                calc.calculate();
                allItems = calc.buildRows(isActive);
                break;
            }
            case HESAB_BANKI: {
                AccountBalance calc = new AccountBalance(ownerId, bankAccount);
                calc.calculate();
                allItems = calc.buildRows(isActive);
                break;
            }
            // Several contact report types run the same EmployeeLedger calculation and differ only
            // in which record list they take from it.
            case KARKARD_CONTACT: {
                EmployeeLedger calc = new EmployeeLedger(ownerId, contact);
                calc.calculate();
                allItems = calc.getSortedEntries();
                break;
            }
            case KARKARD_PAYMANKARAN_CONTACT: {
                EmployeeLedger calc = new EmployeeLedger(ownerId, contact);
                calc.calculate();
                allItems = calc.buildContractorWorkRecords(isActive);
                break;
            }
            case MOTALEBAT_CONTACT: {
                EmployeeLedger calc = new EmployeeLedger(ownerId, contact);
                calc.calculate();
                allItems = calc.buildLedgerRecords(isActive);
                break;
            }
            // Tool rows come from buildDisplayRows, which takes no isActive flag. tool is not null
            // here because updateTitle builds a placeholder when none is found.
            case ABZARHA: {
                TransactionLedger calc = new TransactionLedger(ownerId, tool);
                calc.load();
                allItems = calc.buildDisplayRows();
                break;
            }
            case BEDEHI_CONTACT: {
                EmployeeLedger calc = new EmployeeLedger(ownerId, contact);
                calc.calculate();
                allItems = calc.buildLedgerRecords(isActive);
                break;
            }
            case AVORDEH: {
                EmployeeLedger calc = new EmployeeLedger(ownerId, contact);
                calc.calculate();
                allItems = calc.buildReturnRecords(isActive);
                break;
            }
            case SAIER_DARYAFT_KAHANDEH: {
                CashBalance calc = new CashBalance(ownerId, saierItem);
                calc.calculate();
                allItems = calc.buildRows(isActive);
                break;
            }
            case SAIER_DARYAFT_DARAMADI: {
                CashBalance calc = new CashBalance(ownerId, saierItem);
                calc.calculate();
                allItems = calc.buildRows(isActive);
                break;
            }
            case HAZINEHA: {
                PurchaseSummary calc = new PurchaseSummary(ownerId);
                calc.load();
                allItems = calc.buildRecords(isActive);
                break;
            }
            case BARGASHT_KHARID: {
                PurchaseReturnSummary calc = new PurchaseReturnSummary(ownerId);
                calc.load();
                allItems = calc.buildDisplayList(isActive);
                break;
            }

            case MAVAD_VA_MASALEH: {
                MasalehSalesSummary calc = new MasalehSalesSummary(ownerId);
                calc.load();
                allItems = calc.buildRecords(isActive);
                break;
            }
            // The three CHECK_ types other than CHECK_PASS_NASHODE each build a ChequeSummary
            // dated todayDate and take a different list from it.
            case CHECK_SARRESID_NASHODE: {
                ChequeSummary calc = new ChequeSummary(ownerId, todayDate);
                calc.load();
                allItems = calc.buildPassedList(isActive);
                break;
            }
            case CHECK_SARRESID_GOZASHTE: {
                ChequeSummary calc = new ChequeSummary(ownerId, todayDate);
                calc.load();
                allItems = calc.buildPendingList(isActive);
                break;
            }
            case CHECK_BARGASHTI: {
                ChequeSummary calc = new ChequeSummary(ownerId, todayDate);
                calc.load();
                allItems = calc.buildReturnedList(isActive);
                break;
            }
            case CHECK_PASS_NASHODE: {
                PaymentSummary calc = new PaymentSummary(ownerId);
                calc.load();
                allItems = calc.buildList(isActive);
                break;
            }
            case FOROSH_VAHED: {
                UnitSalesSummary calc = new UnitSalesSummary(ownerId);
                calc.load();
                allItems = calc.buildRecords(isActive);
                break;
            }
            case SORAT_VAZIAT: {
                ProfitStatusSummary calc = new ProfitStatusSummary(ownerId);
                calc.load();
                allItems = calc.buildRecords(isActive);
                break;
            }
            case FOROSH_ZAIEAT: {
                ZaietSalesSummary calc = new ZaietSalesSummary(ownerId);
                calc.load();
                allItems = calc.buildRecords(isActive);
                break;
            }

        }
    }

    /**
     * Reads rows from calculators ReportManager already holds instead of recomputing, on the
     * calling thread. Entity-based types look up their result by rowId; the rest use one
     * project-wide calculator.
     */
    private void loadFromDatabase() {
        switch (reportType) {
            case SANDOGH:
                allItems = ReportManager.getInstance().getOpeningCalculator().findById(rowId).buildRows(isActive);
                break;
            case HESAB_BANKI:
                allItems = ReportManager.getInstance().getFundCalculator().findById(rowId).buildRows(isActive);
                break;
            case SAIER_DARYAFT_KAHANDEH:
                allItems = ReportManager.getInstance().getDepositCalculator().findById(rowId).buildRows(isActive);
                break;
            case KARKARD_CONTACT:
                allItems = ReportManager.getInstance().getInventoryCalculator().findPaidById(rowId).getSortedEntries();
                break;
            case KARKARD_PAYMANKARAN_CONTACT:
                allItems = ReportManager.getInstance().getInventoryCalculator().findDebtById(rowId).buildContractorWorkRecords(isActive);
                break;
            case MOTALEBAT_CONTACT:
                allItems = ReportManager.getInstance().getInventoryCalculator().findCreditById(rowId).buildLedgerRecords(isActive);
                break;
            case ABZARHA:
                allItems = ReportManager.getInstance().getAccountCalculator().findEntry(rowId).buildDisplayRows();
                break;
            case BEDEHI_CONTACT:
                allItems = ReportManager.getInstance().getInventoryCalculator().findReturnById(rowId).buildLedgerRecords(isActive);
                break;
            case AVORDEH:
                allItems = ReportManager.getInstance().getInventoryCalculator().findClearedById(rowId).buildReturnRecords(isActive);
                break;
            case SAIER_DARYAFT_DARAMADI:
                allItems = ReportManager.getInstance().getLoanCalculator().findById(rowId).buildRows(isActive);
                break;
            case HAZINEHA:
                allItems = ReportManager.getInstance().getReceiptCalculator().buildRecords(isActive);
                break;
            case BARGASHT_KHARID:
                allItems = ReportManager.getInstance().getIncomeCalculator().buildDisplayList(isActive);
                break;

            case MAVAD_VA_MASALEH:
                allItems = ReportManager.getInstance().getDebtCalculator().buildRecords(isActive);
                break;
            case CHECK_SARRESID_NASHODE:
                allItems = ReportManager.getInstance().getSalesCalculator().buildPassedList(isActive);
                break;
            case CHECK_SARRESID_GOZASHTE:
                allItems = ReportManager.getInstance().getSalesCalculator().buildPendingList(isActive);
                break;
            case CHECK_BARGASHTI:
                allItems = ReportManager.getInstance().getSalesCalculator().buildReturnedList(isActive);
                break;
            case CHECK_PASS_NASHODE:
                allItems = ReportManager.getInstance().getExpenseCalculator().buildList(isActive);
                break;
            case FOROSH_VAHED:
                allItems = ReportManager.getInstance().getTaxCalculator().buildRecords(isActive);
                break;
            case SORAT_VAZIAT:
                allItems = ReportManager.getInstance().getCashCalculator().buildRecords(isActive);
                break;
            case FOROSH_ZAIEAT:
                allItems = ReportManager.getInstance().getTransferCalculator().buildRecords(isActive);
                break;
        }
    }

    /**
     * Adds only the visible rows, so a search changes the footer total. For example, amounts 500
     * and -200 give 300, formatted with its sign.
     */
    private void updateSumValue() {
        long sum = 0;
        for (VahedDetail detail : filteredItems)
            sum += detail.getAmount();
        mainView.setSumValue(PersianNumbers.formatSigned(sum));
    }

    /**
     * Looks up the entity named by rowId for the report type, stores it in the matching field and
     * sets the title to the hint plus the entity's name. If the lookup returns null the title is
     * left unset, except for ABZARHA.
     */
    private void updateTitle() {
        if (reportType == AccountType.SANDOGH) {
            sandogh = FundHelper.findByProjectAndServerId(ownerId, rowId);
            if (sandogh != null)
                mainView.setTitle(reportType.getHint() + " - " + sandogh.getName());
        } else if (reportType == AccountType.HESAB_BANKI) {
            bankAccount = BankAccountHelper.findBankAccountByServerId(ownerId, rowId);
            if (bankAccount != null)
                mainView.setTitle(reportType.getHint() + " - " + bankAccount.getFirstLabel());
        } else if (reportType == AccountType.SAIER_DARYAFT_DARAMADI || reportType == AccountType.SAIER_DARYAFT_KAHANDEH) {
            saierItem = OtherIncomeHelper.findByProjectAndServerId(ownerId, rowId);
            if (saierItem != null)
                mainView.setTitle(reportType.getHint() + " - " + saierItem.getTitle());
        } else if (reportType == AccountType.KARKARD_CONTACT ||
                reportType == AccountType.KARKARD_PAYMANKARAN_CONTACT ||
                reportType == AccountType.MOTALEBAT_CONTACT ||
                reportType == AccountType.BEDEHI_CONTACT ||
                reportType == AccountType.AVORDEH) {
            contact = ContactRepository.findContactByServerId(ownerId, rowId);
            if (contact != null)
                mainView.setTitle(reportType.getHint() + " - " + ContactRepository.getFullName(contact));
        } else if (reportType == AccountType.ABZARHA) {
            tool = EvlavoRepository.findEvlavo(ownerId, rowId);
            if (tool != null)
                mainView.setTitle(reportType.getHint() + " - " + tool.getTitle());
            else {
                // With no stored tool, a placeholder with id -1 and a localized title is built.
                // The tool ledger then still has an entity to work on, and the title is still set.
                tool = new Memo();
                tool.setProjectId(ownerId);
                tool.setTitle(MyApplication.getAppContext().getString(ResourceIds2.toolPlaceholderTitle));
                tool.setId(-1L);
                mainView.setTitle(reportType.getHint() + " - " + tool.getTitle());
            }

        } else
            mainView.setTitle(reportType.getHint());

        // The currency unit label is set for every report type, whether or not an entity was
        // found.
        mainView.setTypeAmountSum(UserSession.getCurrencyUnit());
    }

    /**
     * Resets the rows and the search UI before loading, so old rows or an old filter are never
     * shown against new data.
     */
    private void reload() {
        allItems.clear();
        filteredItems.clear();
        searchText = "";
        mainView.showToolbar();
        mainView.hideSearchBar();
        mainView.hideKeyboard();
        mainView.setTextSearch(searchText);

        // The emptied list is drawn at once, while the load runs.
        mainView.notifyAdapter();

        // A new calculation runs when forced, or when ReportManager reports it finished or still
        // running. Otherwise its stored rows are read synchronously. Every edit sets finished to
        // true, so after any change this branch recalculates.
        if (forceLoad || ReportManager.getInstance().isFinished() || ReportManager.getInstance().isRunning()) {
            // loading must be true before the timer and the thread start, since both read it.
            loading = true;
            startCalculatingTimer();
            new Thread() {
                @Override
                public void run() {
                    try {
                        loadFromNetwork();
                    } catch (Exception e) {
                        e.printStackTrace();
                        allItems.clear();
                    }
                    // Completion is posted to the main thread because it updates the view.
                    ThreadUtils.runOnMainThread(() -> onLoadComplete());
                }
            }.start();
        } else {
            loadFromDatabase();
            onLoadComplete();
        }
    }

    /**
     * Ends the loading state and applies whatever searchText was stored meanwhile, since
     * onSearchTextChanged does not filter during a load.
     */
    private void onLoadComplete() {
        loading = false;
        mainView.hideCalculatingLayout();
        applyFilter();
    }

    /**
     * These types label the footer as a balance and the rest as a total. The sum itself is
     * computed the same way for all of them.
     */
    private void updateFooter() {
        if (reportType == AccountType.SANDOGH ||
                reportType == AccountType.HESAB_BANKI ||
                reportType == AccountType.MOTALEBAT_CONTACT ||
                reportType == AccountType.BEDEHI_CONTACT ||
                reportType == AccountType.ABZARHA)
            mainView.setTitleFooterMandeh();
        else
            mainView.setTitleFooterJam();
    }

    /**
     * Shows the calculating layout only if loading is still true 150 ms after the start, so a load
     * that ends sooner never shows it. onLoadComplete hides it again.
     */
    private void startCalculatingTimer() {
        new CountDownTimer(150, 150) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (loading)
                    mainView.showCalculatingLayout();
            }
        }.start();
    }

    /**
     * Only a positive dy hides the keyboard.
     */
    void onScrollChanged(int dy) {
        if (dy > 0) {
            mainView.hideKeyboard();
        }
    }

    void setItemView(DetailTarakoneshInterface.ItemView itemView) {
        this.itemView = itemView;
    }

    /*
     init rows when view created
     */
    void init(int reportTypeCodeInt, long rowId, boolean forceLoad) {
        // Project id, rowId and the setting flag must be set before updateTitle and refresh, which
        // read them.
        ownerId = UserSession.getProjectId();
        this.forceLoad = forceLoad;
        this.rowId = rowId;
        isActive = ProjectSettingHelper.isSettingEnabledB(ownerId);

        // Formatted once per init, so every cheque calculation on this screen uses the same date.
        todayDate = PersianDateFormatter.formatDate(PersianCalendarUtils.today());

        // Maps the caller's integer code to the report type that every switch and branch here
        // tests.
        this.reportType = AccountType.fromCode(reportTypeCodeInt);

        // updateTitle must run before refresh because it fills the entity fields that
        // loadFromNetwork passes to the calculators.
        updateTitle();
        refresh();
        updateFooter();
    }

    void onClose() {
        // setResult is called only if something was created, updated or deleted while the screen
        // was open.
        if (dataChanged)
            mainView.setResult();

        mainView.finishActivity();
    }

    /**
     * Marking ReportManager finished makes the next reload recalculate instead of reading old
     * rows. onItemUpdated and onItemDeleted do the same.
     */
    void onItemCreated() {
        dataChanged = true;

        ReportManager.getInstance().setFinished(true);

        refresh();
    }

    void onItemUpdated() {
        dataChanged = true;

        ReportManager.getInstance().setFinished(true);

        refresh();
    }

    void onItemDeleted() {
        dataChanged = true;

        ReportManager.getInstance().setFinished(true);

        refresh();
    }


    /**
     * During a load the text is only stored; onLoadComplete applies it.
     */
    void onSearchTextChanged(String text) {
        this.searchText = text;
        if (!loading) {
            applyFilter();
        }
    }

    /**
     * Resets the filter before closing the search bar, so the full list and its total are shown
     * again.
     */
    void clearSearch() {
        searchText = "";
        applyFilter();
        mainView.hideSearchBar();
        mainView.showToolbar();
        mainView.setTextSearch("");
        mainView.hideKeyboard();
    }


    /**
     * Position 0 is the header, so adapter position p maps to filteredItems index p-1. For
     * example, the first row at position 1 reads index 0. Any kind other than PARDAKHT, DARYAFT or
     * ENTEGHALI opens the karkard summary.
     */
    void onItemClick(int position) {
        VahedDetail detail = filteredItems.get(position - 1);
        if (detail.getKind() == ItemKind.PARDAKHT)
            mainView.startKholasePardakht(detail.getId());
        else if (detail.getKind() == ItemKind.DARYAFT)
            mainView.startKholaseDaryaft(detail.getId());
        else if (detail.getKind() == ItemKind.ENTEGHALI)
            mainView.startKholaseEnteghali(detail.getId());
        else
            mainView.startKholaseKarkard(detail.getId());
    }

    void openFileDialog() {
        mainView.startDilogGetFile(ExportOption.excelAndPdfOptions());
    }

    /**
     * The search bar opens only after loading has ended and when there is at least one row.
     */
    void showSearch() {
        if (!loading && allItems.size() != 0) {
            mainView.hideToolbar();
            mainView.showSearchBar();
            mainView.upKeyboardForSearch();
        }
    }

    /**
     * One extra slot holds the header, but an empty filtered list shows nothing, header included.
     */
    int getItemCount() {
        if (filteredItems.size() > 0)
            return filteredItems.size() + 1;
        return 0;
    }

    int getItemViewType(int position) {
        if (position == 0)
            return ItemViewType.HEADER.getValue();
        else
            return ItemViewType.ITEM.getValue();
    }

    /**
     * Uses the same p-1 offset as onItemClick; the date is trimmed to eight digits before display.
     */
    void bindItem(int position) {
        VahedDetail detail = filteredItems.get(position - 1);
        itemView.setTarikh(PersianNumbers.trimToEightDigits(detail.getDate()));
        itemView.setSharh(detail.getNote());
        itemView.setMablagh(PersianNumbers.formatSigned(detail.getAmount()));
    }

    void sendReportToServer(ExportOption option) {
        mainView.showDilogSendToServer();
        // The appendix flag is true only for the PDF_WITH_APPENDIX format.
        boolean hasAppendix = option.getType() == ReportFormat.PDF_WITH_APPENDIX;

        // The service is built with the report type and rowId, so the exported file covers the
        // same report as the screen.
        GetFileGozareshJameMaliLEVEL3Service service = new GetFileGozareshJameMaliLEVEL3Service(option, reportType, rowId, hasAppendix);
        service.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onChangeStateSendData(List list) {

            }

            @Override
            public void onFinish(String obj, StateSendDataToServerEnum state) {
                mainView.dismissDialogSendToServer();
                if (state == StateSendDataToServerEnum.FINAL_ERROR)
                    mainView.showErrorMessage(obj);
                else if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    mainView.showSuccessMessage(obj);
                    mainView.startLinkDownload(service.getLinkDownloadEntity().getId());
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum error) {
                // Error codes dismiss the dialog and are shown through the view's own error-code
                // display.
                mainView.dismissDialogSendToServer();
                mainView.showErorrCode(error);
            }

            @Override
            public void onInvalidUser() {
                mainView.onInvalidUser();
            }
        });

        // The listener is set before sending starts, so it is in place for every callback.
        service.startSending();
    }
}
