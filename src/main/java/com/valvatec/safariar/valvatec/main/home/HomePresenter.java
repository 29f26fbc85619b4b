/*
 * Drives the home screen's summary cards: the cash balance with open check totals, the debt/claim
 * totals across favorite contacts, and the completed-cost bar chart, plus the SMS card, the plan
 * banner and today's date and notes. Each of the three money cards follows the same cycle: a start
 * method sets its loading flag, zeroes its totals and renders the "calculating" state. It then
 * runs a loader on a new Thread that accumulates into presenter fields, and posts a callback to
 * the UI thread that clears the flag and redraws. initialize must run first, because it resolves
 * the active membership record that most loaders and the plan banner read. Many screen launches
 * set a pending-refresh flag so that onResume reloads all three cards on return.
 */
package com.valvatec.safariar.valvatec.main.home;

import app.accounting.PaymentChannel;
import app.accounting.PaymentDirection;
import app.accounting.PaymentMethod;
import app.accounting.SubscriptionStatus;
import app.accounting.TransferType;
import app.accounting2.AccountType;
import app.dates.CalendarDay;
import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;
import chart.ChartItem;
import app.settings.SmsSettingType;
import app.data2.CheckRepository;
import app.data2.ContactRepository;
import app.data2.LedgerEntryHelper;
import app.data2.PaymentRepository;
import app.data2.ProjectRepository;
import app.data2.ReceiptHelper;
import app.data2.UserSession;
import app.data2.YaddashtRepository;
import app.database.gen.ConnectionRecord;
import app.database.gen.Property;
import app.database.gen.ProjectRecord;
import app.database.gen.Member;
import app.database.gen.UserProfile;
import context.ReportItem;
import app.report.EmployeeLedger;
import perches.PerchesType;
import store.ItemRefStore;
import app.data.BasePresenter;
import app.data.repository.TaskRepository;
import app.resources.ResourceIds2;
import sms.parser.SmsReader;
import report.ReportTab;
import threading.ThreadUtils;
import app.util.PersianNumbers;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.base.OnPermissionSms;
import com.valvatec.safariar.valvatec.report.ghaymat_tamam_shode.ghaymat_tamam_shode.GhaymatReportBuilder;

import model.ItemRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomePresenter extends BasePresenter<HomeInterface.MainView>  {
    //naghdinegi
    private long naghdiBalance = 0;

    // check paying/receiving
    private long payableCheckTotal = 0;
    /**
     * Holds received checks whose status is pending or returned; the payable total above counts
     * only pending checks. Both are zeroed in startNaghdiLoad before each pass, because the loader
     * only adds to them.
     */
    private long receivableCheckTotal = 0;
    //talab-bedehi
    private boolean bedehiSelected = true;
    //ghaymat
    private boolean ajzaSelected = true;
    /**
     * Replaced on the background thread by each load with a fresh report list, then sorted in
     * place from the largest amount down; the marahel list below follows the same rule.
     */
    private List<ReportItem> ajzaList = new ArrayList<>();
    private List<ReportItem> marahelList = new ArrayList<>();
    /**
     * Never reassigned, only cleared and refilled, so it holds at most four entries after a build,
     * the fourth possibly being the merged "other" item.
     */
    private final List<ReportItem> ajzaChartItems = new ArrayList<>();
    private final List<ReportItem> marahelChartItems = new ArrayList<>();
    //sms list
    private List smsList;
    //dakheli
    private String dateName;
    /**
     * Set when the user opens a screen that can change the totals; onResume consumes it by
     * reloading every card once and clearing it.
     */
    private boolean pendingRefresh = false;

    /**
     * Looked up in initialize; the cash loader, notes, SMS tasks and plan methods read it without
     * a null check, so initialize returns before any of them when the lookup fails.
     */
    private  UserProfile activeItem;
    /**
     * Each loading flag is true from its start method until its UI callback runs; while it is
     * true, the start method returns immediately and the view shows the calculating state.
     */
    private boolean ghaymatLoading;
    /**
     * Signed total for the cost card; both chart builders reset and re-sum it, so the value
     * displayed is the one summed by the product pass, which runs last.
     */
    private  long ghaymatBalance;
    private boolean naghdiLoading;
    private boolean talabLoading;
    /**
     * Both totals are kept non-negative: claims add positive nets, debts add the magnitude of
     * negative nets.
     */
    private long talabTotal;
    private long bedehiTotal;

    HomePresenter( HomeInterface.MainView mvpView) {
        super(mvpView);
    }

    /**
     * Sorts in place with the descending comparator below, so the largest amounts come first and
     * negative amounts last.
     */
    private void sortByAmount( List<ReportItem> list) {
        Collections.sort(
                list,
                (a,
                         b) -> compareByAmount( a,
                         b));
    }

    // sorts descending by amount
    private static int compareByAmount( ReportItem a,
                                        ReportItem b) {
        // With a amount 5 and b amount 9, this returns 1 and b sorts ahead of a; equal amounts
        // return 0, keeping their order because Collections.sort is stable.
        if (a.getAmount() < b.getAmount()) {
            return 1;
        }
        if (a.getAmount() > b.getAmount()) {
            return -1;
        }
        return 0;
    }

    private void startGhaymatLoad() {
        // A second call while a load runs does nothing, so repeated reloads cannot start
        // overlapping threads for this card.
        if (ghaymatLoading) return;

        ghaymatLoading = true;

        // Totals and lists are cleared before the redraw so the card shows the calculating layout
        // instead of stale figures from the last load.
        ghaymatBalance = 0;

        ajzaList.clear();
        ajzaChartItems.clear();

        marahelList.clear();
        marahelChartItems.clear();

        updateGhaymatView();

        // The report queries run off the UI thread; results come back through onGhaymatLoaded.
        new Thread(this::loadGhaymatData).start();
    }

    private void loadGhaymatData() {

        try {

            GhaymatReportBuilder ghaymatRepot =

                    new GhaymatReportBuilder();

            // Both reports use the same builder and session project id, with
            // LedgerEntryHelper.SKIP_ID passed for the four trailing arguments.
            ajzaList =

                    ghaymatRepot.buildReportByGroup(

                            MyApplication.getAppContext(),

                            UserSession.getProjectId(),

                            LedgerEntryHelper.SKIP_ID,

                            LedgerEntryHelper.SKIP_ID,

                            LedgerEntryHelper.SKIP_ID,

                            LedgerEntryHelper.SKIP_ID
                    );

            marahelList =

                    ghaymatRepot.buildReportByProduct(

                            MyApplication.getAppContext(),

                            UserSession.getProjectId(),

                            LedgerEntryHelper.SKIP_ID,

                            LedgerEntryHelper.SKIP_ID,

                            LedgerEntryHelper.SKIP_ID,

                            LedgerEntryHelper.SKIP_ID
                    );

            // The group pass runs before the product pass; because each resets ghaymatBalance, the
            // total left for display is the product-list sum.
            buildGhaymatAjzaItems();

            buildGhaymatMarahelItems();

            // View updates happen only on the UI thread, after both chart lists are complete.
            ThreadUtils.runOnUiThread(
                    this::onGhaymatLoaded
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onGhaymatLoaded() {
        try {
            // The flag is cleared before redrawing, so updateGhaymatView takes its result branch.
            ghaymatLoading = false;
            updateGhaymatView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startNaghdiLoad() {

        if (naghdiLoading) return;

        naghdiLoading = true;

        // The loader adds and subtracts into these fields, so they must start at zero for every
        // pass.
        naghdiBalance = 0;
        receivableCheckTotal = 0;
        payableCheckTotal = 0;

        updateNaghdiView();

        new Thread(this::loadNaghdiData).start();
    }

    private void loadNaghdiData() {

        try {

            // Balance is cash receipts plus passed received checks, minus cash payments and passed
            // paid checks; e.g. receipts 1000 + 100 and payments 300 + 200 give 600.
            List cashPayments =
                    PaymentRepository.loadPaymentsByType(
                            activeItem.getParentId(),
                            PaymentChannel.NAGHDI
                    );

            naghdiBalance -=
                    PaymentRepository.sumPaymentAmounts(
                            cashPayments
                    );

            List passedChecks =
                    PaymentRepository.loadPassedChecks(
                            activeItem.getParentId()
                    );

            naghdiBalance -=
                    PaymentRepository.sumPaymentAmounts(
                            passedChecks
                    );

            List daryaftList =
                    ReceiptHelper.getReceiptsByKind(
                            activeItem.getParentId(),
                            PaymentMethod.NAGHDI
                    );

            naghdiBalance +=
                    ReceiptHelper.sumAmounts(
                            daryaftList
                    );

            List daryaftCheckChosen =
                    ReceiptHelper.getPassedChecks(
                            activeItem.getParentId()
                    );

            naghdiBalance +=
                    ReceiptHelper.sumAmounts(
                            daryaftCheckChosen
                    );

            // Check payments are counted separately: each record's matching check is looked up to
            // decide whether it still counts as payable.
            List<ConnectionRecord> checkPardakht =
                    PaymentRepository.loadPaymentsByType(
                            activeItem.getParentId(),
                            PaymentChannel.CHECK
                    );

            for (ConnectionRecord check : checkPardakht) {

                Member parent =
                        CheckRepository.findCheckByModel(
                                PaymentDirection.PARDAKHT,
                                check.getOwnerId()
                        );

                // Records with no matching check record are left out of the total.
                if (parent == null) continue;

                int status = parent.getRank();

                // Only checks whose rank equals the not-passed code add the record's getStamp()
                // value to the payable total.
                if (status == TransferType.PASS_NASHODE.getCode()) {

                    payableCheckTotal += check.getStamp();
                }
            }

            // This query is keyed by the session project id, while the other queries here use the
            // active record's parent id.
            List<ProjectRecord> checkDaryaft =
                    ReceiptHelper.getReceiptsByKind(
                            UserSession.getProjectId(),
                            PaymentMethod.CHECK
                    );

            for (ProjectRecord check : checkDaryaft) {

                Member parent =
                        CheckRepository.findCheckByModel(
                                PaymentDirection.DARYAFT,
                                check.getProjectId()
                        );

                if (parent == null) continue;

                int status = parent.getRank();

                // Received checks count while they are not passed or have been returned, and add
                // the record's getTimestamp() value.
                if (status == TransferType.PASS_NASHODE.getCode()
                        ||
                        status == TransferType.BARGASHT_DADE_SHODE.getCode()) {

                    receivableCheckTotal += check.getTimestamp();
                }
            }

            // Results reach the view only through onNaghdiLoaded on the UI thread.
            ThreadUtils.runOnUiThread(
                    this::onNaghdiLoaded
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onNaghdiLoaded() {
        try {
            naghdiLoading = false;
            updateNaghdiView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startTalabLoad() {

        if (talabLoading) return;

        talabLoading = true;

        talabTotal = 0;
        bedehiTotal = 0;

        updateTalabView();

        new Thread(this::loadTalabData).start();
    }

    private void loadTalabData() {

        try {

            // Only the contacts returned as favorites for the session project contribute to the
            // debt and claim totals.
            List<Property> contacts =
                    ContactRepository.getFavoriteContacts(
                            UserSession.getProjectId()
                    );

            for (Property contact : contacts) {

                EmployeeLedger ledger =
                        new EmployeeLedger(
                                UserSession.getProjectId(),
                                contact
                        );

                // calculate() runs before getNetPayable() so the net reflects this contact's
                // ledger.
                ledger.calculate();

                long amount =
                        ledger.getNetPayable();

                // A negative net counts as debt and a non-negative net as claim; nets of -500, 300
                // and 0 give a debt of 500 and a claim of 300.
                if (amount < 0) {

                    bedehiTotal -= amount;

                } else {

                    talabTotal += amount;
                }
            }

            ThreadUtils.runOnUiThread(
                    this::onTalabLoaded
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the chart data for the group view: sums every item into ghaymatBalance, keeps the
     * first four non-zero items in sorted order, and folds all later items into a final "other"
     * bar. Amounts 50, 40, 30, 20, 10 and 5 give the bars 50, 40 and 30, plus "other" at 20 + 10 +
     * 5 = 35.
     */
    private void buildGhaymatAjzaItems() {

        sortByAmount(

                ajzaList

        );

        ajzaChartItems.clear();

        ghaymatBalance = 0;

        long others = 0;

        boolean hasOthers = false;

        for (

                Object obj

                :

                ajzaList

        ) {

            ReportItem item =

                    (ReportItem) obj;

            ghaymatBalance +=

                    item.getAmount();

            // Items are taken while fewer than four are kept; after that every remaining amount
            // goes to the running others sum.
            if (

                    ajzaChartItems.size()

                            <

                            4

            ) {

                // Zero amounts are skipped while slots remain, so a zero item never takes a bar.
                if (

                        item.getAmount()

                                !=

                                0

                ) {

                    ajzaChartItems.add(

                            item

                    );
                }

            }

            else {

                // The merged bar is only made if at least one later item is non-zero; trailing
                // zeros alone leave the four bars unchanged.
                if (

                        item.getAmount()

                                !=

                                0

                ) {

                    hasOthers =

                            true;
                }

                others +=

                        item.getAmount();
            }
        }

        // hasOthers is only set once four items are kept, so index 3 exists below.
        if (

                hasOthers

        ) {

            ReportItem others4 =

                    new ReportItem();

            // The fourth kept item is absorbed into the merged bar rather than shown beside it, so
            // the chart never exceeds four bars.
            others4.setAmount(

                    others
                            +
                            ajzaChartItems
                                    .get(3)
                                    .getAmount()
            );

            others4.setTitle (
                    MyApplication.getAppContext()
                            .getString(
                                    ResourceIds2.otherAjzaLabel
                            )
            );

            // Removing index 3 and then appending keeps the merged bar in the last position.
            ajzaChartItems.remove(3);

            ajzaChartItems.add(

                    others4

            );
        }
    }
    /**
     * Same top-four folding as the group builder, applied to the product list with its own "other"
     * label.
     */
    private void buildGhaymatMarahelItems() {

        sortByAmount(

                marahelList

        );

        marahelChartItems.clear();

        // This reset discards the sum from the group pass, so ghaymatBalance ends up as the
        // product-list total.
        ghaymatBalance = 0;

        long others = 0;

        boolean hasOthers = false;

        for (

                Object obj

                :

                marahelList

        ) {

            ReportItem item =

                    (ReportItem) obj;

            ghaymatBalance +=

                    item.getAmount();

            if (

                    marahelChartItems.size()

                            <

                            4

            ) {

                if (

                        item.getAmount()

                                !=

                                0

                ) {

                    marahelChartItems.add(

                            item

                    );
                }

            }

            else {

                if (

                        item.getAmount()

                                !=

                                0

                ) {

                    hasOthers =

                            true;
                }

                others +=

                        item.getAmount();
            }
        }

        if (

                hasOthers

        ) {

            ReportItem others4 =

                    new ReportItem();

            others4.setAmount(

                    others
                            +
                            marahelChartItems
                                    .get(3)
                                    .getAmount()
            );

            others4.setTitle (
                    MyApplication.getAppContext()
                            .getString(
                                    ResourceIds2.otherMarahelLabel
                            )
            );

            marahelChartItems.remove(3);

            marahelChartItems.add(

                    others4

            );
        }
    }
    /**
     * Runs on the UI thread after loadTalabData finishes.
     */
    private void onTalabLoaded() {

        try {

            talabLoading = false;

            updateTalabView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Highlights the selected tab, then shows either the calculating text or the selected total,
     * always followed by the session currency unit.
     */
    private void updateTalabView() {

        if (bedehiSelected) {

            getView().setViewSelectBedehi();

        } else {

            getView().setViewSelectTalab();
        }

        if (talabLoading) {

            getView().setTextCalculatingTalabBedehi();

        }

        else if (bedehiSelected) {

            getView().setTextMablaghTalabBedehi (
                    PersianNumbers
                            .formatWithSeparators(
                                    bedehiTotal
                            )
            );

        } else {

            getView().setTextMablaghTalabBedehi (
                    PersianNumbers
                            .formatWithSeparators(
                                    talabTotal
                            )
            );
        }

        getView().setRialTomanTalabBedehi(

                UserSession.getCurrencyUnit()
        );
    }
    /**
     * Checks premium membership for the session user and project; on false it also shows the
     * advanced-feature dialog, so callers only need to act on true.
     */
    private boolean hasAdvancedAccess() {

        boolean premium =
                ProjectRepository
                        .isPremiumMembership(
                                UserSession.getUserId(),
                                UserSession.getProjectId()
                        );

        if (

                !premium

        ) {

            getView()
                    .showDialogUseAdvanceFeature();

            return false;
        }

        return true;
    }

    /**
     * While loading, all three figures show placeholders in black. Afterwards the cash balance
     * turns red only when negative, and the two check totals are shown unsigned.
     */
    private void updateNaghdiView() {
        if (naghdiLoading) {

            getView().setMablaghNaghdinegiCalculating();
            getView().setBlackColorMabkaghNaghdinegi();
            getView().setMablaghCheckPardakhtiCalculating();
            getView().setMablaghCheckDaryaftiCalculating();

        } else {
            if (naghdiBalance >= 0) {

                getView().setBlackColorMabkaghNaghdinegi();

            } else {

                getView().setRedColorMabkaghNaghdinegi();
            }

            // The balance is formatted with a sign because it can be negative; the check totals
            // are only ever added to, so they use the separator format.
            getView().setMablaghNaghdinegi(
                    PersianNumbers.formatSigned(naghdiBalance)
            );

            getView().setMablaghCheckPardakhti(
                    PersianNumbers.formatWithSeparators(payableCheckTotal)
            );

            getView().setMablaghCheckDaryafti(
                    PersianNumbers.formatWithSeparators(receivableCheckTotal)
            );

        }
    }

    /**
     * Chooses among the calculating layout, the empty layout and the bar chart for whichever list
     * is selected. After loading, the total is colored by its sign, so a negative sum shows in
     * red.
     */
    private void updateGhaymatView() {

        if (ajzaSelected) {

            getView().setViewSelectAjza();

        } else {

            getView().setViewSelectMarahel();
        }

        if (ghaymatLoading) {

            getView()
                    .showLayoutCalculatingGhaymatTamamShode();

            getView()
                    .hideLayoutBarchartGhaymatTamamShode();

            getView()
                    .setTextCalculatingGhaymatTamamShode();

            getView()
                    .setColorBlackGhaymantTamamShode();

        } else {

            if (

                    ajzaSelected

            ) {

                // An empty chart list means every item was zero or the report was empty, so the
                // empty layout replaces the chart.
                if (

                        ajzaChartItems.size()

                                ==

                                0

                ) {

                    getView()
                            .showLayoutEmptyGhaymatTamamShode();

                    getView()
                            .hideLayoutBarchartGhaymatTamamShode();

                }

                else {

                    getView()
                            .hideLayoutCalculatingGhaymatTamamShode();

                    getView()
                            .showLayoutBarchartGhaymatTamamShode();

                    updateBarChart();
                }

            }

            else {

                if (

                        marahelChartItems.size()

                                ==

                                0

                ) {

                    getView()
                            .showLayoutEmptyGhaymatTamamShode();

                    getView()
                            .hideLayoutBarchartGhaymatTamamShode();

                }

                else {

                    getView()
                            .hideLayoutCalculatingGhaymatTamamShode();

                    getView()
                            .showLayoutBarchartGhaymatTamamShode();

                    updateBarChart();
                }
            }

            if (

                    ghaymatBalance >= 0

            ) {

                getView()
                        .setColorBlackGhaymantTamamShode();

            }

            else {

                getView()
                        .setColorRedGhaymantTamamShode();
            }

            getView()
                    .setTextMablaghGhaymatTamamShode(

                            PersianNumbers
                                    .formatSigned(
                                            ghaymatBalance
                                    )
                    );
        }
    }

    /**
     * Rebuilds the chart entries from the selected list on each call, one entry per kept item,
     * carrying its title and amount.
     */
    private void updateBarChart() {

        if (

                ajzaSelected

        ) {

            List<ChartItem> entries =

                    new ArrayList<>();

            for (

                    ReportItem item

                    :

                    ajzaChartItems

            ) {

                entries.add(

                        new ChartItem (
                                item.getTitle(),
                                item.getAmount()
                        )
                );
            }

            getView().createViewBarChart(

                    entries
            );

        }

        else {

            List<ChartItem> entries =

                    new ArrayList<>();

            for (

                    ReportItem item

                    :

                    marahelChartItems

            ) {

                entries.add(

                        new ChartItem (
                                item.getTitle(),
                                item.getAmount()
                        )
                );
            }

            getView().createViewBarChart(

                    entries
            );
        }
    }
    
    /**
     * Used as the SMS reader's finish callback; exceptions are logged so they do not escape the
     * callback.
     */
    private void loadSmsData() {
        try {
            refreshSmsCard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reloads the task list behind the SMS count and then sets the card's visibility and content.
     * The card is hidden only when the stored preference is NOTWANT; with permission it shows the
     * count, otherwise the read-more prompt.
     */
    private void refreshSmsCard() {
        try {
            // If this lookup throws, smsList keeps its earlier value and the card is still updated
            // with it.
            smsList = TaskRepository.getTasksForAccount(activeItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final ItemRef preference =
                ItemRefStore.get();

        // A missing preference counts as wanting the card, so it is shown.
        if (preference != null && preference.getItem() == SmsSettingType.NOTWANT) {

            getView().hideParentSmsCard();

        } else {

            getView().showParentSmsCard();
        }

        if (getView().checkSMSPermission()) {

            showSmsCount();

        } else {

            showReadMore();
        }
    }
    /**
     * A null list is shown as a count of 0.
     */
    private  void showSmsCount() {
        getView().showLayoutSmsCount(smsList != null ? smsList.size() : 0);
        getView()
                .hideLayoutReadMore();

    }
    /**
     * Without SMS permission, a help dialog is shown instead of the list screen.
     */
    public void openSmsList(){
        if (getView().checkSMSPermission()) {
            getView().startSmsListActivity();
        } else {
            getView().showSmsPermissionHelpDialog();
        }
    }
    /**
     * For an active record, a free or expired-premium score shows the upgrade banner, a
     * near-ending premium shows the renewal banner, and any other score hides it. Inactive records
     * and exceptions also hide it.
     */
    private void updatePlanView() {
        try {
            if (activeItem.getActive()) {

                if (activeItem.getScore() ==
                        SubscriptionStatus.FREE.getCode() || activeItem.getScore() == SubscriptionStatus.EXPIRED_PREMIUM.getCode()) {
                    getView().showPlan(getView().getCurrentContext().getString(ResourceIds2.upgradePlanTitle), getView().getCurrentContext().getString(ResourceIds2.upgradePlanMessage), getView().getCurrentContext().getString(ResourceIds2.upgradePlanButton));
                } else if (activeItem.getScore() == SubscriptionStatus.NEAR_ENDING_PREMIUM.getCode()) {
                    getView().showPlan(getView().getCurrentContext().getString(ResourceIds2.renewPlanTitle), getView().getCurrentContext().getString(ResourceIds2.renewPlanMessage), getView().getCurrentContext().getString(ResourceIds2.renewPlanButton));
                } else {
                    getView().hidePlan();
                }

            } else {
                getView().hidePlan();
            }
        } catch (Exception e) {
            e.printStackTrace();
            getView().hidePlan();
        }
    }
    /**
     * Most user actions are gated on this. If reading the flag throws, it returns true so the
     * actions are not blocked.
     */
    private  boolean isSpotlightCompleted() {
        try {

            return getView()
                    .getFlageComplateSpotlight();

        } catch (Exception e) {

            e.printStackTrace();

            return true;
        }
    }
    /**
     * Shows the new count right away, then reloads the three money cards.
     */
    public void onSmsCountChanged (

            int count
    ) {

        getView()
                .showLayoutSmsCount(count);

        reloadAll();
    }
    /**
     * Restarts each card's load; a card already loading skips its restart because of its own
     * guard.
     */
    public void reloadAll() {

        try {

            startNaghdiLoad();

            startTalabLoad();

            startGhaymatLoad();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }
    /**
     * Must be called before the other public methods, since it resolves activeItem that most of
     * them read.
     */
    public void initialize() {

        activeItem =

                ProjectRepository
                        .findActiveByUserAndProject(
                                UserSession.getUserId(),
                                UserSession.getProjectId()
                        );

        // Without an active record for this user and project, the app finishes its activities and
        // opens the login screen, and nothing else loads.
        if (

                activeItem == null

        ) {

            getView()
                    .finishAllActivityAndStartLoginActivity();

            return;
        }

        updatePlanView();

        // loadDate sets dateName, which loadTodayNotes uses as its query key, so it must run
        // first.
        loadDate();

        startNaghdiLoad();

        loadTodayNotes();

        startTalabLoad();

        startGhaymatLoad();

        refreshSmsCard();

        // The listener is registered before the SMS read so a later permission answer can rerun
        // the reader and refresh the card.
        setPermissionListener();

        loadSmsWithPermission();
    }

    /**
     * Formats today's Persian date for the header and stores it in dateName; if no day info is
     * returned, the header is left untouched and dateName stays unset.
     */
    private void loadDate() {

        CalendarDay persianDate =

                PersianCalendarUtils

                        .createDayInfo(

                                PersianCalendarUtils.today()
                        );

        if (

                persianDate != null

        ) {

            dateName =

                    PersianDateFormatter.formatDate(

                            persianDate.getDate()
                    );

            getView().setDayName(

                    persianDate
            );

            getView().setDateName(

                    dateName
            );
        }
    }

    /**
     * Shows the notes view with the count in Persian digits when today has notes, and hides it
     * otherwise.
     */
    private void loadTodayNotes() {

        List notes =
                YaddashtRepository
                        .getNotesByDate(

                                activeItem.getParentId(),

                                dateName
                        );

        if (

                notes.size() > 0

        ) {

            getView()
                    .showViewTodayYaddasht();

            getView()
                    .setTedadYaddsht(

                            PersianNumbers
                                    .toPersianDigits(
                                            notes.size()
                                    )
                    );

        } else {

            getView()
                    .hideViewTodayYaddasht();
        }
    }
    /**
     * When permission is granted, the reader runs and the card refreshes to show the count. A
     * refusal only refreshes the card, which then shows the read-more prompt.
     */
    private void setPermissionListener() {

        getView().setOnPermissionSMS(

                new OnPermissionSms() {

                    @Override
                    public void acceptPermissionSMS() {

                        getView()
                                .showAcceptSMSPermisson();

                        loadSmsWithPermission();

                        refreshSmsCard();
                    }

                    @Override
                    public void rejectPermissionSMS() {

                        refreshSmsCard();
                    }
                });
    }
    /**
     * Reads SMS only when permission is held; when the reader finishes, loadSmsData refreshes the
     * card's count.
     */
    private void loadSmsWithPermission() {

        if (

                getView()
                        .checkSMSPermission()

        ) {

            SmsReader reader =

                    new SmsReader(

                            getView()
                                    .getCurrentContext()
                    );

            reader.setOnFinishListener(

                    this::loadSmsData
            );

            reader.start2();
        }
    }

    public void requestSmsPermission() {

        getView()
                .requestSMSPermission();
    }

    private void showReadMore() {

        getView()
                .showLayoutReadMore();

        getView()
                .hideLayoutSmsCount();
    }

    /**
     * Stores NOTWANT as the SMS preference, so this and every later refreshSmsCard hides the card.
     */
    public void onSmsDeclined() {

        ItemRef item =
                new ItemRef();

        item.setItem(

                SmsSettingType.NOTWANT
        );

        ItemRefStore.set(item);

        refreshSmsCard();
    }

    /**
     * Only switches when the tab actually changes, and only redraws, because both chart lists are
     * built by every load. selectMarahel mirrors this.
     */
    public void selectAjza() {

        if (

                isSpotlightCompleted()

                        &&

                        !ajzaSelected

        ) {

            ajzaSelected = true;

            updateGhaymatView();
        }
    }

    public void selectMarahel() {

        if (

                isSpotlightCompleted()

                        &&

                        ajzaSelected

        ) {

            ajzaSelected = false;

            updateGhaymatView();
        }
    }

    /**
     * Uses the same score cases as updatePlanView: upgrade for free or expired premium, renewal
     * for near-ending premium. Other scores and inactive records do nothing.
     */
    public void onPlanClick() {

        try {

            if (

                    activeItem.getActive()

            ) {

                if (

                        activeItem.getScore()

                                ==

                                SubscriptionStatus.FREE.getCode()

                                ||

                                activeItem.getScore()

                                        ==

                                        SubscriptionStatus.EXPIRED_PREMIUM.getCode()

                ) {

                    getView()
                            .startPerches(

                                    PerchesType.ERTEGHA_BE_HERFEI
                            );

                }

                else if (

                        activeItem.getScore()

                                ==

                                SubscriptionStatus.NEAR_ENDING_PREMIUM.getCode()

                ) {

                    getView()
                            .startPerches(

                                    PerchesType.TAMDID_TARH
                            );
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public void openCalendar() {

        if (

                isSpotlightCompleted()

        ) {

            getView()
                    .startCalenderFragment();
        }
    }

    public void onPhoneSupportClick() {

        if (

                isSpotlightCompleted()

        ) {

            getView()
                    .startPhoneSupport();
        }
    }

    /**
     * Switching tabs redraws from the totals already computed, without reloading; selectTalab
     * mirrors this.
     */
    public void selectBedehi() {

        if (

                isSpotlightCompleted()

                        &&

                        !bedehiSelected

        ) {

            bedehiSelected = true;

            updateTalabView();
        }
    }

    public void selectTalab() {

        if (

                isSpotlightCompleted()

                        &&

                        bedehiSelected

        ) {

            bedehiSelected = false;

            updateTalabView();
        }
    }

    /**
     * Opens the check list with the arguments (false, true); the receivable action below passes
     * (true, false).
     */
    public void openPayableChecks() {

        if (

                isSpotlightCompleted()

        ) {

            getView().startMororCheckha(
                    false, true
            );

            // Changes made on the opened screen are picked up by the reload that onResume runs.
            pendingRefresh = true;
        }
    }
    public void openReceivableChecks() {

        if (

                isSpotlightCompleted()

        ) {

            getView().startMororCheckha(
                    true, false
            );

            pendingRefresh = true;
        }
    }
    /**
     * The SMS card is refreshed on every resume, while the money cards reload only after a screen
     * that set pendingRefresh.
     */
    public void onResume() {

        refreshSmsCard();

        if (

                pendingRefresh

        ) {

            reloadAll();

            pendingRefresh =

                    false;
        }
    }
    /**
     * Opens the completed-cost report on the tab matching the selected chart, then marks the cards
     * for reload on return.
     */
    public void openCompletedReport() {

        if (

                isSpotlightCompleted()

        ) {

            if (

                    ajzaSelected

            ) {

                getView().startGhaymatTamamShode(

                        ReportTab.AJZA1.getCode()
                );

            } else {

                getView().startGhaymatTamamShode(

                        ReportTab.MARHALE1.getCode()
                );
            }

            pendingRefresh = true;
        }
    }

    /**
     * Opens the contact breakdown only when the selected total is above zero and the membership is
     * premium; a zero total does nothing, and a non-premium user gets only the dialog from
     * hasAdvancedAccess.
     */
    public void onDebtContactClick() {

        if (

                isSpotlightCompleted()

        ) {

            if (

                    bedehiSelected

                            &&

                            bedehiTotal > 0

            ) {

                if (

                        hasAdvancedAccess()

                ) {

                    getView()
                            .startRizeEntity(

                                    AccountType
                                            .BEDEHI_CONTACT
                                            .getCode()
                            );

                    pendingRefresh = true;
                }

            } else if (

                    !bedehiSelected

                            &&

                            talabTotal > 0

            ) {

                if (

                        hasAdvancedAccess()

                ) {

                    getView()
                            .startRizeEntity(

                                    AccountType
                                            .MOTALEBAT_CONTACT
                                            .getCode()
                            );

                    pendingRefresh = true;
                }
            }
        }
    }

    /**
     * The cash report may change balances, so the cards are marked for reload on return.
     */
    public void openNaghdinegiReport() {

        if (

                isSpotlightCompleted()

        ) {

            getView()
                    .startGozareshNaghdinegi();

            pendingRefresh = true;
        }
    }
}
