/*
 * Drives a ledger report screen. It loads entries for the current project and LedgerFilter on a
 * background thread, then filters them by search text, builds summary rows and a balance bar, and
 * tells the view to redraw. Every reload goes through startCalculate, which clears state, resets
 * the search UI and hands results back on the main thread through onFinishCalculate, which then
 * runs filterItems. getItemCount, getViewType, getItem and getSumItem lay out the RecyclerView and
 * must agree on one row order. Adapters register the row, filter and sum views as callbacks before
 * each bind call, and start must run first because it creates filterSort.
 */
package com.valvatec.safariar.valvatec.report.gozaresh_naghdinegi.gozaresh_naghdinegi;

import app.util.PersianNumbers;

import android.os.CountDownTimer;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.upload.GetFileGozareshNaghdinegiService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import context.OptionItem;

import app.data2.ProjectRepository;
import app.data2.UserSession;

import app.domain.ExportColumn;
import app.domain.SortOrder;

import java.util.ArrayList;
import java.util.List;

import items.DateMode;
import enums.ViewTypeEnum;

import threading.ThreadUtils;

import ledger.statement.AccountLedger;
import ledger.statement.EntryKind;
import ledger.statement.LedgerEntry;
import ledger.statement.LedgerFilter;
import ledger.statement.LedgerScope;
import ledger.statement.LedgerTotal;

public class GozareshNaghdinegiPresenter {
    private GozareshNaghdinegiInterface.MainView mainView;
    private GozareshNaghdinegiInterface.FilterNoeHesabView filterNoeHesabView;
    private GozareshNaghdinegiInterface.FilterView filterView;
    private GozareshNaghdinegiInterface.ItemView itemView;
    private GozareshNaghdinegiInterface.SumView sumView;
    /**
     * Replaced on each reload by the background thread, then read on the main thread for the
     * summaries and the balance.
     */
    private AccountLedger calculator;

    // check state gozaresh is Calculation or not
    private boolean isCalculating = false ;

    //for sort/search
    private List<LedgerEntry> allItems = new ArrayList<>();

    //for LedgerFilter
    private static LedgerFilter filterSort ;


    //for show
    private static List<LedgerEntry> items = new ArrayList<>() ;
    /**
     * Summary rows shown after the entries; calculateSumAndMandeh rebuilds them from the filtered
     * items.
     */
    private List<LedgerTotal> sumItems = new ArrayList<>() ;
    private String searchText = "";

    /**
     * Project id read from UserSession in start and passed to every AccountLedger built.
     */
    private long selectedId ;

    /**
     * Records whether the pending date picker sets the from date or the to date; onDateSelected
     * reads it.
     */
    private DateMode selectTarikhType ;
    

    
    GozareshNaghdinegiPresenter (GozareshNaghdinegiInterface.MainView mainView)
    {
        this.mainView = mainView ;
    }

    
    
    /**
     * Maps an adapter position to a sumItems index by subtracting the rows that come before the
     * sums. Without search these are the filter row, plus the header and the n entries when there
     * are any. With search they are only the header and the entries. Example: no search, 3
     * entries, position 5 gives 5 - 1 - 1 - 3 = 0.
     */
    private LedgerTotal getSumItem (int position)
    {
        if (searchText==null || searchText.equals(""))
        {
            if (items.size()==0)
            {
                return sumItems.get(position - 1 );
            }
            else
            {
                return sumItems.get(position - 1 - 1 - items.size());
            }
        }
        else if (items.size()==0)
        {
            return sumItems.get (position);
        }
        else
        {
            return sumItems.get(position - 1 - items.size());
        }
    }


    
    private void startCalculatingTimer()
    {
        // The 150 ms one-shot delay shows the calculating layout only if the load is still running
        // by then, so fast loads never flash it.
        CountDownTimer timer = new CountDownTimer(150, 150) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (isCalculating) {
                    mainView.hideNormalView();
                    mainView.showCalculatingLayout();
                }
            }
        };
        timer.start();
    }


    private void startCalculate()
    {
        // A reload requested while one is running is dropped. Only onFinishCalculate clears the
        // flag.
        if (!isCalculating)
        {
            isCalculating = true ;
            allItems.clear();
            items.clear();
            sumItems.clear();
            searchText = "";
            mainView.showToolbar();
            mainView.hideSearchBar();
            mainView.hideKeyboard();
            mainView.setTextSearch(searchText);

            // getItemCount returns 0 while isCalculating is set, so this notify empties the list
            // during the load.
            mainView.notifyAdapter();

            startCalculatingTimer();        

            new Thread()
            {
                @Override
                public void run() {
                    try
                    {
                        // Runs off the main thread. The filter and project id in effect at this
                        // moment decide what is loaded.
                        calculator = new AccountLedger(filterSort, selectedId);
                        calculator.reload();

                        allItems.clear();
                        allItems.addAll(calculator.getEntries());

                    }
                    catch (Exception e)
                    {
                        // On any failure the report ends with no entries rather than a partial
                        // list.
                        e.printStackTrace();

                        allItems.clear();
                    }

                    // onFinishCalculate touches views, so it is posted to the main thread. It runs
                    // whether the load succeeded or failed.
                    ThreadUtils.runOnMainThread(this :: notifyFinished);
                }

                private void notifyFinished ()
                {
                    onFinishCalculate();
                }

            }.start();
        }

    }

    private void filterItems()
    {
        items.clear();

        if (searchText==null || searchText.equals("") )
        {
            items.addAll(allItems);
        }
        else
        {
            for (LedgerEntry item : allItems)
            {
                // A plain case-sensitive substring match on the description.
                if (item.getDescription().contains(searchText))
                {
                    items.add(item);
                }
            }
        }

        //check show button down or not
        if (items.size() >= 14 )
        {
            mainView.showDownButton();
        }
        else
        {
            mainView.hideDownButton();
        }

        calculateSumAndMandeh();

        mainView.notifyAdapter();
    }

    int getFilterNoeHesabViewType()
    {
        return 1;
    }

    int getFilterNoeHesabCount()
    {
        return 3;
    }

    
    /**
     * The count must match getViewType. Without search there is the filter row plus the sums when
     * there are no entries. Otherwise there are filter, header, entries and sums, so 3 entries and
     * 2 sums give 1 + 3 + 2 + 1 = 7. With search the filter row is dropped, and the header is
     * dropped too when nothing matches.
     */
    public int getItemCount ()
    {
        if (isCalculating)
        {
            return 0 ;
        }
        else if (searchText==null || searchText.equals("") )
        {
            if (items.size()==0)
            {
                return 1 + sumItems.size();
            }
            else
            {
                return 1 + items.size() + sumItems.size() + 1;
            }
        }
        else if (items.size()==0)
        {
            return sumItems.size();
        }
        else 
        {
            return 1 + items.size() + sumItems.size();
        }
    }


    
    
    public int getViewType(int position) 
    {
        // without search text the first row is the filter row
        if (searchText==null || searchText.equals("") )
        {
            // Row order without search: filter at 0, header at 1, entries from 2 to n+1, then the
            // sums. With no entries the sums start at 1.
            if (position==0)
            {
                return ViewTypeEnum.FILTER.getValue();
            }
            else if (items.size()==0)
            {
                return ViewTypeEnum.SUM.getValue();
            }
            else if (position==1){
                return ViewTypeEnum.HEADER.getValue();
            }
            else if (position < 2 + items.size())
            {
                return ViewTypeEnum.ITEM.getValue();
            }
            else
            {
                return ViewTypeEnum.SUM.getValue();
            }
        }
        else if (items.size()==0)
        {
            return ViewTypeEnum.SUM.getValue();
        }
        else if (position==0)
        {
            return ViewTypeEnum.HEADER.getValue();
        }
        else if (position < 1 + items.size())
        {
            return ViewTypeEnum.ITEM.getValue();
        }
        else
        {
            return ViewTypeEnum.SUM.getValue();
        }
    }

    public void bindItem(int position)
    {
        LedgerEntry item = getItem(position);

        itemView.setTarikh(PersianNumbers.toPersianDigitsString(item.getDate()));

        if (item.isChecked())
        {
            itemView.showIconAttach();
        }
        else
        {
            itemView.hideIconAttach();
        }
        itemView.setSharh(item.getDescription());
        // For the PARDAKHT_KHARID scope the sign is flipped, so an amount of -5000 reaches
        // formatSigned as 5000. The balance in calculateSumAndMandeh does the same.
        if (filterSort.getType()== LedgerScope.PARDAKHT_KHARID)
        {
            itemView.setMablagh(PersianNumbers.formatSigned(item.getAmount() * -1));
        }
        else
        {
            itemView.setMablagh(PersianNumbers.formatSigned(item.getAmount()));
        }
    }

    void onBindFilterNoeHesab(int position)
    {
        // The adapter position is used directly as the scope code, so the filter rows 0 to 2
        // follow LedgerScope.fromCode for those values.
        LedgerScope typeHesab = LedgerScope.fromCode(position);

        filterNoeHesabView.setText(typeHesab.getTitle());

        if (filterSort.getType()== typeHesab)
        {
            filterNoeHesabView.setActiveText();
        }
        else
        {
            filterNoeHesabView.setInactiveText();
        }

    }

    void updateFilterView()
    {
        if (filterSort.getType() == LedgerScope.ALL)
        {
            filterView.setScrollTo(0);
        }
        else if (filterSort.getType() == LedgerScope.PARDAKHT_KHARID)
        {
            filterView.setScrollTo(0);
        }
        else if (filterSort.getType() == LedgerScope.DARYAFT)
        {
            filterView.setScrollTo(0);
        }

        // A date counts as unset when it is null or empty. Only a set date gets a clear button and
        // its text.
        if (filterSort.getFromDate()==null || filterSort.getFromDate().equals("") )
        {
            filterView.hideClearAzTarikh();
            filterView.setTextAzTarikh("");
        }
        else
        {
            filterView.showClearAzTarikh();
            filterView.setTextAzTarikh(filterSort.getFromDate());
        }

        if (filterSort.getToDate()==null || filterSort.getToDate().equals("") )
        {
            filterView.hideClearTaTarikh();
            filterView.setTextTaTarikh("");
        }
        else
        {
            filterView.showClearTaTarikh();
            filterView.setTextTaTarikh(filterSort.getToDate());
        }
    }

    void bindSum(int position)
    {
        LedgerTotal sumItem = getSumItem(position);

        sumView.setTitle(sumItem.getLabel());

        sumView.setMablagh(PersianNumbers.formatSigned(sumItem.getAmount()));

        sumView.setTypeAmount(UserSession.getCurrencyUnit());
    }

    private void calculateSumAndMandeh()
    {
        sumItems.clear();
        // sumItems becomes the list buildSummary returns, built from the filtered items and the
        // search text.
        sumItems= calculator.buildSummary(filterSort.getType(),items,searchText);

        // The balance bar shows only when isBlank accepts the search text. The sum starts from the
        // ledger's carry-over, and its sign picks blue (zero or more) or red.
        if (calculator!=null && calculator.isBlank(searchText))
        {
            long mablagh = calculator.sumAmounts(items, calculator.getCarryOver());

            if (filterSort.getType() == LedgerScope.PARDAKHT_KHARID)
            {
                mablagh = mablagh * -1 ;
            }

            if (mablagh>=0)
            {
                mainView.mandeBlue();
            }
            else
            {
                mainView.mandeRed();
            }

            mainView.showViewMandeh(PersianNumbers.formatSigned(mablagh));

            mainView.setTitleMandeh(filterSort.getType().getShortTitle());
        }
        else
        {
            mainView.hideViewMandeh();
        }
    }

    private LedgerEntry getItem(int position)
    {
        // Entries start at position 2 without search, after the filter and header rows, and at
        // position 1 with search. This matches getViewType.
        if (searchText==null || searchText.equals("") )
        {
            return items.get(position - 2);
        }
        else
        {
            return items.get(position - 1);
        }
    }

    private void onFinishCalculate()
    {
        // Cleared before filterItems so the refreshed rows are no longer hidden by the loading
        // state in getItemCount.
        isCalculating = false ;

        mainView.hideCalculatingLayout();
        mainView.showLayoutNormal();

        filterItems();
    }

    public void checkSuggestPremium ()
    {
        try
        {
            // Any exception from the prompt check is printed and ignored, so it cannot stop start.
            if (ProjectRepository.shouldPromptRandomly())
            {
                mainView.showSuggestPremium();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void start()
    {
        selectedId = UserSession.getProjectId();
        // Each start makes a fresh LedgerFilter. Every other method that reads filterSort depends
        // on start having run.
        filterSort = new LedgerFilter();

        mainView.setTitle();
        mainView.setTypeAmountSum(UserSession.getCurrencyUnit());

        checkSuggestPremium();
        startCalculate();
    }

    void refresh()
    {
        startCalculate() ;
    }

    void search(String value)
    {
        // During a load the text is only stored. The filterItems call in onFinishCalculate applies
        // it.
        searchText = value ;
        if (!isCalculating)
        {
            filterItems();
        }
    }

    void selectFromDate()
    {
        selectTarikhType = DateMode.AZ ;
        mainView.startSelectTarikh(filterSort.getFromDate());
    }

    void clearSearch()
    {
        searchText = "" ;
        filterItems();
        mainView.hideSearchBar();
        mainView.showToolbar();
        mainView.setTextSearch("");
        mainView.hideKeyboard();
    }

    void clearFromDate()
    {
        filterSort.setFromDate(null);
        // Changing a date bound triggers a full reload, unlike a search, which only refilters the
        // loaded entries.
        startCalculate();
    }

    void clearToDate()
    {
        filterSort.setToDate(null);
        startCalculate();
    }

    void scrollToEnd()
    {
        mainView.smothScrollToEnd();
    }

    void openDetail(int position)
    {
        LedgerEntry item = getItem(position);

        // The entry kind picks the detail screen. Payments open by the payment's owner id and
        // receipts by the transaction's project id. Other kinds do nothing.
        if (item.getKind() == EntryKind.PARDAKHT)
        {
            mainView.startKholasePardakht(item.getPayment().getOwnerId());
        }
        else if (item.getKind() == EntryKind.DARYAFT)
        {
            mainView.startKholaseDaryaft(item.getTransaction().getProjectId());
        }
    }

    void onClickFilterNoeHesab(int position)
    {
        LedgerScope newTypeHesab = LedgerScope.fromCode(position);

        // Tapping the scope that is already selected does nothing. A new scope is stored and a
        // full reload follows.
        if (newTypeHesab != filterSort.getType())
        {
            switch (newTypeHesab)
            {
                case ALL:
                {
                    filterSort.setType(LedgerScope.ALL);
                    break;
                }
                case PARDAKHT_KHARID: {
                    filterSort.setType(LedgerScope.PARDAKHT_KHARID);
                    break;
                }
                case DARYAFT: {
                    filterSort.setType(LedgerScope.DARYAFT);
                    break;
                }

            }

            startCalculate();

        }
    }

    void openGetFileDialog()
    {
        mainView.startDilogGetFile(ExportOption.pdfOrExcelOptions());
    }

    void openSearch()
    {
        // Search opens only after a finished load that produced entries.
        if (!isCalculating && allItems.size() != 0)
        {
            mainView.hideToolbar();
            mainView.showSearchBar();
            mainView.upKeyboardForSearch();
        }

    }

    void openSortDialog()
    {
        mainView.startDilogSort(ExportColumn.allOptions(),new OptionItem(filterSort.getSortField(),filterSort.getSortField().getLabel()),filterSort.getSortOrder());
    }

    void selectToDate()
    {
        selectTarikhType = DateMode.TA ;
        mainView.startSelectTarikh(filterSort.getToDate());
    }

    void applySort(OptionItem selectedOption, SortOrder orderEnum)
    {
        filterSort.setSortField((ExportColumn) selectedOption.getValue());
        filterSort.setSortOrder(orderEnum);

        // Sorts the shown list in place and redraws without reloading.
        AccountLedger.sortEntries(items,filterSort);
        mainView.notifyAdapter();

    }

    void onDateSelected(String selectedDate)
    {
        if (selectTarikhType==DateMode.AZ)
        {
            // Dates are compared as strings with compareTo. A from date later than the set to date
            // is refused and nothing changes, and the to branch applies the same rule reversed.
            if (filterSort.getToDate() != null && !filterSort.getToDate().equals("") && selectedDate.compareTo(filterSort.getToDate())>0 )
            {
                mainView.showErrorNotValidSelectTarikh();
                return;
            }
            filterSort.setFromDate(selectedDate);
        }
        else
        {
            if (filterSort.getFromDate() != null && !filterSort.getFromDate().equals("") && filterSort.getFromDate().compareTo(selectedDate)>0 )
            {
                mainView.showErrorNotValidSelectTarikh();
                return;
            }
            filterSort.setToDate(selectedDate);
        }


        startCalculate();
    }

    void sendReportToServer(ExportOption exportOption)
    {
        mainView.showDilogSendToServer();

        // The export request carries the current filter, the search text and the chosen format.
        GetFileGozareshNaghdinegiService service = new GetFileGozareshNaghdinegiService(filterSort, searchText, exportOption);
        service.setOnMessageResultServer(new OnMessageResultServer()
        {
            @Override
            public void onFinish(String message, StateSendDataToServerEnum state)
            {
                mainView.dismissDialogSendToServer();

                if (state == StateSendDataToServerEnum.FINAL_ERROR)
                {
                    mainView.showErrorMessage(message);
                }
                else if (state== StateSendDataToServerEnum.FINAL_SUCCESS)
                {
                    mainView.showSuccessMessage(message);

                    // On success the download starts from the id of the link entity the service
                    // holds.
                    mainView.startLinkDownload(service.getLinkDownloadEntity().getId());
                }

            }

            @Override
            public void onChangeStateSendData (List items)
            {

            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum e)
            {
                mainView.dismissDialogSendToServer();

                mainView.showErorrCode(e);
            }

            @Override
            public void onInvalidUser()
            {
                mainView.onInvalidUser();
            }

        });

        service.startSending();


    }

    void updateDownButton(int dx, int first, int last, int total)
    {
        // A positive scroll delta also hides the keyboard.
        if (dx>0)
        {
            mainView.hideKeyboard();
        }

        // Above 14 entries the button is hidden once the visible range reaches the end (first +
        // total >= last). It is left unchanged while total is negative, shown on a forward or zero
        // scroll (dx >= 0), and hidden when scrolling back.
        if (items.size()> 14)
        {
            if ((first + total) >= last && total >= 0)
            {
                mainView.hideDownButton();
            }
            else if (total < 0)
            {

            }
            else if (dx >= 0)
            {
                mainView.showDownButton();
            }
            else
            {
                mainView.hideDownButton();
            }
        }
        else
        {
            mainView.hideDownButton();
        }


    }

    /**
     * Adapters set this during each bind, just before the matching bind call, so it holds only the
     * last row bound.
     */
    void setFilterNoeHesabView(GozareshNaghdinegiInterface.FilterNoeHesabView item)
    {
        filterNoeHesabView = item;
    }

    void setFilterView(GozareshNaghdinegiInterface.FilterView item)
    {
        filterView = item;
    }

    public void setItemView(GozareshNaghdinegiInterface.ItemView item)
    {
        itemView = item;
    }

    void setSumView(GozareshNaghdinegiInterface.SumView item)
    {
        sumView = item;
    }
}
