/*
 * Loads one work record of the current project from local stores, derives what the summary shows
 * and pushes it into the view. load stores the id, loadKarkard fills the fields, and updateView
 * sends them through the bind helpers. For monthly records the rates also feed the adapter: a
 * header row plus one row per rate, prorated by the days it covers. Edit and rate results set
 * dataChanged and reload. close reports RESULT_OK only when that flag is set. A confirmed deletion
 * uploads the record and finishes on success.
 */
package com.valvatec.safariar.valvatec.karkard.kholase_karkard;

import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;
import app.calendar.PersianDateUtils;
import app.util.PersianNumbers;

import app.accounting.PeriodUnit;

import app.database.gen.LocationRecord;
import app.database.gen.Property;
import app.database.gen.QueryRecord;
import app.database.gen.SessionInfo;
import app.database.gen.UserProfile;

import app.data2.ContactRepository;
import app.data2.PayRateStore;
import app.data2.PhaseStore;
import app.data2.ProjectLogStore;
import app.data2.ProjectRepository;
import app.data2.UserSession;

import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.model.server.upload.KarkardService;
import com.valvatec.safariar.valvatec.model.server.utils.OnErrorCodeEnum;
import com.valvatec.safariar.valvatec.model.server.utils.OnMessageResultServer;
import com.valvatec.safariar.valvatec.model.server.utils.SendDataHandeler;
import com.valvatec.safariar.valvatec.model.server.utils.StateSendDataToServerEnum;

import adapters.ItemType;

import java.util.ArrayList;
import java.util.List;

public class KholasePresenter {

    // region Properties

    private KholaseKarkardInterface.mainView view;

    /**
     * Single callbacks supplied by the adapter for the row being bound, replaced on every bind.
     * The bind methods below write through whichever was set last.
     */
    private KholaseKarkardInterface.HeaderView headerView;
    private KholaseKarkardInterface.ItemNerkhView itemNerkhView;

    private LocationRecord karkard;

    private long projectId;
    private long karkardId;

    /**
     * Set after an edit or rate-management result and read by close to decide whether to return
     * RESULT_OK.
     */
    private boolean dataChanged = false;

    private Property contact;

    /**
     * Monthly rates in store order, filled only for monthly records. The list starts empty, so
     * counts are zero before a load.
     */
    private List<QueryRecord> nerkh = new ArrayList<>();
    private SessionInfo marahelSakht;
    private UserProfile memberServer;
    private long pay;
    /**
     * Hourly or daily rate. bindNerkh treats 0 as no rate found.
     */
    private long nerkhSaatiRoozaneh;

    private PeriodUnit periodUnit;


    // endregion

    //region Constructors

    KholasePresenter(KholaseKarkardInterface.mainView view){
        this.view = view;
    }

    //endregion

    //region private

    private void loadKarkard() {

        MyApplication.getApiClient().resetPrototypes();

        projectId = UserSession.getProjectId();
        // Record fields are read under their stored names. getStartTime gives the contact id,
        // getEndTime the phase id, getCityId the user, getShortName and getLongName the start and
        // end dates, and getRankLevel the period code.
        karkard = ProjectLogStore.findLogByProjectAndServerId(projectId,karkardId);
        if(karkard==null){
            // Without a record nothing is updated, and all fields keep any earlier values.
            return;
        }

        periodUnit = PeriodUnit.fromCode(karkard.getRankLevel());

        contact = ContactRepository.findContactByServerId(projectId,karkard.getStartTime());

        marahelSakht = PhaseStore.findPhaseByServerId(projectId,karkard.getEndTime());

        List<UserProfile> members = ProjectRepository.getNonOwnerCurrentMembers(projectId);
        // The registrar is looked up only when the project has current non-owner members.
        // Otherwise it is cleared, and bindRegistrar hides the row.
        if(members.size()>0) {
            memberServer = ProjectRepository.findByUserAndProject(karkard.getCityId(), projectId);
        }else{
            memberServer = null;
        }

        pay = ProjectLogStore.calculatePay(karkard);

        if(periodUnit ==PeriodUnit.SAATI){
            nerkhSaatiRoozaneh = PayRateStore.findHourlyRate(karkard.getStartTime(),karkard.getShortName());
        }else if(periodUnit ==PeriodUnit.ROOZANE){
            nerkhSaatiRoozaneh = PayRateStore.findDailyRate(karkard.getStartTime(),karkard.getShortName());
        }else{
            nerkh = PayRateStore.findMonthlyRates(karkard.getStartTime(),karkard.getShortName(),karkard.getLongName());
            // If the second rate already starts on or before the work start, the first rate is
            // dropped, so the list begins with a rate in force at the start. Only one rate is
            // removed: with rates A, B and C all starting before the work start, B and C remain.
            if(nerkh.size()>1) {
                if (nerkh.get(1).getKind().compareTo(karkard.getShortName()) <= 0) {
                    nerkh.remove(0);
                }
            }
        }
    }

    private void updateView(){

        view.setTitle(periodUnit.getLabel());

        view.setMablagh(PersianNumbers.formatWithSeparators(pay)
                ,UserSession.getCurrencyUnit());

        bindContact();

        bindRegistrar();

        bindDates();

        bindModatZaman();

        bindMarahel();

        bindNerkh();

        // Refreshes the list after nerkh may have changed, since getNerkhCount reads it.
        view.notifyAdapteNerkhMahaneh();
    }

    // region updateView methods

    private void bindContact() {
        if(contact==null){
            view.hideTextTarafHesab();
        }else {
            view.showTextTarafHesab();
            view.setNameContatct(ContactRepository.getFullName(contact));
        }
    }


    private void bindMarahel() {
        // A missing phase gives an empty title rather than hiding the row.
        if (marahelSakht==null){
            view.setTextMarahelSakht("");
        }else {
            view.setTextMarahelSakht(marahelSakht.getTitle());
        }
    }

    private void bindModatZaman() {
        if(periodUnit ==PeriodUnit.SAATI){
            view.showLayoutModatZaman();
            view.setTextModatZaman(PersianDateFormatter.formatDuration(karkard.getUpdatedAt()));
        }else{
            view.hideLayoutModatZaman();
        }
    }

    private void bindNerkh() {
        if(periodUnit ==PeriodUnit.SAATI || periodUnit ==PeriodUnit.ROOZANE){
            // A rate of 0 means none was found, so the error text replaces the rate line.
            if(nerkhSaatiRoozaneh ==0) {
                view.showErrorNerkhSaatiRoozaneh(periodUnit.getLabel(),
                        ContactRepository.getFullName(contact),
                        PersianNumbers.toPersianDigitsString(karkard.getShortName()));
                view.hideNerkhSaatiRoozaneh();
            }else {
                view.hideErrorNerkhSaatiRoozaneh();
                view.showNerkhSaatiRoozaneh(periodUnit.getLabel(),
                        ContactRepository.getFullName(contact),
                        PersianNumbers.toPersianDigitsString(karkard.getShortName()),
                        PersianNumbers.formatWithSeparators(nerkhSaatiRoozaneh),
                        UserSession.getCurrencyUnit());
            }
        }else{
            view.hideNerkhSaatiRoozaneh();

            // Dates are compared as strings, which orders them correctly only when all share one
            // zero-padded format. The monthly rate is fine when the first kept rate starts on or
            // before the work start. Otherwise the error names the first rate's date, or the work
            // end date when there are no rates.
            if(nerkh.size()!=0 && nerkh.get(0).getKind().compareTo(karkard.getShortName())<=0){
                view.hideErrorNerkhSaatiRoozaneh();
            }else{
                view.showErrorNerkhMahaneh(ContactRepository.getFullName(contact),
                        PersianNumbers.toPersianDigitsString(karkard.getShortName()),
                        PersianNumbers.toPersianDigitsString(nerkh.size()==0
                                ? karkard.getLongName() : nerkh.get(0).getKind()));
            }
        }
    }

    private void bindRegistrar() {
        if(memberServer==null){
            view.hideSabtKonandeh();
        }else {
            view.showSabtKonandeh();
            view.setNameSabtKonandeh(ProjectRepository.getFullName(memberServer));
        }
    }

    private void bindDates() {
        // Hourly and daily records cover a single date and hide the end row. Monthly records show
        // both the start and end rows.
        if(periodUnit ==PeriodUnit.SAATI || periodUnit ==PeriodUnit.ROOZANE){
            view.setTitleTarikh();
            view.setTextAzTarikh(PersianNumbers.toPersianDigitsString(karkard.getShortName()));
            view.hideLayoutTaTarikh();
        }else{
            view.setTitleAzTarikh();
            view.setTextAzTarikh(PersianNumbers.toPersianDigitsString(karkard.getShortName()));

            view.showLayoutTaTarikh();
            view.setTextTaTarikh(PersianNumbers.toPersianDigitsString(karkard.getLongName()));
        }
    }

    //endregion

    // endregion

    // region mainView

    void onEditResult() {
        dataChanged = true;
        loadKarkard();
        updateView();
    }

    void onManageResult() {
        dataChanged = true;
        loadKarkard();
        updateView();
    }

    void onDeleteClick() {
        view.hideListThreeDotMenu();
        view.startConfirmDelete();
    }

    void onEditClick(){
        view.hideListThreeDotMenu();

        view.startEditKarkard(karkard.getRegionId());
    }

    void onNerkhClick(){
        view.hideListThreeDotMenu();

        view.startManageNerkh(contact.getId());
    }

    void onMenuClick(){view.showListThreeDotMenu();}

    void sendToServer() {
        view.showDialogSendToServer();

        List<LocationRecord> listKarkard = new ArrayList<>();
        // The record goes alone in the third list, and the other two lists passed to
        // KarkardService are empty.
        listKarkard.add(karkard);

        SendDataHandeler SendDataHandeler = new KarkardService(new ArrayList<>(),new ArrayList<>(),listKarkard);
        SendDataHandeler.setOnMessageResultServer(new OnMessageResultServer() {
            @Override
            public void onChangeStateSendData(List list) {

            }

            @Override
            public void onFinish(String message, StateSendDataToServerEnum code) {
                view.dismissDialogSendToServer();
                // Final codes other than these two only dismiss the dialog.
                if (code== StateSendDataToServerEnum.FINAL_ERROR){
                    view.showErrorMessage(message);
                }else if (code== StateSendDataToServerEnum.FINAL_SUCCESS){
                    view.showSuccessMessage(message);
                    view.setResultActivity();
                    view.finishActivity();
                }
            }

            @Override
            public void onFinishErrorCode(OnErrorCodeEnum errorCode) {
                view.dismissDialogSendToServer();
                view.showErrorCode(errorCode);
            }

            @Override
            public void onInvalidUser() {
                view.dismissDialogSendToServer();
                view.onInvalidUser();
            }
        });

        SendDataHandeler.startSending();
    }

    void close() {
        // RESULT_OK is set only when an edit or rate result has reloaded the data.
        if (dataChanged){
            view.setResultActivity();
        }
        view.finishActivity();
    }

    // endregion

    //region recyclerview

    int getNerkhCount() {
        // No header when there are no rates. Otherwise there is a header plus one row per rate, so
        // 3 rates give 4 items.
        if(nerkh.size()==0) return 0;

        return nerkh.size()+1;
    }

    int getItemType(int position) {
        if (position==0){
            return ItemType.HEADER.getViewType();
        }else {
            return ItemType.ITEM.getViewType();
        }
    }

    void bindHeaderMonth(){
        // The month is the second slash-separated field of the work start, so a value shaped a/7/b
        // gives 7. A start with no slash throws ArrayIndexOutOfBoundsException.
        int month = Integer.valueOf(karkard.getShortName().split("/")[1]);
        headerView.setNameMonth(month);
    }

    void bindItem(int position) {
        String azTarikh;
        String taTarikh;

        // Row p shows rate p-1. The first row starts at the later of the work start and that
        // rate's start, because the rate may begin earlier. Later rows start at their own rate's
        // date.
        if(position==1){
            if(karkard.getShortName().compareTo(nerkh.get(position-1).getKind())>0) {
                azTarikh = karkard.getShortName();
            }else{
                azTarikh = nerkh.get(position-1).getKind();
            }
        }else{
            azTarikh = nerkh.get(position-1).getKind();
        }

        // The last row ends at the work end date.
        if (position==nerkh.size()){
            taTarikh = karkard.getLongName();
        }else{
            // Rows other than the last end one day before the next rate's start date.
            String _t = PersianDateFormatter.formatDate(PersianDateFormatter.subtractDays( PersianCalendarUtils.parseDate( nerkh.get(position).getKind() ) , 1));

            taTarikh = _t;

        }

        itemNerkhView.setTarikhNerkh(PersianNumbers.toPersianDigitsString(azTarikh),PersianNumbers.toPersianDigitsString(taTarikh));

        // Prorates the monthly amount. If countDaysInRange returns 15 and the month has 30 days, a
        // getTimeout of 3000000 gives 0.5 × 3000000 = 1500000, rounded to a long.
        int dayCount = PersianDateUtils.countDaysInRange(taTarikh,azTarikh);

        // The month length always comes from the work start, even for rows that fall in later
        // months.
        double monthCount = PersianDateUtils.daysInMonthOf(karkard.getShortName());

        double ratePerMonth = (double)dayCount/monthCount;

        double mofeNerkh = ratePerMonth * (double) nerkh.get(position-1).getTimeout();

        long nerkhMofeh = Math.round(mofeNerkh);
        itemNerkhView.setNerkh(PersianNumbers.formatWithSeparators(nerkhMofeh));
    }

    /**
     * The adapter calls this on every header bind, and only the latest callback is kept.
     */
    void setHeaderView(KholaseKarkardInterface.HeaderView headerView) {
        this.headerView = headerView;
    }

    void setItemNerkhView(KholaseKarkardInterface.ItemNerkhView itemNerkhView) {
        this.itemNerkhView = itemNerkhView;
    }

    //endregion

    public void load(long karkardId) {
        // Called from onCreate after the adapter is attached, since updateView ends by notifying
        // it.
        this.karkardId = karkardId;
        loadKarkard();
        updateView();
    }

}
