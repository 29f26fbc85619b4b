package com.valvatec.safariar.valvatec.report.gozaresh_naghdinegi.gozaresh_naghdinegi;

import app.util.PersianNumbers;

import android.os.CountDownTimer;

import com.valvatec.safariar.valvatec.dialog.create_file.ExportOption;
import com.valvatec.safariar.valvatec.model.server.upload.GetFileGozareshNaghdinegiService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import context.OptionItem;

import settings.AppSettings;
import settings.PremiumSettings;

import sort.OrderEnum;
import sort.SortTypeEnum;

import java.util.ArrayList;
import java.util.List;

import enums.SelectTarikhEnum;
import enums.ViewTypeEnum;

import thread.MainThreadRunner;

import naghdinegi.FilterSort;
import naghdinegi.NaghdinegiCalculator;
import naghdinegi.NaghdinegiItem;
import naghdinegi.NoeHesabEnum;
import naghdinegi.NoeItemEnum;
import naghdinegi.SumItem;

/**
 * Presenter for the cash report list. Rows come in three parts: an optional filter row, a header
 * with item rows, and sum rows. The position arithmetic in getItemCount, getItemViewType, getItem
 * and getSumItem must stay in step.
 */
public class GozareshNaghdinegiPresenter {
    private GozareshNaghdinegiInterface.MainView mainView;
    private GozareshNaghdinegiInterface.FilterNoeHesabView filterNoeHesabView;
    private GozareshNaghdinegiInterface.FilterView filterView;
    private GozareshNaghdinegiInterface.ItemView itemView;
    private GozareshNaghdinegiInterface.SumView sumView;
    private NaghdinegiCalculator calculator;

    // check state gozaresh is Calculation or not
    private boolean isCalculating = false ;

    //for sort/search
    private List<NaghdinegiItem> allItems = new ArrayList<>();

    //for FilterSort
    private static FilterSort filterSort ;


    //for show
    private static List<NaghdinegiItem> items = new ArrayList<>() ;
    private List<SumItem> sumItems = new ArrayList<>() ;
    private String searchText = "";

    private long selectedId ;

    private SelectTarikhEnum selectTarikhType ;
    

    
    GozareshNaghdinegiPresenter (GozareshNaghdinegiInterface.MainView mainView)
    {
        this.mainView = mainView ;
    }

    
    
    /**
     * Maps an adapter position to a sumItems index. Without search and with 3 items, rows are
     * filter (0), header (1) and items (2..4), so position 5 gives 5 - 1 - 1 - 3 = 0. With search
     * there is no filter row; with no items there is no header.
     */
    private SumItem getSumItem (int position)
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


    
    /**
     * The calculating layout appears only if the calculation is still running after 150 ms, so
     * quick calculations never flash it.
     */
    private void startCalculatingTimer()
    {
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


    /**
     * Ignored while a calculation is running. The lists and search are cleared and the adapter
     * notified first, so getItemCount returns 0 before the background thread starts filling
     * allItems.
     */
    private void startCalculate()
    {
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

            mainView.notifyAdapter();

            startCalculatingTimer();        

            new Thread()
            {
                @Override
                public void run() {
                    try
                    {
                        // Runs off the main thread; results reach the UI only through
                        // onFinishCalculate on the main thread.
                        calculator = new NaghdinegiCalculator(filterSort, selectedId);
                        calculator.calculate();

                        allItems.clear();
                        allItems.addAll(calculator.getItems());

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();

                        allItems.clear();
                    }

                    MainThreadRunner.run(this :: notifyFinished);
                }

                private void notifyFinished ()
                {
                    onFinishCalculate();
                }

            }.start();
        }

    }

    /**
     * Rebuilds items from allItems; matching on sharh is a plain case-sensitive substring test.
     * Must run on the main thread because it notifies the adapter.
     */
    private void filterItems()
    {
        items.clear();

        if (searchText==null || searchText.equals("") )
        {
            items.addAll(allItems);
        }
        else
        {
            for (NaghdinegiItem item : allItems)
            {
                if (item.getSharh().contains(searchText))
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
     * Must match getItemViewType. With no search and some items, the rows are filter + header +
     * items + sums, e.g. 3 items and 2 sums give 7 rows. Returns 0 while calculating so no row is
     * bound against lists being cleared.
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


    
    
    public int getItemViewType(int position) 
    {
        // without search text the first row is the filter row
        if (searchText==null || searchText.equals("") )
        {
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

    public void onBindItem(int position)
    {
        NaghdinegiItem item = getItem(position);

        itemView.setTarikh(PersianNumbers.toPersianDigits(item.getTarikh()));

        if (item.hasAttach())
        {
            itemView.showIconAttach();
        }
        else
        {
            itemView.hideIconAttach();
        }
        itemView.setSharh(item.getSharh());
        // For PARDAKHT_KHARID amounts are shown negated; calculateSumAndMandeh does the same for
        // the balance.
        if (filterSort.getNoeHesab()== NoeHesabEnum.PARDAKHT_KHARID)
        {
            itemView.setMablagh(PersianNumbers.formatMablagh(item.getMablagh() * -1));
        }
        else
        {
            itemView.setMablagh(PersianNumbers.formatMablagh(item.getMablagh()));
        }
    }

    void onBindFilterNoeHesab(int position)
    {
        NoeHesabEnum typeHesab = NoeHesabEnum.fromPosition(position);

        filterNoeHesabView.setText(typeHesab.getTitle());

        if (filterSort.getNoeHesab()== typeHesab)
        {
            filterNoeHesabView.setActiveText();
        }
        else
        {
            filterNoeHesabView.setInactiveText();
        }

    }

    void onBindFilter()
    {
        if (filterSort.getNoeHesab() == NoeHesabEnum.ALL)
        {
            filterView.setScrollTo(0);
        }
        else if (filterSort.getNoeHesab() == NoeHesabEnum.PARDAKHT_KHARID)
        {
            filterView.setScrollTo(0);
        }
        else if (filterSort.getNoeHesab() == NoeHesabEnum.DARYAFT)
        {
            filterView.setScrollTo(0);
        }

        if (filterSort.getAzTarikh()==null || filterSort.getAzTarikh().equals("") )
        {
            filterView.hideClearAzTarikh();
            filterView.setTextAzTarikh("");
        }
        else
        {
            filterView.showClearAzTarikh();
            filterView.setTextAzTarikh(filterSort.getAzTarikh());
        }

        if (filterSort.getTaTarikh()==null || filterSort.getTaTarikh().equals("") )
        {
            filterView.hideClearTaTarikh();
            filterView.setTextTaTarikh("");
        }
        else
        {
            filterView.showClearTaTarikh();
            filterView.setTextTaTarikh(filterSort.getTaTarikh());
        }
    }

    void onBindSum(int position)
    {
        SumItem sumItem = getSumItem(position);

        sumView.setTitle(sumItem.getTitle());

        sumView.setMablagh(PersianNumbers.formatMablagh(sumItem.getMablagh()));

        sumView.setTypeAmount(AppSettings.getTypeAmount());
    }

    private void calculateSumAndMandeh()
    {
        sumItems.clear();
        // sumItems is replaced by the calculator's list, so the clear above only empties the old
        // list.
        sumItems= calculator.getSumItems(filterSort.getNoeHesab(),items,searchText);

        if (calculator!=null && calculator.isShowMandeh(searchText))
        {
            long mablagh = calculator.calculateMandeh(items, calculator.getMandehAvval());

            // Negated before the sign test so the colour follows the displayed value; zero counts
            // as non-negative and shows blue.
            if (filterSort.getNoeHesab() == NoeHesabEnum.PARDAKHT_KHARID)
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

            mainView.showViewMandeh(PersianNumbers.formatMablagh(mablagh));

            mainView.setTitleMandeh(filterSort.getNoeHesab().getTitleMandeh());
        }
        else
        {
            mainView.hideViewMandeh();
        }
    }

    /**
     * Two leading rows (filter, header) come before the items without search, and one (header)
     * with search.
     */
    private NaghdinegiItem getItem(int position)
    {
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
        isCalculating = false ;

        mainView.hideCalculatingLayout();
        mainView.showLayoutNormal();

        filterItems();
    }

    public void checkSuggestPremium ()
    {
        try
        {
            if (PremiumSettings.isShowSuggestPremium())
            {
                mainView.showSuggestPremium();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void initialize()
    {
        selectedId = AppSettings.getSelectedId();
        filterSort = new FilterSort();

        mainView.setTitle();
        mainView.setTypeAmountSum(AppSettings.getTypeAmount());

        checkSuggestPremium();
        startCalculate();
    }

    void onRefresh()
    {
        startCalculate() ;
    }

    /**
     * During a calculation the text is only stored; onFinishCalculate applies it through
     * filterItems.
     */
    void onSearchTextChanged(String value)
    {
        searchText = value ;
        if (!isCalculating)
        {
            filterItems();
        }
    }

    void onClickAzTarikh()
    {
        selectTarikhType = SelectTarikhEnum.AZ ;
        mainView.startSelectTarikh(filterSort.getAzTarikh());
    }

    void onCloseSearch()
    {
        searchText = "" ;
        filterItems();
        mainView.hideSearchBar();
        mainView.showToolbar();
        mainView.setTextSearch("");
        mainView.hideKeyboard();
    }

    void onClearAzTarikh()
    {
        filterSort.setAzTarikh(null);
        startCalculate();
    }

    void onClearTaTarikh()
    {
        filterSort.setTaTarikh(null);
        startCalculate();
    }

    void onClickDownButton()
    {
        mainView.smothScrollToEnd();
    }

    void onClickItem(int position)
    {
        NaghdinegiItem item = getItem(position);

        if (item.getNoe() == NoeItemEnum.PARDAKHT)
        {
            mainView.startKholasePardakht(item.getPardakht().getId());
        }
        else if (item.getNoe() == NoeItemEnum.DARYAFT)
        {
            mainView.startKholaseDaryaft(item.getDaryaft().getId());
        }
    }

    /**
     * Recalculates only when the selected account type changes; reselecting the current one does
     * nothing.
     */
    void onClickFilterNoeHesab(int position)
    {
        NoeHesabEnum newTypeHesab = NoeHesabEnum.fromPosition(position);

        if (newTypeHesab != filterSort.getNoeHesab())
        {
            switch (newTypeHesab)
            {
                case ALL:
                {
                    filterSort.setNoeHesab(NoeHesabEnum.ALL);
                    break;
                }
                case PARDAKHT_KHARID: {
                    filterSort.setNoeHesab(NoeHesabEnum.PARDAKHT_KHARID);
                    break;
                }
                case DARYAFT: {
                    filterSort.setNoeHesab(NoeHesabEnum.DARYAFT);
                    break;
                }

            }

            startCalculate();

        }
    }

    void onClickGetFile()
    {
        mainView.startDilogGetFile(ExportOption.getDefault());
    }

    /**
     * Search opens only after a finished calculation that produced at least one row.
     */
    void onClickSearch()
    {
        if (!isCalculating && allItems.size() != 0)
        {
            mainView.hideToolbar();
            mainView.showSearchBar();
            mainView.upKeyboardForSearch();
        }

    }

    void onClickSort()
    {
        mainView.startDilogSort(SortTypeEnum.getOptionItems(),new OptionItem(filterSort.getSortType(),filterSort.getSortType().getTitle()),filterSort.getOrder());
    }

    void onClickTaTarikh()
    {
        selectTarikhType = SelectTarikhEnum.TA ;
        mainView.startSelectTarikh(filterSort.getTaTarikh());
    }

    /**
     * Only the shown list is resorted; a later filterItems rebuilds items from allItems in the
     * calculator's order.
     */
    void onSelectSort(OptionItem selectedOption, OrderEnum orderEnum)
    {
        filterSort.setSortType((SortTypeEnum) selectedOption.getValue());
        filterSort.setOrder(orderEnum);

        NaghdinegiCalculator.sort(items,filterSort);
        mainView.notifyAdapter();

    }

    /**
     * Dates are compared as strings, so their format must sort lexically in date order. A start
     * after the end, or an end before the start, is rejected without recalculating; equal dates
     * pass. Null and "" both mean unset.
     */
    void onSelectTarikh(String selectedDate)
    {
        if (selectTarikhType==SelectTarikhEnum.AZ)
        {
            if (filterSort.getTaTarikh() != null && !filterSort.getTaTarikh().equals("") && selectedDate.compareTo(filterSort.getTaTarikh())>0 )
            {
                mainView.showErrorNotValidSelectTarikh();
                return;
            }
            filterSort.setAzTarikh(selectedDate);
        }
        else
        {
            if (filterSort.getAzTarikh() != null && !filterSort.getAzTarikh().equals("") && filterSort.getAzTarikh().compareTo(selectedDate)>0 )
            {
                mainView.showErrorNotValidSelectTarikh();
                return;
            }
            filterSort.setTaTarikh(selectedDate);
        }


        startCalculate();
    }

    /**
     * The progress dialog is dismissed on every final callback except onInvalidUser. The download
     * link is read from the service result only on FINAL_SUCCESS.
     */
    void requestFile(ExportOption exportOption)
    {
        mainView.showDilogSendToServer();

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

                    mainView.startLinkDownload(service.getResult().getLink());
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

        service.start();


    }

    /**
     * A negative total leaves the down button as it is; with 14 or fewer items it is always
     * hidden.
     */
    void onScrolled(int dx, int first, int last, int total)
    {
        if (dx>0)
        {
            mainView.hideKeyboard();
        }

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
