/*
 * Builds the rows of a grouped money report for one project from ledger entries, location logs
 * and, when no filter is set, payments and receipts. Each of the four build methods puts a group
 * key into one of the four filter slots passed to LedgerEntryHelper and ProjectLogStore, and emits
 * one ReportItem per group with data. Each then adds an 'other' row for entries whose slot is
 * ANY_ID, plus the accumulated payment and receipt totals. The two group-based methods also add a
 * 'none' row from logs matched with NOTHING_ID. countNasb and sumAnbar are instance state reset at
 * the start of each build, so two builds on one instance at the same time would share them.
 */
package com.valvatec.safariar.valvatec.report.ghaymat_tamam_shode.ghaymat_tamam_shode;

import app.resources.ResourceIds2;

import app.data2.AjzaSakhtRepository;
import app.data2.LedgerEntryHelper;
import app.data2.PaymentRepository;
import app.data2.PhaseStore;
import app.data2.ProjectLogStore;
import app.data2.ReceiptHelper;
import app.data2.UserSession;

import app.database.gen.LocationRecord;
import app.database.gen.SessionInfo;
import app.database.gen.Task;

import android.content.Context;

import com.valvatec.safariar.valvatec.base.MyApplication;

import context.ReportItem;

import java.util.ArrayList;
import java.util.List;

public class GhaymatReportBuilder {
    /**
     * Number of payment and receipt records folded into the 'other' row; zero when any filter is
     * active.
     */
    private   int countNasb=0;
    /**
     * Payments minus unsettled receipts, added to the 'other' row's amount.
     */
    private   long sumAnbar=0;

    /**
     * Adds both record counts to countNasb, and payments minus receipts to sumAnbar. Example: 3
     * payments totalling 500 and 2 receipts totalling 200 give countNasb 5 and sumAnbar 300.
     */
    private void accumulateRecords(Long projectId)
    {
        List paymentRecords = PaymentRepository.loadTabagheBandiPayments( projectId);
        countNasb += paymentRecords.size();
        sumAnbar += PaymentRepository.sumPaymentAmounts(paymentRecords);

        List unsettledReceipts = ReceiptHelper.getUnsettledReceipts( projectId);
        countNasb += unsettledReceipts.size();
        sumAnbar -= ReceiptHelper.sumAmounts(unsettledReceipts);
    }

    /**
     * Folds in payments and receipts only when every filter is SKIP_ID or ANY_ID, that is when
     * nothing is narrowed; any other value zeroes both totals, since accumulateRecords takes no
     * filters. A null filter makes equals throw, and that failure also leaves both at zero, as
     * does one inside accumulateRecords after some totals were already added.
     */
    private void accumulateIfValid(Long projectId,Long callTypeAjza1, Long callTypeAjza2, Long callTypeMarahel1, Long callTypeMarahel2) {
        try {

            if ( (callTypeAjza1.equals(LedgerEntryHelper.SKIP_ID) || callTypeAjza1.equals(LedgerEntryHelper.ANY_ID)) && (callTypeAjza2.equals(LedgerEntryHelper.SKIP_ID) || callTypeAjza2.equals(LedgerEntryHelper.ANY_ID)) && (callTypeMarahel1.equals(LedgerEntryHelper.SKIP_ID) || callTypeMarahel1.equals(LedgerEntryHelper.ANY_ID)) && (callTypeMarahel2.equals(LedgerEntryHelper.SKIP_ID) || callTypeMarahel2.equals(LedgerEntryHelper.ANY_ID))) {
                accumulateRecords(projectId);
            } else {
                countNasb = 0;
                sumAnbar = 0;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            countNasb = 0;
            sumAnbar = 0;
        }
    }

    /**
     * Groups by root part: each root part's id replaces the first filter slot, so callTypeAjza1 is
     * used only by accumulateIfValid. Parts with no entries get no row.
     */
    public  List buildReportByGroup(Context appContext, Long projectId,Long callTypeAjza1, Long callTypeAjza2, Long callTypeMarahel1, Long callTypeMarahel2) {
        // The fields keep totals from any earlier build, so they are reset before accumulating.
        countNasb=0;
        sumAnbar=0;

        List<ReportItem> listReport = new ArrayList();
        MyApplication.getApiClient().resetPrototypes();
        List<Task> rootParts = AjzaSakhtRepository.getRootParts(projectId);
        for (Task ajzaSakht : rootParts) {
            List entries = LedgerEntryHelper.findFilteredEntries(projectId,ajzaSakht.getId(), callTypeAjza2, callTypeMarahel1, callTypeMarahel2);
            if (entries.size() != 0) {
                ReportItem item = new ReportItem();
                item.setEntries(entries);
                item.setId(ajzaSakht.getId());
                item.setCount(entries.size());
                item.setTask(ajzaSakht);
                // Amount is the entries' balance and net amount comes from calculateNetAmount;
                // only these part rows set a task and net amount, which the adapter's detail line
                // reads.
                item.setAmount(LedgerEntryHelper.calculateAmountBalance(entries));
                item.setNetAmount(LedgerEntryHelper.calculateNetAmount( entries));
                item.setTitle(ajzaSakht.getName());
                listReport.add(item);
            }
        }
        // Must run after the reset and before the 'other' check, which reads countNasb and
        // sumAnbar.
        accumulateIfValid(projectId,callTypeAjza1,callTypeAjza2,callTypeMarahel1,callTypeMarahel2);
        List bearoon_ajza = LedgerEntryHelper.findFilteredEntries(projectId,LedgerEntryHelper.ANY_ID, callTypeAjza2, callTypeMarahel1, callTypeMarahel2);
        // The 'other' row appears if it has entries or accumulated records. Example: 2 ANY_ID
        // entries with balance 100, together with countNasb 5 and sumAnbar 300, give a row with
        // count 7 and amount 400.
        if (this.countNasb + bearoon_ajza.size() > 0) {
            ReportItem item = new ReportItem();

            item.setId(LedgerEntryHelper.ANY_ID);
            item.setEntries(bearoon_ajza);

            item.setCount(this.countNasb + bearoon_ajza.size());
            item.setAmount(LedgerEntryHelper.calculateAmountBalance(bearoon_ajza) + this.sumAnbar);
            item.setTitle(appContext.getString(ResourceIds2.report_title_other));
            listReport.add(item);
        }
        // Logs matched with NOTHING_ID in the first slot form the 'none' row; its amount is the
        // long sum of calculatePay over them, and it carries locations rather than entries.
        List<LocationRecord> nothingMarahel = ProjectLogStore.findLogsByMarahel(projectId, LedgerEntryHelper.NOTHING_ID, callTypeAjza2, callTypeMarahel1, callTypeMarahel2);
        if (nothingMarahel.size() > 0) {
            long sum=0;
            for (LocationRecord record : nothingMarahel) {
                sum += ProjectLogStore.calculatePay(record);
            }
            ReportItem item = new ReportItem();
            item.setLocations(nothingMarahel);

            item.setId(LedgerEntryHelper.NOTHING_ID);
            item.setCount(nothingMarahel.size());
            item.setAmount(sum);
            item.setTitle(appContext.getString(ResourceIds2.report_title_none));
            listReport.add(item);
        }
        return listReport;
    }

    /**
     * Same layout as buildReportByGroup but grouped by non-root part, whose id fills the second
     * filter slot while callTypeAjza1 stays in the first. Queries here use
     * UserSession.getProjectId(), while accumulateIfValid receives the projectId argument.
     */
    List buildReportByGroupWithAccount(Context appContext, Long projectId,Long callTypeAjza1, Long callTypeAjza2, Long callTypeMarahel1, Long callTypeMarahel2) {
        countNasb=0;
        sumAnbar=0;

        List<ReportItem> listReport = new ArrayList();
        MyApplication.getApiClient().resetPrototypes();


        listReport.clear();
        List<Task> nonRootParts = AjzaSakhtRepository.getNonRootParts(UserSession.getProjectId());
        for (Task ajzaSakht : nonRootParts) {
            List entries = LedgerEntryHelper.findFilteredEntries(UserSession.getProjectId(),callTypeAjza1, ajzaSakht.getId(), callTypeMarahel1, callTypeMarahel2);
            if (entries.size() != 0) {
                ReportItem item = new ReportItem();
                item.setEntries(entries);
                item.setId(ajzaSakht.getId());
                item.setCount(entries.size());
                item.setTask(ajzaSakht);
                item.setAmount(LedgerEntryHelper.calculateAmountBalance(entries));
                item.setNetAmount(LedgerEntryHelper.calculateNetAmount( entries));
                item.setTitle(ajzaSakht.getName());
                listReport.add(item);
            }
        }
        accumulateIfValid(projectId,callTypeAjza1,callTypeAjza2,callTypeMarahel1,callTypeMarahel2);
        // ANY_ID now sits in the second slot, matching the grouping slot above.
        List bearoon_ajza = LedgerEntryHelper.findFilteredEntries(UserSession.getProjectId(),callTypeAjza1, LedgerEntryHelper.ANY_ID, callTypeMarahel1, callTypeMarahel2);
        if (this.countNasb + bearoon_ajza.size() > 0) {
            ReportItem item = new ReportItem();

            item.setId(LedgerEntryHelper.ANY_ID);
            item.setEntries(bearoon_ajza);

            item.setCount(this.countNasb + bearoon_ajza.size());
            item.setAmount(LedgerEntryHelper.calculateAmountBalance(bearoon_ajza) + this.sumAnbar);
            item.setTitle(appContext.getString(ResourceIds2.report_title_other));
            listReport.add(item);
        }
        // NOTHING_ID likewise moves to the second slot for the 'none' row.
        List<LocationRecord> nothingMarahel = ProjectLogStore.findLogsByMarahel(UserSession.getProjectId(), callTypeAjza1, LedgerEntryHelper.NOTHING_ID, callTypeMarahel1, callTypeMarahel2);
        if (nothingMarahel.size() > 0) {
            long sum=0;
            for (LocationRecord record : nothingMarahel) {
                sum += ProjectLogStore.calculatePay(record);
            }
            ReportItem item = new ReportItem();
            item.setLocations(nothingMarahel);
            item.setId(LedgerEntryHelper.NOTHING_ID);
            item.setCount(nothingMarahel.size());
            item.setAmount(sum);
            item.setTitle(appContext.getString(ResourceIds2.report_title_none));

            listReport.add(item);
        }

        return listReport;
    }


    /**
     * Groups by favourite phase, keyed and identified by its start time in the third filter slot.
     * Each row merges entries and logs: count is both sizes, and amount is log pay plus entry
     * balance, e.g. logs paying 100 and 50 with entry balance 200 give 350. There is no 'none' row
     * here.
     */
    public  List buildReportByProduct(Context appContext, Long projectId,Long callTypeAjza1, Long callTypeAjza2, Long callTypeMarahel1, Long callTypeMarahel2) {
        countNasb=0;
        sumAnbar=0;

        List<ReportItem> listReport = new ArrayList();
        MyApplication.getApiClient().resetPrototypes();
        List<SessionInfo> rootPhases = PhaseStore.findFavoritePhases(UserSession.getProjectId());
        for (SessionInfo rootPhase : rootPhases) {
            List entries = LedgerEntryHelper.findFilteredEntries(UserSession.getProjectId(),callTypeAjza1, callTypeAjza2, rootPhase.getStartTime(), callTypeMarahel2);
            List<LocationRecord> logs = ProjectLogStore.findLogsByMarahel(UserSession.getProjectId(), callTypeAjza1, callTypeAjza2, rootPhase.getStartTime(), callTypeMarahel2);
            // A phase is listed if either source has data for it.
            if (entries.size() + logs.size() != 0) {
                long sumAmount=0;
                for (LocationRecord record : logs) {
                    sumAmount += ProjectLogStore.calculatePay(record);
                }
                sumAmount+=LedgerEntryHelper.calculateAmountBalance(entries);
                ReportItem item = new ReportItem();
                item.setEntries(entries);
                item.setLocations(logs);
                item.setId(rootPhase.getStartTime());
                item.setCount(entries.size() + logs.size());
                item.setPhase(rootPhase);
                item.setAmount(sumAmount);
                item.setTitle(rootPhase.getTitle());
                listReport.add(item);
            }
        }
        accumulateIfValid(projectId,callTypeAjza1,callTypeAjza2,callTypeMarahel1,callTypeMarahel2);
        // The 'other' row also includes logs with ANY_ID in the third slot, adding their pay to
        // the entry balance and sumAnbar.
        List bearoon_ajza = LedgerEntryHelper.findFilteredEntries(UserSession.getProjectId(),callTypeAjza1, callTypeAjza2, LedgerEntryHelper.ANY_ID, callTypeMarahel2);
        List<LocationRecord> bearoon_log_ajza = ProjectLogStore.findLogsByMarahel(UserSession.getProjectId(),callTypeAjza1, callTypeAjza2, LedgerEntryHelper.ANY_ID, callTypeMarahel2);
        if (this.countNasb + bearoon_ajza.size() + bearoon_log_ajza.size() > 0) {
            long sumLog=0;
            for (LocationRecord record : bearoon_log_ajza) {
                sumLog += ProjectLogStore.calculatePay(record);
            }
            ReportItem item = new ReportItem();

            item.setId(LedgerEntryHelper.ANY_ID);
            item.setEntries(bearoon_ajza);
            item.setLocations(bearoon_log_ajza);

            item.setCount((this.countNasb + bearoon_ajza.size() + bearoon_log_ajza.size()));
            item.setAmount(LedgerEntryHelper.calculateAmountBalance(bearoon_ajza) + this.sumAnbar+sumLog);
            item.setTitle(appContext.getString(ResourceIds2.report_title_other));
            listReport.add(item);
        }
        return listReport;
    }


    /**
     * Groups by root phase, with its start time in the fourth filter slot. Unlike
     * buildReportByProduct, phase rows use entries only, while the 'other' row still adds ANY_ID
     * logs and their pay.
     */
    List buildReportByProductWithAccount(Context appContext, Long projectId,Long callTypeAjza1, Long callTypeAjza2, Long callTypeMarahel1, Long callTypeMarahel2) {
        countNasb=0;
        sumAnbar=0;

        List<ReportItem> listReport = new ArrayList();
        MyApplication.getApiClient().resetPrototypes();


        listReport.clear();
        List<SessionInfo> rootPhases = PhaseStore.findRootPhases(UserSession.getProjectId());
        for (SessionInfo rootPhase : rootPhases) {
            List entries = LedgerEntryHelper.findFilteredEntries(UserSession.getProjectId(),callTypeAjza1, callTypeAjza2, callTypeMarahel1, rootPhase.getStartTime());
            if (entries.size() != 0) {
                ReportItem item = new ReportItem();
                item.setEntries(entries);
                item.setId(rootPhase.getStartTime());
                item.setCount(entries.size());
                item.setPhase(rootPhase);
                item.setAmount(LedgerEntryHelper.calculateAmountBalance(entries));
                item.setTitle(rootPhase.getTitle());
                listReport.add(item);
            }
        }
        accumulateIfValid(projectId,callTypeAjza1,callTypeAjza2,callTypeMarahel1,callTypeMarahel2);
        List bearoon_ajza = LedgerEntryHelper.findFilteredEntries(UserSession.getProjectId(),callTypeAjza1, callTypeAjza2, callTypeMarahel1, LedgerEntryHelper.ANY_ID);
        List<LocationRecord> bearoon_log_ajza = ProjectLogStore.findLogsByMarahel(UserSession.getProjectId(),callTypeAjza1, callTypeAjza2, callTypeMarahel1, LedgerEntryHelper.ANY_ID);
        if (this.countNasb + bearoon_ajza.size() + bearoon_log_ajza.size() > 0) {
            long sumLog=0;
            for (LocationRecord record : bearoon_log_ajza) {
                sumLog += ProjectLogStore.calculatePay(record);
            }
            ReportItem item = new ReportItem();

            item.setId(LedgerEntryHelper.ANY_ID);
            item.setLocations(bearoon_log_ajza);
            item.setEntries(bearoon_ajza);

            item.setCount((this.countNasb + bearoon_ajza.size() + bearoon_log_ajza.size()));
            item.setAmount(LedgerEntryHelper.calculateAmountBalance(bearoon_ajza) + this.sumAnbar+sumLog);
            item.setTitle(appContext.getString(ResourceIds2.report_title_other));
            listReport.add(item);
        }
        return listReport;
    }

}
