/*
 * Backs a screen that lists cheques to be paid (pardakht) or received (daryaft), with filters,
 * text search, sorting, a running sum, state changes sent to a server, and file export. Each
 * filter change edits the shared TransactionFilter in model and calls reloadList. reloadList
 * builds allItems on a worker thread, then applies the search text on the UI thread to fill
 * visibleItems. The adapters read rows through getItemCount, getItemViewType and the bind methods,
 * in which adapter positions are two ahead of visibleItems indexes. A successful server state
 * change reloads the list, and selectedPosition carries the clicked received cheque across the
 * dialogs that follow.
 */
package com.valvatec.safariar.valvatec.report.moror_checkha;

import app.util.PersianNumbers;

import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;

import app.database.gen.ItemRecord;
import app.database.gen.Member;
import app.database.gen.Property;
import app.database.gen.ReferenceBundle;

import app.accounting.AccountOption;
import app.accounting.TransferType;

import app.data2.BankAccountHelper;
import app.data2.ContactRepository;
import app.data2.FundHelper;
import app.data2.ProjectRepository;
import app.data2.UserSession;

import context.TransactionFilter;
import context.OptionItem;
import context.TransactionItem;

import app.domain.PaymentStatus;
import app.domain.ReportColumn;
import app.domain.SortOrder;
import app.domain.TransactionDirection;

import app.filter.ListRowType;
import app.filter.PaymentFilterType;
import app.filter.RangeType;
import app.filter.TransactionListBuilder;

import threading.ThreadUtils;

import android.os.CountDownTimer;

import com.valvatec.safariar.valvatec.model.server.upload.ChangeStateCheckService;
import com.valvatec.safariar.valvatec.model.server.upload.GetFileMororCheckhaService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MororCheckhaPresenter {


    private MororCheckhaInterface.MainView view;
    /**
     * Static, so every presenter shares one filter. initScreen creates it and the switchTo methods
     * replace it, so initScreen has to run before any method that reads it.
     */
    public static TransactionFilter model;
    /**
     * Full result of the last completed build. It is replaced as a whole by the worker thread's
     * list, not filled in place.
     */
    private List allItems = new ArrayList();
    /**
     * Subset of allItems that matches searchText. The row at index k is shown at adapter position
     * k + 2, after the filter row and the header.
     */
    private List visibleItems = new ArrayList();
    private MororCheckhaInterface.FilterViewPardakht filterViewPardakht;
    private MororCheckhaInterface.FilterViewDaryaft filterViewDaryaft;
    private MororCheckhaInterface.ItemViewDaryaft itemViewDaryaft;
    private MororCheckhaInterface.ItemViewPardakht itemViewPardakht;
    private String searchText = "";
    /**
     * Set before the view's place picker opens and read by selectByIds. MAHAL_DARYAFT marks a
     * received cheque as passed, and FILTER_PARDAKHT sets the bank account filter.
     */
    private PaymentFilterType selectMode;
    /**
     * Tells onDateSelected which end of the range the picked date fills. AZ sends it to the start
     * date, and any other value, including null, sends it to the end date.
     */
    private RangeType dateField;
    /**
     * True from the start of reloadList until the newest build is applied. While it is set,
     * getItemCount returns 0 and openSearch does nothing.
     */
    private boolean loading = false;
    /**
     * Counts reloads so that only the newest worker thread may publish its result.
     */
    private int loadGeneration = 0;
    /**
     * Adapter position of the received cheque last clicked in onItemClick. The later markPassed
     * calls and onMahalSelected read index selectedPosition - 2 from visibleItems.
     */
    private int selectedPosition;


    MororCheckhaPresenter(MororCheckhaInterface.MainView view) {
        this.view = view;
    }


    /**
     * Runs on the UI thread after a current build and restores the normal layout. applyFilter then
     * uses whatever searchText holds at that moment, including text typed during the load.
     */
    private void onLoadFinished() {
        loading = false;
        view.hideCalculatingLayout();
        view.showLayoutNormal();
        applyFilter();
    }


    /**
     * Shows the calculating layout only if loading is still true after 150 ms. A build that
     * finishes sooner never swaps the views.
     */
    private void showCalculatingAfterDelay() {
        new CountDownTimer(150, 150) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (loading) {
                    view.hideNormalView();
                    view.showCalculatingLayout();
                }
            }
        }.start();
    }


    /**
     * Keeps at most one contact in the filter list, because the list is cleared before the new one
     * is added.
     */
    private void selectHesab(Property hesab) {
        model.getMokhatabList().clear();
        model.getMokhatabList().add(hesab);
        reloadList();
    }


    private void selectPardakht(ReferenceBundle pardakht) {
        model.setHesabBanki(pardakht);
        reloadList();
    }


    private void markPassedForHesab(ReferenceBundle hesabBank) {
        // Index selectedPosition - 2 points at the same row only if visibleItems has not changed
        // since the click. AccountOption gives the account type, and getFirstRef gives the
        // account's id.
        sendChangeState(((TransactionItem) visibleItems.get(selectedPosition - 2)).getCheck(), TransferType.PASS_SHODE, AccountOption.HESAB_BANKI.getValue(), hesabBank.getFirstRef());
    }


    private void markPassedForSandogh(ItemRecord sandogh) {
        // Same as markPassedForHesab, but the destination is a cash box identified by getOwnerId.
        sendChangeState(((TransactionItem) visibleItems.get(selectedPosition - 2)).getCheck(), TransferType.PASS_SHODE, AccountOption.SANDOGH.getValue(), sandogh.getOwnerId());
    }


    /**
     * Empties both lists and notifies the adapters before the build starts, so stale rows are
     * never bound against empty lists. It also closes any open search, so reloads always start
     * unfiltered by text.
     */
    private void reloadList() {
        loading = true;
        allItems.clear();
        visibleItems.clear();
        searchText = "";
        view.showToolbar();
        view.hideSearchBar();
        view.hideKeyboard();
        view.setTextSearch(searchText);
        view.notifyAdapterPardakht();
        view.notifyAdapterDaryaft();


        showCalculatingAfterDelay();

        // Each reload takes the next number. For example, reload A gets 1 and reload B gets 2.
        // When A's thread finishes, 1 != 2, so its list is dropped and only B's is shown.
        final int generation = ++loadGeneration;

        new Thread() {
            public void run() {
                List result;
                try {
                    // Builds the list off the UI thread. A failed build gives an empty list, so
                    // the screen still shows the filter row and a zero sum.
                    result = TransactionListBuilder.buildItems(model);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = new ArrayList();
                }

                final List built = result;
                // finish touches the view and the lists, so it is posted to the UI thread rather
                // than run on the worker.
                ThreadUtils.runOnUiThread(() -> finish(built));
            }


            private void finish(List built) {
                // A newer reload has started, so this result is out of date.
                if (generation != loadGeneration) {
                    return;
                }
                allItems = built;
                onLoadFinished();
            }
        }.start();
    }


    /**
     * Rebuilds visibleItems from allItems using the current searchText, then updates the down
     * button, the sum and the adapter for the current direction.
     */
    private void applyFilter() {
        visibleItems.clear();


        if (searchText == null || searchText.equals("")) {
            visibleItems.addAll(allItems);
        } else {
            for (Iterator iterator = allItems.iterator(); iterator.hasNext(); ) {
                TransactionItem row = (TransactionItem) iterator.next();


                // A row matches if the query occurs in its description joined to its cheque
                // number, either with the digits as stored or converted to Persian digits. A query
                // typed in either digit set therefore finds the number. Because the two strings
                // are joined, a query that runs across the end of the description into the number
                // also matches.
                if ((row.getSharh() + row.getCheck().getLastName()).contains(searchText)
                        || (row.getSharh() + PersianNumbers.toPersianDigitsString(row.getCheck().getLastName())).contains(searchText)) {
                    visibleItems.add(row);
                }
            }
        }


        // With 14 or more visible rows the down button is offered at first. onScrolled then uses a
        // strict greater-than-14 test.
        if (visibleItems.size() >= 14) {
            view.showDownButton();
        } else {
            view.hideDownButton();
        }


        updateSum();


        if (model.getDirection() == TransactionDirection.PARDAKHT) {
            view.setAdapterPardakht();
            view.notifyAdapterPardakht();
        } else {
            view.setAdapterDaryaft();
            view.notifyAdapterDaryaft();
        }
    }


    /**
     * Shows the progress dialog, then sends the new state for one cheque. hesabType and mahalId
     * are null unless the cheque is being passed into a cash box or bank account.
     */
    private void sendChangeState(Member member, TransferType transferType, Integer hesabType, Long mahalId) {
        view.showDilogSendToServer();


        SendDataHandeler s = new ChangeStateCheckService(member, transferType, hesabType, mahalId);
        s.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum state) {
                // Runs for every final state. Only FINAL_SUCCESS reloads the list, so the new
                // state appears only after the server accepts it.
                view.dismissDialogSendToServer();


                if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                    view.showErrorMessage(message);
                } else if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    view.showSuccessMessage(message);
                    reloadList();
                }
            }


            @Override
            public void onFinishErrorCode(OnErrorCodeEnum e) {
                view.dismissDialogSendToServer();
                view.showErorrCode(e);
            }


            @Override
            public void onChangeStateSendData(List arrayList) {
            }
            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }
        });


        s.startSending();
    }


    /**
     * Adds up the amount of each visible row, so the total follows the search text. Paid rows add
     * getStamp and received rows add getTimestamp, the same values the bind methods show as each
     * row's amount. For example, rows of 1000 and 2500 give 3500, which is passed to
     * formatWithSeparators.
     */
    private void updateSum() {
        long sum = 0;


        for (Iterator iterator = visibleItems.iterator(); iterator.hasNext(); ) {
            TransactionItem row = (TransactionItem) iterator.next();


            if (row.getPardakht() != null) {
                sum += row.getPardakht().getStamp();
            } else {
                sum += row.getDaryaft().getTimestamp();
            }
        }


        view.setSumValue(PersianNumbers.formatWithSeparators(sum));
    }


    void openSearch() {
        // Search stays closed while loading or when there is nothing to search.
        if (loading || allItems.size() == 0) {
            return;
        }


        view.hideToolbar();
        view.showSearchBar();
        view.upKeyboardForSearch();
    }


    void openSortDialog() {
        // Preselects the current sort column, wrapped as an option with its label, together with
        // the current order.
        view.startDilogSort(ReportColumn.allOptions(), new OptionItem(model.getSortColumn(), model.getSortColumn().getLabel()), model.getSortOrder());
    }


    void openSelectTaDate() {
        dateField = RangeType.TA;
        view.startSelectTarikh(model.getTaTarikh());
    }


    void openSelectMokhatab() {
        view.startSelectMokhatab();
    }


    /**
     * With 3 visible rows this returns 5: the filter row, the header and 3 items. With no rows it
     * returns 1, so only the filter row shows. While loading it returns 0.
     */
    public int getItemCount() {
        if (loading) {
            return 0;
        }


        if (visibleItems.size() == 0) {
            return 1;
        }


        return visibleItems.size() + 2;
    }


    public int getItemViewType(int position) {
        // Positions 0 and 1 are fixed. Every other position is an item, bound from index position
        // - 2.
        if (position == 0) {
            return ListRowType.FILTER.getViewType();
        }


        if (position == 1) {
            return ListRowType.HEADER.getViewType();
        }


        return ListRowType.ITEM.getViewType();
    }


    public void checkPremium() {
        // Any exception from the premium check is printed and ignored, so the screen still opens.
        try {
            if (ProjectRepository.shouldPromptRandomly()) {
                view.showSuggestPremium();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void updateFilterDaryaft() {
        // A status list of size 5 is shown as the "all" text. switchToDaryaft sets exactly five
        // statuses.
        if (model.getVaziatList().size() == 5) {
            filterViewDaryaft.setTextVaziatHame();
        } else {
            // Joins the status labels in list order with ", ". For two statuses this gives
            // "label1, label2", with no separator after the last one.
            StringBuilder builder = new StringBuilder();


            for (int i = 0; i < model.getVaziatList().size(); i++) {
                PaymentStatus status = (PaymentStatus) model.getVaziatList().get(i);
                builder.append(status.getLabel());


                if (i != model.getVaziatList().size() - 1) {
                    builder.append(", ");
                }
            }


            filterViewDaryaft.setTextVaziat(builder.toString());
        }


        if (model.getMokhatabList().size() == 0) {
            filterViewDaryaft.setTextNaamMokhatab("");
            filterViewDaryaft.hideClearMokhatab();
        } else {
            // Only the first contact is shown, and selectHesab keeps the list at one entry.
            filterViewDaryaft.setTextNaamMokhatab(ContactRepository.getFullName((Property) model.getMokhatabList().get(0)));
            filterViewDaryaft.showClearMokhatab();
        }


        // Null and empty dates are both treated as unset. They show empty text and hide the clear
        // button.
        if (model.getAzTarikh() != null && !model.getAzTarikh().equals("")) {
            filterViewDaryaft.setAzTarikh(PersianNumbers.toPersianDigitsString(model.getAzTarikh()));
            filterViewDaryaft.showClearAzTarikh();
        } else {
            filterViewDaryaft.setAzTarikh("");
            filterViewDaryaft.hideClearAzTarikh();
        }


        if (model.getTaTarikh() != null && !model.getTaTarikh().equals("")) {
            filterViewDaryaft.setTaTarikh(PersianNumbers.toPersianDigitsString(model.getTaTarikh()));
            filterViewDaryaft.showClearTaTarikh();
        } else {
            filterViewDaryaft.setTaTarikh("");
            filterViewDaryaft.hideClearTaTarikh();
        }


    }


    void updateFilterPardakht() {
        // Two statuses count as "all", matching what filterPassedAndUnpassed sets. Any other list
        // size or single status leaves the three status controls as they were.
        if (model.getVaziatList().size() == 2) {
            filterViewPardakht.setCheckAll();
            filterViewPardakht.activeAll();
            filterViewPardakht.inactivePassShode();
            filterViewPardakht.inactivePassNashode();
        } else if (model.getVaziatList().size() == 1 && model.getVaziatList().get(0) == PaymentStatus.PASS_SHODE) {
            filterViewPardakht.setCheckPassShode();
            filterViewPardakht.inactiveAll();
            filterViewPardakht.activePassShode();
            filterViewPardakht.inactivePassNashode();
        } else if (model.getVaziatList().size() == 1 && model.getVaziatList().get(0) == PaymentStatus.PASS_NASHODE) {
            filterViewPardakht.setCheckPassNashode();
            filterViewPardakht.inactiveAll();
            filterViewPardakht.inactivePassShode();
            filterViewPardakht.activePassNashode();
        }


        if (model.getMokhatabList().size() == 0) {
            filterViewPardakht.setTextNaamMokhatab("");
            filterViewPardakht.hideClearMokhatab();
        } else {
            filterViewPardakht.setTextNaamMokhatab(ContactRepository.getFullName((Property) model.getMokhatabList().get(0)));
            filterViewPardakht.showClearMokhatab();
        }


        if (model.getAzTarikh() != null && !model.getAzTarikh().equals("")) {
            filterViewPardakht.setAzTarikh(PersianNumbers.toPersianDigitsString(model.getAzTarikh()));
            filterViewPardakht.showClearAzTarikh();
        } else {
            filterViewPardakht.setAzTarikh("");
            filterViewPardakht.hideClearAzTarikh();
        }


        if (model.getTaTarikh() != null && !model.getTaTarikh().equals("")) {
            filterViewPardakht.setTaTarikh(PersianNumbers.toPersianDigitsString(model.getTaTarikh()));
            filterViewPardakht.showClearTaTarikh();
        } else {
            filterViewPardakht.setTaTarikh("");
            filterViewPardakht.hideClearTaTarikh();
        }


        // A null bank account means no account filter, so the name is empty and its clear button
        // is hidden.
        if (model.getHesabBanki() == null) {
            filterViewPardakht.setNaamHesab("");
            filterViewPardakht.hideClearHesabBanki();
        } else {
            filterViewPardakht.setNaamHesab(model.getHesabBanki().getFirstLabel());
            filterViewPardakht.showClearHesabBanki();
        }
    }


    void bindItemDaryaft(int i) {
        TransactionItem row = (TransactionItem) visibleItems.get(i - 2);
        // getFirstName holds the cheque's due date, and getLastName holds its number, which may be
        // null.
        itemViewDaryaft.setTarikhSarresid(PersianNumbers.trimToEightDigits(row.getCheck().getFirstName()));
        itemViewDaryaft.setShomareCheck(row.getCheck().getLastName() == null ? "" : PersianNumbers.toPersianDigitsString(row.getCheck().getLastName()));
        itemViewDaryaft.setSharh(row.getSharh());
        itemViewDaryaft.setMablagh(PersianNumbers.formatWithSeparators(row.getDaryaft().getTimestamp()));
        // Ranks are tested in order against TransferType codes. A not-passed cheque whose due date
        // string is greater than or equal to today's formatted date, compared as strings, is not
        // yet due. Anything left over, including a not-passed cheque due before today, is shown as
        // overdue.
        if (row.getCheck().getRank() == TransferType.PASS_SHODE.getCode()) {
            itemViewDaryaft.setTextVaziat(PaymentStatus.PASS_SHODE.getLabel());
        } else if (row.getCheck().getRank() == TransferType.KHARJ_SHODE.getCode()){
            itemViewDaryaft.setTextVaziat(PaymentStatus.KHAJ_SHODE.getLabel());
        } else if (row.getCheck().getRank() == TransferType.BARGASHT_DADE_SHODE.getCode()){
            itemViewDaryaft.setTextVaziat(PaymentStatus.BARGASHT_SHODE.getLabel());
        } else if (row.getCheck().getRank() == TransferType.PASS_NASHODE.getCode() && row.getCheck().getFirstName().compareTo(PersianDateFormatter.formatDate(PersianCalendarUtils.today())) >= 0){
            itemViewDaryaft.setTextVaziat(PaymentStatus.SARRESID_NASHODE.getLabel());
        } else {
            itemViewDaryaft.setTextVaziat(PaymentStatus.SARRESID_GOZASHTE.getLabel());
        }
    }

    void bindItemPardakht(int i) {
        TransactionItem row = (TransactionItem) visibleItems.get(i - 2);
        itemViewPardakht.setTarikhSarresid(PersianNumbers.trimToEightDigits(row.getCheck().getFirstName()));
        itemViewPardakht.setShomareCheck(row.getCheck().getLastName() == null ? "" : PersianNumbers.toPersianDigitsString(row.getCheck().getLastName()));
        itemViewPardakht.setSharh(row.getSharh());
        itemViewPardakht.setMablagh(PersianNumbers.formatWithSeparators(row.getPardakht().getStamp()));
        // The switch is on only when the cheque's rank equals the passed code.
        itemViewPardakht.setValueSwitch(row.getCheck().getRank() == TransferType.PASS_SHODE.getCode());
    }


    void selectHesabById(long hesabId) {
        // Looks up the contact by its server id within the current project, then reloads the list
        // with it as the only contact filter.
        Property selectedHesab = ContactRepository.findContactByServerId(UserSession.getProjectId(), hesabId);
        selectHesab(selectedHesab);
    }


    void selectByIds(long mahalDaryaftId, long hesabPardakhtId) {
        // In MAHAL_DARYAFT mode a positive cash box id is used first. A bank account id is used
        // only when the cash box id is not positive. If the lookup returns null, nothing is sent.
        if (selectMode == PaymentFilterType.MAHAL_DARYAFT) {
            if (mahalDaryaftId > 0) {
                ItemRecord sandogh = FundHelper.findByProjectAndServerId(UserSession.getProjectId(), mahalDaryaftId);
                if (sandogh != null) {
                    markPassedForSandogh(sandogh);
                }
            } else if (hesabPardakhtId > 0) {
                ReferenceBundle hesabBank = BankAccountHelper.findBankAccountByServerId(UserSession.getProjectId(), hesabPardakhtId);
                if (hesabBank != null) {
                    markPassedForHesab(hesabBank);
                }
            }
        } else if (selectMode == PaymentFilterType.FILTER_PARDAKHT && hesabPardakhtId > 0) {
            ReferenceBundle selectedPardakht = BankAccountHelper.findBankAccountByServerId(UserSession.getProjectId(), hesabPardakhtId);
            if (selectedPardakht != null) {
                selectPardakht(selectedPardakht);
            }
        }
    }


    /**
     * Called after the status choice offered by onItemClick. Passing needs a destination, so it
     * opens the place picker and continues in selectByIds. Not-passed and bounced are sent
     * straight away with no account.
     */
    void onMahalSelected(OptionItem mahalOption) {
        TransactionItem selectedItem = (TransactionItem) visibleItems.get(selectedPosition - 2);
        Member member = selectedItem.getCheck();
        TransferType selectedAction = (TransferType) mahalOption.getValue();


        if (selectedAction == TransferType.PASS_SHODE) {
            selectMode = PaymentFilterType.MAHAL_DARYAFT;
            view.clickSelectMahal(true, true, false);
        } else if (selectedAction == TransferType.PASS_NASHODE) {
            sendChangeState(member, TransferType.PASS_NASHODE, null, null);
        } else if (selectedAction == TransferType.BARGASHT_DADE_SHODE) {
            sendChangeState(member, TransferType.BARGASHT_DADE_SHODE, null, null);
        }
    }


    /**
     * Replaces the status filter with the chosen options' values and reloads the list.
     */
    void onVaziatSelected(List vaziatList) {
        model.getVaziatList().clear();
        for (Iterator iterator = vaziatList.iterator(); iterator.hasNext(); ) {
            OptionItem option = (OptionItem) iterator.next();
            model.getVaziatList().add((PaymentStatus) option.getValue());
        }


        reloadList();
    }


    /**
     * Sorts both lists in place and redraws, with no rebuild. The choice stays in model for later
     * builds.
     */
    void onSortSelected(OptionItem selectedColumn, SortOrder selectedOrder) {
        model.setSortColumn((ReportColumn) selectedColumn.getValue());
        model.setSortOrder(selectedOrder);
        TransactionListBuilder.sortItems(allItems, model);
        TransactionListBuilder.sortItems(visibleItems, model);
        view.notifyAdapterDaryaft();
        view.notifyAdapterPardakht();
    }


    void onDateSelected(String tarikh) {
        if (dateField == RangeType.AZ) {
            // A start date is accepted when there is no end date or when it is not later than the
            // end date as a string. Equal dates are allowed. A rejected pick shows an error and
            // leaves the model unchanged, with no reload.
            if (model.getTaTarikh() == null || model.getTaTarikh().equals("") || tarikh.compareTo(model.getTaTarikh()) <= 0) {
                model.setAzTarikh(tarikh);
            } else {
                view.showErrorNotValidSelectTarikh();
                return;
            }
        } else if (model.getAzTarikh() == null || model.getAzTarikh().equals("") || model.getAzTarikh().compareTo(tarikh) <= 0) {
            model.setTaTarikh(tarikh);
        } else {
            view.showErrorNotValidSelectTarikh();
            return;
        }


        reloadList();
    }


    void downloadFile(com.valvatec.safariar.valvatec.dialog.create_file.ExportOption tanzimatGirEnum) {
        view.showDilogSendToServer();


        // The export request carries the whole filter plus the current search text, so the file
        // reflects the filtered rows.
        GetFileMororCheckhaService s = new GetFileMororCheckhaService(model, searchText, tanzimatGirEnum);
        s.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum state) {
                view.dismissDialogSendToServer();


                if (state == StateSendDataToServerEnum.FINAL_ERROR) {
                    view.showErrorMessage(message);
                } else if (state == StateSendDataToServerEnum.FINAL_SUCCESS) {
                    view.showSuccessMessage(message);
                    // The download link id is read from the service after success.
                    view.startLinkDownload(s.getLinkDownloadEntity().getId());
                }
            }


            @Override
            public void onFinishErrorCode(OnErrorCodeEnum e) {
                view.dismissDialogSendToServer();
                view.showErorrCode(e);
            }


            @Override
            public void onChangeStateSendData(List arrayList) {
            }
            @Override
            public void onInvalidUser() {
                view.onInvalidUser();
            }
        });


        s.startSending();
    }


    void onScrolled(int dy, int visibleItemCount, int totalItemCount, int firstVisibleItemPosition) {
        // Positive dy means scrolling down, which hides the keyboard.
        if (dy > 0) {
            view.hideKeyboard();
        }


        if (visibleItems.size() > 14) {
            // At the end of the list the button hides. Elsewhere it shows while scrolling down or
            // holding still, and hides while scrolling up. A negative first position leaves the
            // button unchanged.
            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                view.hideDownButton();
            } else if (firstVisibleItemPosition >= 0) {
                if (dy >= 0) {
                    view.showDownButton();
                } else {
                    view.hideDownButton();
                }
            }
        } else {
            view.hideDownButton();
        }
    }


    void setFilterViewDaryaft(MororCheckhaInterface.FilterViewDaryaft filterViewDaryaft) {
        this.filterViewDaryaft = filterViewDaryaft;
    }


    void setFilterViewPardakht(MororCheckhaInterface.FilterViewPardakht filterViewPardakht) {
        this.filterViewPardakht = filterViewPardakht;
    }


    void setItemViewDaryaft(MororCheckhaInterface.ItemViewDaryaft itemViewDaryaft) {
        this.itemViewDaryaft = itemViewDaryaft;
    }


    void setItemViewPardakht(MororCheckhaInterface.ItemViewPardakht itemViewPardakht) {
        this.itemViewPardakht = itemViewPardakht;
    }


    /**
     * If both flags are true, isOpenPardakht wins. If neither is set, the model keeps
     * TransactionFilter's constructor values while the pardakht tab is marked active.
     */
    public void initScreen(boolean isOpenPardakht, boolean isOpenDaryaft) {
        model = new TransactionFilter();
        view.setTitle();
        view.setActivePardakht();
        view.setInctiveDaryaft();
        view.setTypeAmountSum(UserSession.getCurrencyUnit());


        if (isOpenPardakht) {
            model.setDirection(TransactionDirection.PARDAKHT);
            // Opening from the paid side starts with not-passed cheques only, which
            // updateFilterPardakht shows as the single not-passed choice.
            List filterList = new ArrayList();
            filterList.add(PaymentStatus.PASS_NASHODE);
            model.setVaziatList(filterList);
        } else if (isOpenDaryaft) {
            model.setDirection(TransactionDirection.DARYAFT);
            // Opening from the received side starts with bounced, overdue and not-yet-due cheques,
            // leaving out passed and spent ones.
            List filterList = new ArrayList();
            filterList.add(PaymentStatus.BARGASHT_SHODE);
            filterList.add(PaymentStatus.SARRESID_GOZASHTE);
            filterList.add(PaymentStatus.SARRESID_NASHODE);
            model.setVaziatList(filterList);
            view.setInactivePardakht();
            view.setActiveDaryaft();
        }


        checkPremium();
        reloadList();
    }


    void refresh() {
        reloadList();
    }


    void onSearchTextChanged(String searchQuery) {
        // The text is stored even while loading, and onLoadFinished applies it once the build is
        // done.
        searchText = searchQuery;


        if (loading) {
            return;
        }


        applyFilter();
    }


    void filterPassedAndUnpassed() {
        // Two statuses already mean both passed and not passed, so there is no reload.
        if (model.getVaziatList().size() == 2) {
            return;
        }


        model.getVaziatList().clear();
        model.getVaziatList().add(PaymentStatus.PASS_SHODE);
        model.getVaziatList().add(PaymentStatus.PASS_NASHODE);
        reloadList();
    }


    void openSelectAzDate() {
        dateField = RangeType.AZ;
        view.startSelectTarikh(model.getAzTarikh());
    }


    /**
     * Only refilters the loaded rows. No rebuild runs.
     */
    void clearSearch() {
        searchText = "";
        applyFilter();
        view.hideSearchBar();
        view.showToolbar();
        view.setTextSearch("");
        view.hideKeyboard();
    }


    void clearAzDate() {
        model.setAzTarikh(null);
        reloadList();
    }


    void clearHesab() {
        model.getMokhatabList().clear();
        reloadList();
    }


    void clearPardakht() {
        model.setHesabBanki(null);
        reloadList();
    }


    void clearTaDate() {
        model.setTaTarikh(null);
        reloadList();
    }


    void switchToDaryaft() {
        // Does nothing if already on the received side, which keeps the current filters.
        if (model.getDirection() == TransactionDirection.DARYAFT) {
            return;
        }


        view.setInactivePardakht();
        view.setActiveDaryaft();
        model = new TransactionFilter();
        model.setDirection(TransactionDirection.DARYAFT);
        // Selects all five statuses, so updateFilterDaryaft shows the "all" text.
        List filterList = new ArrayList();
        filterList.add(PaymentStatus.PASS_SHODE);
        filterList.add(PaymentStatus.SARRESID_GOZASHTE);
        filterList.add(PaymentStatus.SARRESID_NASHODE);
        filterList.add(PaymentStatus.KHAJ_SHODE);
        filterList.add(PaymentStatus.BARGASHT_SHODE);
        model.setVaziatList(filterList);
        reloadList();
        searchText = "";
        view.showToolbar();
        view.hideSearchBar();
    }


    void scrollToEnd() {
        view.smothScrollToEnd();
    }


    void openSelectMahalFilter() {
        selectMode = PaymentFilterType.FILTER_PARDAKHT;
        view.clickSelectMahal(true, false, false);
    }


    /**
     * Paid rows open their summary by getOwnerId, and received rows by getProjectId.
     */
    void openSummary(int i) {
        TransactionItem selectedItem = (TransactionItem) visibleItems.get(i - 2);
        if (selectedItem.getPardakht() != null) {
            view.startKholasePardakht(selectedItem.getPardakht().getOwnerId());
        } else if (selectedItem.getDaryaft() != null) {
            view.startKholaseDaryaft(selectedItem.getDaryaft().getProjectId());
        }
    }


    /**
     * Paid cheques toggle directly between passed and not passed. Received cheques open a status
     * choice that depends on their current rank.
     */
    void onItemClick(int i) {
        TransactionItem selectedItem = (TransactionItem) visibleItems.get(i - 2);


        if (selectedItem.getPardakht() != null) {
            // A paid cheque whose pardakht has a non-null rank cannot change state here, so an
            // error is shown instead.
            if (selectedItem.getPardakht().getRank() != null) {
                view.showErrorPardakhtInTankhahNotChange();
                return;
            }


            Member member = selectedItem.getCheck();
            TransferType action = selectedItem.getCheck().getRank() == TransferType.PASS_SHODE.getCode()
                    ? TransferType.PASS_NASHODE
                    : TransferType.PASS_SHODE;


            sendChangeState(member, action, null, null);
        } else if (selectedItem.getDaryaft() != null) {
            // Remembered because the chosen status and place arrive in later callbacks that need
            // this row.
            selectedPosition = i;


            // A passed cheque is offered not-passed or bounced options. A not-passed cheque is
            // offered pass or bounce, and a bounced cheque is offered pass. Any other rank, such
            // as spent, only gets a hint.
            if (selectedItem.getCheck().getRank() == TransferType.PASS_SHODE.getCode()) {
                view.selectOneItemSelectVaziat(TransferType.buildNashodeReturnItems());
            } else if (selectedItem.getCheck().getRank() == TransferType.PASS_NASHODE.getCode()) {
                view.selectOneItemSelectVaziat(TransferType.buildPassReturnItems());
            } else if (selectedItem.getCheck().getRank() == TransferType.BARGASHT_DADE_SHODE.getCode()) {
                view.selectOneItemSelectVaziat(TransferType.buildPassItems());
            } else {
                view.showHintNotChangeCheclKharjShode();
            }
        }
    }


    void openSelectVaziat() {
        // Offers every status and preselects those already in the filter, each wrapped with its
        // label.
        List allOptions = PaymentStatus.allOptions();
        List selectedOptions = new ArrayList();
        Iterator iterator = model.getVaziatList().iterator();


        while (iterator.hasNext()) {
            PaymentStatus vaziatEnum = (PaymentStatus) iterator.next();
            selectedOptions.add(new OptionItem(vaziatEnum, vaziatEnum.getLabel()));
        }


        view.startSelectVaziat(allOptions, selectedOptions);
    }


    void switchToPardakht() {
        if (model.getDirection() == TransactionDirection.PARDAKHT) {
            return;
        }


        view.setActivePardakht();
        view.setInctiveDaryaft();
        // Direction and status list come from TransactionFilter's constructor.
        model = new TransactionFilter();
        reloadList();
        searchText = "";
        view.showToolbar();
        view.hideSearchBar();
    }


    void filterUnpassed() {
        // Skips the reload when not-passed is already the only status.
        if (model.getVaziatList().size() == 1 && model.getVaziatList().get(0) == PaymentStatus.PASS_NASHODE) {
            return;
        }


        model.getVaziatList().clear();
        model.getVaziatList().add(PaymentStatus.PASS_NASHODE);
        reloadList();
    }


    void filterPassed() {
        // Skips the reload when passed is already the only status.
        if (model.getVaziatList().size() == 1 && model.getVaziatList().get(0) == PaymentStatus.PASS_SHODE) {
            return;
        }


        model.getVaziatList().clear();
        model.getVaziatList().add(PaymentStatus.PASS_SHODE);
        reloadList();
    }


    void openFileDialog() {
        // Opens the export dialog with PDF and Excel options, and the choice comes back to
        // downloadFile.
        view.startDilogGetFile(com.valvatec.safariar.valvatec.dialog.create_file.ExportOption.pdfOrExcelOptions());
    }
}
