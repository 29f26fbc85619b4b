/*
 * Signs up through the app's own screens, enters cash payments, credit purchases, work days and
 * pay rates, then reads the totals and list rows that the report screens show. Records are entered
 * and reports opened with helpers from ReportsTest and PaymentReceiptTest. The local helpers open
 * the export dialog, download the exported file, and open the statement only after the shared
 * ReportManager has finished. Each test signs up with its own phone number, and the backend is
 * stopped once after the class's last test. Until paidMembership has run, the statement's debt row
 * shows the advanced-feature dialog instead of opening its list.
 */
package com.valvatec.safariar.valvatec.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.AppFlow.click;
import static testutil.AppFlow.next;
import static testutil.AppFlow.type;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.accounting.PeriodUnit;
import app.accounting.SubscriptionStatus;
import app.data2.PayRateStore;
import app.data2.ProjectRepository;
import app.data2.UserSession;
import app.calendar.PersianDateUtils;
import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;
import app.database.gen.QueryRecord;
import app.database.gen.UserProfile;
import app.report.ReportManager;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.karkard.karkard.KarkardActivity;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.model.server.upload.NerkhDastmozdService;
import com.valvatec.safariar.valvatec.model.server.utils.TypeActionServerEnum;
import com.valvatec.safariar.valvatec.pardakht_daryaft.daryaft.DaryaftActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.PaymentReceiptTest;
import com.valvatec.safariar.valvatec.pardakht_daryaft.kholase_tarakonesh.KholasePardakhtDaryaftActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.pardakht.PardakhtActivity;
import com.valvatec.safariar.valvatec.report.export_excel.ExportExcelActivity;
import com.valvatec.safariar.valvatec.report.ghaymat_tamam_shode.ghaymat_tamam_shode.GhaymatTamamshodeActivity;
import com.valvatec.safariar.valvatec.report.ghaymat_tamam_shode.moror_ghaymat_tamam_shode.MororeGhaymatTamamShodeActivity;
import com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.detail_tarakonesh.DetailTarakoneshActivity;
import com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.gozaresh_jame_mali.GozaresheJameMaliActivity;
import com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.bedehi_va_avordesarmaiegozaran.BedehiVaAvordeFragment;
import com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.hazineha_va_daraiha.HazinehaVaDaraiihaFragment;
import com.valvatec.safariar.valvatec.report.gozaresh_jame_mali.rize_entity.RizeEntityActivity;
import com.valvatec.safariar.valvatec.report.gozaresh_naghdinegi.gozaresh_naghdinegi.GozareshNaghdinegiActivity;
import com.valvatec.safariar.valvatec.report.gozaresh_sod_zian.GozaresheSodZianActivity;
import com.valvatec.safariar.valvatec.report.link_download_mvp.LinkDownloadActivity;
import com.valvatec.safariar.valvatec.report.moror_hesabha.moror_hesabha.MororeHesabhaActivity;

import com.valvatec.safariar.valvatec.dialog.use_feature_advance.UseAdvanceFeatureDialog;

import backend.Backend;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import testutil.AppFlow;

/**
 * The report tab's cost, financial statement, profit and loss and cash-flow reports, with their
 * detail screens and file exports, after two cash payments and one purchase on credit: each shows
 * what was entered and its total, the debt reaches the statement's debts tab, the supplier's own
 * statement lists only its purchase, detail screens stay closed to an unpaid project, and a search
 * that matches nothing empties the cash-flow list.
 */
@RunWith(RobolectricTestRunner.class)
public class FinancialReportsTest {

    @AfterClass
    public static void stopBackend() {
        // Runs once after the class's last test and stops the backend that all of its tests sent
        // their records to.
        Backend.stop();
    }

    private static String text(Activity screen, int id) {
        // The cast fails if the id names a view that is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The project's membership marked as paid: test code only, as the rules allow. */
    /** The test's own purchase: the user's membership of the current project is paid. */
    public static void paidMembership() {
        // Reads the active membership for the session's user and project, so it must run after
        // sign-up has set both ids. It then stores the premium status code as the membership's
        // score and writes the row back through the app's DAO.
        UserProfile membership = ProjectRepository.findActiveByUserAndProject(UserSession.getUserId(), UserSession.getProjectId());
        membership.setScore(SubscriptionStatus.PREMIUM.getCode());
        MyApplication.getApiClient().getProjectUserDao().update(membership);
    }

    /** Picks the export dialog's first file type and confirms it: the files screen that opens. */
    private static LinkDownloadActivity exportFirstType(FragmentActivity screen) {
        // The dialog is found by its fragment tag, so the screen must already have been asked to
        // show it; the wait gives it time to appear.
        AppFlow.idle(300);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog_create_file_tankhah");
        RecyclerView types = dialog.getView().findViewById(R.id.recyclerView);
        // Position 0 must already have a bound view holder, so the dialog must list at least one
        // file type.
        AppFlow.tap(types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutItem));
        AppFlow.tap(dialog.getView().findViewById(R.id.buttonConfirm));
        // After confirming, the wait lets the files screen be started before next() looks for it,
        // and the later wait lets that screen's list load.
        AppFlow.idle(1000);
        LinkDownloadActivity files = next(LinkDownloadActivity.class);
        AppFlow.idle(1500);
        return files;
    }

    /** The files screen's first file, through its download link. */
    private static String download(LinkDownloadActivity files) throws Exception {
        // The first file's row is the list's child 1, not child 0. Its download button starts an
        // activity, and that intent's data string is read as the file's URL.
        AppFlow.tap(((RecyclerView) files.findViewById(R.id.recycler_files)).getChildAt(1).findViewById(R.id.button_download));
        // The whole response body is decoded as UTF-8, so callers can match the Persian titles and
        // descriptions the file holds.
        return new String(new URL(shadowOf(files).getNextStartedActivity().getDataString()).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The profit-and-loss statement's work-log row (under the completed cost), opened. */
    private static RizeEntityActivity workers(GozaresheSodZianActivity profit) {
        // The tap on ghaymatLayout comes before the work-log row is tapped; the entity screen that
        // opens is then given time to load.
        click(profit, R.id.ghaymatLayout);
        click(profit, R.id.karkardLayout);
        RizeEntityActivity workers = next(RizeEntityActivity.class);
        AppFlow.idle(1500);
        return workers;
    }

    /**
     * The statement opened from the report tab, its pager's pages built only after its report has
     * finished and told the screen so: the order in which a quick report left both pages on the
     * calculating placeholder.
     */
    private static GozaresheJameMaliActivity statementAfterItsReport(MainActivity main) {
        ReportsTest.tapReportRow(main, R.id.financialSummaryRow);
        // The activity is built from the intent that the report row started, but it is only
        // created, so its pager pages are not built while the report still runs.
        ActivityController<GozaresheJameMaliActivity> statement = Robolectric.buildActivity(GozaresheJameMaliActivity.class, AppFlow.nextIntent(GozaresheJameMaliActivity.class)).create();
        // Waits for the shared ReportManager run to end, then drains the main looper so that its
        // message reaches the screen before start and resume lay out the pages.
        AppFlow.idleUntil(() -> !ReportManager.getInstance().isRunning());
        shadowOf(Looper.getMainLooper()).idle();
        // These calls complete the lifecycle that setup() would otherwise run in one step.
        statement.start().postCreate(null).resume().visible();
        AppFlow.idle(1500);
        return statement.get();
    }

    /** Materials bought on credit from a contact, picked in the payment form. */
    private static void credit(MainActivity main, long contact, String amount) {
        // layout_nesie picks the credit variant of the materials payment.
        PaymentReceiptTest.startMaterialsPayment(main, R.id.layout_nesie);
        // The description is a fixed word followed by the amount: a credit of 500000 gives the
        // text that the cost and supplier lists are later checked for.
        save(next(PardakhtActivity.class), contact, amount, "آجر " + amount);
    }

    /** The payment form filled with an amount, a description and a contact picked, then saved. */
    private static void save(PardakhtActivity pardakht, long contact, String amount, String description) {
        type(pardakht, R.id.edt_mablagh, amount);
        type(pardakht, R.id.edt_sharh, description);
        click(pardakht, R.id.layout_select_contact);
        // The contact field starts a picker for a result. Instead of running it, the test answers
        // it with RESULT_OK and the contact's id under id_select_contact.
        ShadowActivity.IntentForResult picker = shadowOf(pardakht).getNextStartedActivityForResult();
        shadowOf(pardakht).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("id_select_contact", contact));
        click(pardakht, R.id.layout_save);
        AppFlow.idle(1000);
        // Saving starts the summary screen, which is closed before the next entry.
        next(KholasePardakhtDaryaftActivity.class).finish();
    }

    @Test
    public void reportsShowThePaymentsAndTheirDetails() throws Exception {
        // Each test uses a phone number that no other test here uses, so each one signs up anew.
        MainActivity main = AppFlow.signUpToMain("09120001302", "pass1234");
        ReportsTest.defaultFund();
        ReportsTest.pay(main, "250000");
        ReportsTest.pay(main, "1300000");
        long supplier = ReportsTest.contact("آجرفروشی");
        // After this call the figures below follow: the cash payments take 250,000 + 1,300,000 =
        // 1,550,000 from the box, and adding the 500,000 credit brings the cost to 2,050,000.
        credit(main, supplier, "500000");

        GhaymatTamamshodeActivity cost = ReportsTest.report(main, R.id.completedProjectRow, GhaymatTamamshodeActivity.class);
        // The total is shown in Persian digits with commas: 250,000 + 1,300,000 + 500,000 =
        // 2,050,000.
        assertEquals("۲,۰۵۰,۰۰۰", text(cost, R.id.total_tankhah));
        // A long tap on the row whose cost shows that total opens a choice dialog, and its first
        // choice opens the cost items.
        AppFlow.longTap(ReportsTest.rowView(cost, R.id.RecyclerViewTankhah, R.id.textView_cost, "۲,۰۵۰,۰۰۰").findViewById(R.id.linearLayout_project));
        AppFlow.tap(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.choice_list)).getChildAt(0));
        MororeGhaymatTamamShodeActivity costItems = next(MororeGhaymatTamamShodeActivity.class);
        AppFlow.idle(1500);
        assertEquals(List.of("سیمان 1300000", "آجر 500000", "سیمان 250000"), ReportsTest.texts(costItems, R.id.recyclerView, R.id.descriptionText));
        assertEquals("۲,۰۵۰,۰۰۰", text(costItems, R.id.totalText));
        costItems.finish();
        cost.finish();

        GozaresheJameMaliActivity statement = statementAfterItsReport(main);
        // The box holds -(250,000 + 1,300,000) = -1,550,000 because the credit purchase takes
        // nothing from it, while costs count all three entries.
        assertEquals("-۱,۵۵۰,۰۰۰", text(statement, R.id.jmhnm_text_sandogh_value));
        assertEquals("۲,۰۵۰,۰۰۰", text(statement, R.id.jmhnm_text_hazineha_value));
        Fragment debts = null;
        Fragment costs = null;
        // The pager's pages are found by type. Both must already be built, which
        // statementAfterItsReport arranges.
        for (Fragment f : statement.getSupportFragmentManager().getFragments()) {
            if (f instanceof BedehiVaAvordeFragment) debts = f;
            if (f instanceof HazinehaVaDaraiihaFragment) costs = f;
        }
        // The credit purchase is the only debt, so the debts page shows 500,000.
        assertEquals("۵۰۰,۰۰۰", ((TextView) debts.getView().findViewById(R.id.bedehi_text)).getText().toString());
        // The debt row is kept so it can be tapped twice: before the membership is paid and after.
        View debt = debts.getView().findViewById(R.id.bedehi_layout);
        click(statement, R.id.debts_tab);
        AppFlow.tap(debt);
        AppFlow.idle(300);
        // With the membership unpaid, the tap shows the advanced-feature dialog. The loop drains
        // every started intent to prove that none of them opened the entity list.
        assertTrue(ShadowDialog.getLatestDialog() instanceof UseAdvanceFeatureDialog);
        for (Intent started; (started = shadowOf(statement).getNextStartedActivity()) != null; ) {
            assertFalse(RizeEntityActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        // From here on the membership is premium, and the same rows open their detail screens.
        paidMembership();
        click(statement, R.id.costs_tab);
        AppFlow.tap(costs.getView().findViewById(R.id.jmhnm_layout_ghaymat_tamam_shode_header));
        // Opening the cost header and then its sum row lists every entry in the order it was
        // entered: 250,000, then 1,300,000, then the 500,000 credit.
        AppFlow.tap(costs.getView().findViewById(R.id.jmhnm_layout_sum_mojodi));
        DetailTarakoneshActivity detail = next(DetailTarakoneshActivity.class);
        AppFlow.idle(1500);
        assertEquals(List.of("سیمان 250000", "سیمان 1300000", "آجر 500000"), ReportsTest.texts(detail, R.id.recycler_view, R.id.item_sharh));
        assertEquals("۲,۰۵۰,۰۰۰", text(detail, R.id.sum_value));
        detail.finish();
        AppFlow.tap(costs.getView().findViewById(R.id.jmhnm_layout_mojodi_header));
        // The cash-box detail lists the single box that defaultFund created.
        AppFlow.tap(costs.getView().findViewById(R.id.jmhnm_layout_sandogh_detailes_holder));
        RizeEntityActivity entities = next(RizeEntityActivity.class);
        AppFlow.idle(1500);
        assertEquals(entities.getString(R.string.sandoghTitle), text(entities, R.id.txt_title));
        assertEquals(List.of("صندوق کارگاه"), ReportsTest.texts(entities, R.id.recycler_items, R.id.textSharh));
        entities.finish();
        assertEquals(View.GONE, costs.getView().findViewById(R.id.jmhnm_layout_saier_daryaftha).getVisibility()); // other receipts: none made
        click(statement, R.id.debts_tab);
        AppFlow.tap(debt);
        // Now that the membership is paid, the same debt row opens the debtor list. It holds one
        // row, the supplier the credit was bought from.
        RizeEntityActivity debtors = next(RizeEntityActivity.class);
        AppFlow.idle(1500);
        assertEquals(1, ReportsTest.texts(debtors, R.id.recycler_items, R.id.textSharh).size());
        assertTrue(ReportsTest.texts(debtors, R.id.recycler_items, R.id.textSharh).get(0).contains("آجرفروشی"));
        debtors.finish();
        statement.finish();

        GozaresheSodZianActivity profit = ReportsTest.report(main, R.id.profitLossRow, GozaresheSodZianActivity.class);
        // There is no income, so profit is minus the 2,050,000 cost, and the cost line shows the
        // same figure.
        assertEquals("-۲,۰۵۰,۰۰۰", text(profit, R.id.sumText));
        assertEquals("-۲,۰۵۰,۰۰۰", text(profit, R.id.hazinehaValueText));
        profit.finish();

        GozareshNaghdinegiActivity cash = ReportsTest.report(main, R.id.cashFlowRow, GozareshNaghdinegiActivity.class);
        // Cash flow counts only the two cash payments, -1,550,000, and its list leaves out the
        // credit purchase.
        assertEquals("-۱,۵۵۰,۰۰۰", text(cash, R.id.txt_mandeh));
        assertEquals(List.of("سیمان 1300000", "سیمان 250000"), ReportsTest.texts(cash, R.id.recycler_view, R.id.txt_sharh));
        click(cash, R.id.btn_search);
        type(cash, R.id.edt_search, "بتن");
        // A search word that appears in no description empties the list.
        assertEquals(List.of(), ReportsTest.texts(cash, R.id.recycler_view, R.id.txt_sharh));
        click(cash, R.id.btn_clear_search);
        click(cash, R.id.btn_get_file);
        LinkDownloadActivity files = exportFirstType(cash);
        // The new cash-flow file is the only file listed.
        assertEquals(List.of("گردش وجه نقد"), ReportsTest.texts(files, R.id.recycler_files, R.id.text_title));
        // its download link gives the file: the report's payments
        String file = download(files);
        assertTrue(file.startsWith("گردش وجه نقد") && file.contains("سیمان 1300000") && file.contains("سیمان 250000"));
        files.finish();
        cash.finish();

        click(main, R.id.report);
        AppFlow.idle(200);
        // The report tab's contact row starts a picker for a result, which is answered with the
        // supplier's id.
        AppFlow.tap(main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView().findViewById(R.id.contactRow));
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("id_select_contact", supplier));
        MororeHesabhaActivity statementOfSupplier = next(MororeHesabhaActivity.class);
        AppFlow.idle(1500);
        // The supplier's statement lists its one purchase as the description followed by the
        // supplier's name. The cash payments were saved with no contact picked, and they are
        // absent.
        assertEquals(List.of("آجر 500000 - آجرفروشی "), ReportsTest.texts(statementOfSupplier, R.id.recycler_view, R.id.description_text));
        statementOfSupplier.finish();

        click(main, R.id.setting);
        AppFlow.idle(200);
        AppFlow.tap(main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView().findViewById(R.id.setting_export_excel));
        // With two matching passwords, saving closes the form and opens the files screen.
        ExportExcelActivity excel = next(ExportExcelActivity.class);
        type(excel, R.id.editText_password, "pass1234");
        type(excel, R.id.editText_repeat_password, "pass1234");
        click(excel, R.id.linearLayout_save);
        LinkDownloadActivity backup = next(LinkDownloadActivity.class);
        AppFlow.idle(1500);
        assertTrue(excel.isFinishing());
        // Both the new Excel file and the earlier cash-flow file are listed, the new one first,
        // and the error layout stays hidden.
        assertEquals(List.of("خروجی اکسل", "گردش وجه نقد"), ReportsTest.texts(backup, R.id.recycler_files, R.id.text_title));
        assertEquals(View.GONE, backup.findViewById(R.id.layout_error).getVisibility());

        // a sale's receipt, not split into phases: the cost review shows its own text
        DaryaftActivity daryaft = PaymentReceiptTest.saleOfMaterials(main, "100000", "میلگرد مازاد");
        click(daryaft, R.id.layout_save);
        next(KholasePardakhtDaryaftActivity.class).finish();
        cost = ReportsTest.report(main, R.id.completedProjectRow, GhaymatTamamshodeActivity.class);
        // The 100,000 receipt lowers the cost to 2,050,000 - 100,000 = 1,950,000, so the row is
        // found by that text.
        AppFlow.longTap(ReportsTest.rowView(cost, R.id.RecyclerViewTankhah, R.id.textView_cost, "۱,۹۵۰,۰۰۰").findViewById(R.id.linearLayout_project));
        AppFlow.tap(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.choice_list)).getChildAt(0));
        costItems = next(MororeGhaymatTamamShodeActivity.class);
        AppFlow.idle(1500);
        assertTrue(ReportsTest.texts(costItems, R.id.recyclerView, R.id.descriptionText).contains("میلگرد مازاد"));
        // its file lists the receipt too, negated as the review lists it
        click(costItems, R.id.createFileButton);
        file = download(exportFirstType(costItems));
        // The file must hold the receipt as -100,000 between commas, next to the earlier credit
        // purchase. The file's text is passed as the failure message so that a mismatch shows what
        // was written.
        assertTrue(file, file.startsWith("قیمت تمام شده پروژه") && file.contains(",-100000,") && file.contains("آجر 500000"));
    }

    @Test
    public void aLoggedWorkDayOpensTheWorkLogRowOfBothReports() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120001311", "pass1234");
        long worker = ReportsTest.contact("علی کارگر");
        ReportsTest.workDay(main, worker); // no rate set yet: the work-log rows list the worker all the same
        paidMembership();
        GozaresheSodZianActivity profit = ReportsTest.report(main, R.id.profitLossRow, GozaresheSodZianActivity.class);
        RizeEntityActivity workers = workers(profit);
        // The worker's name is listed with a trailing space, and the match is exact.
        assertEquals(List.of("علی کارگر "), ReportsTest.texts(workers, R.id.recycler_items, R.id.textSharh));
        // the worker's own detail lists his day
        AppFlow.tap(ReportsTest.rowView(workers, R.id.recycler_items, R.id.textSharh, "علی کارگر").findViewById(R.id.layoutRoot));
        DetailTarakoneshActivity detail = next(DetailTarakoneshActivity.class);
        AppFlow.idle(1500);
        // The worker's detail holds exactly one entry, his single logged day.
        assertEquals(1, ReportsTest.texts(detail, R.id.recycler_view, R.id.item_sharh).size());
        assertTrue(ReportsTest.texts(detail, R.id.recycler_view, R.id.item_sharh).get(0).contains("علی کارگر"));
        GozaresheJameMaliActivity statement = ReportsTest.report(main, R.id.financialSummaryRow, GozaresheJameMaliActivity.class);
        for (Fragment f : statement.getSupportFragmentManager().getFragments())
            if (f instanceof HazinehaVaDaraiihaFragment) {
                AppFlow.tap(f.getView().findViewById(R.id.jmhnm_layout_ghaymat_tamam_shode_header));
                // On the costs page, the cost header is opened first, then the
                // jmhnm_layout_bargasht_naghd row. The entity list it starts must name the worker.
                AppFlow.tap(f.getView().findViewById(R.id.jmhnm_layout_bargasht_naghd));
            }
        assertEquals(List.of("علی کارگر "), ReportsTest.texts(next(RizeEntityActivity.class), R.id.recycler_items, R.id.textSharh));
    }

    @Test
    public void aDailyWorkerAndAContractorAreEachListedUnderTheirOwnWorkRow() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120001314", "pass1234");
        long worker = ReportsTest.contact("علی کارگر");
        // a daily rate of 500,000, through the app's own request class, then a day's work
        ReportsTest.send(new NerkhDastmozdService(new QueryRecord(null, worker, PeriodUnit.ROOZANE.getCode(), 500000, "1400/01/01"), TypeActionServerEnum.STORE));
        ReportsTest.workDay(main, worker);
        // a contractor's work payment of 700,000, from the record button's payment row
        long contractor = ReportsTest.contact("پیمانکار سفت کاری");
        click(main, R.id.desktop2);
        click(main, R.id.layout_navigition_record);
        click(next(KarkardActivity.class), R.id.layout_pardakht);
        save(next(PardakhtActivity.class), contractor, "700000", "سفت کاری");
        main = AppFlow.reopen(); // the app opened again: its sync hands the worker back with his rate
        paidMembership();
        GozaresheSodZianActivity profit = ReportsTest.report(main, R.id.profitLossRow, GozaresheSodZianActivity.class);
        // One day at the daily rate gives -500,000 on the work line, and the contractor's 700,000
        // payment shows on its own line as -700,000.
        assertEquals("-۵۰۰,۰۰۰", text(profit, R.id.karkardhaValueText));
        assertEquals("-۷۰۰,۰۰۰", text(profit, R.id.karkardPaymanValueText));
        RizeEntityActivity workers = workers(profit);
        assertEquals(List.of("علی کارگر "), ReportsTest.texts(workers, R.id.recycler_items, R.id.textSharh));
        // The worker's amount is his one day at 500,000.
        assertEquals(List.of("۵۰۰,۰۰۰"), ReportsTest.texts(workers, R.id.recycler_items, R.id.textMablagh));
        click(profit, R.id.detailKarkardLayout);
        RizeEntityActivity contractors = next(RizeEntityActivity.class);
        AppFlow.idle(1500);
        assertEquals(List.of("پیمانکار سفت کاری "), ReportsTest.texts(contractors, R.id.recycler_items, R.id.textSharh));
        assertEquals(List.of("۷۰۰,۰۰۰"), ReportsTest.texts(contractors, R.id.recycler_items, R.id.textMablagh));
        // the rate changed to 600,000, then the app opened again: the day is priced at the changed rate
        QueryRecord rate = (QueryRecord) PayRateStore.findRatesByType(worker, PeriodUnit.ROOZANE).get(0);
        rate.setTimeout(600000);
        ReportsTest.send(new NerkhDastmozdService(rate, TypeActionServerEnum.UPDATE));
        main = AppFlow.reopen();
        paidMembership();
        // After reopening, the single day is priced at the new value: 1 × 600,000 shows as
        // -600,000.
        assertEquals("-۶۰۰,۰۰۰", text(ReportsTest.report(main, R.id.profitLossRow, GozaresheSodZianActivity.class), R.id.karkardhaValueText));
    }

    @Test
    public void theProfitAndLossFileControlMakesItsFile() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120001313", "pass1234");
        ReportsTest.defaultFund();
        ReportsTest.pay(main, "250000");
        GozaresheSodZianActivity profit = ReportsTest.report(main, R.id.profitLossRow, GozaresheSodZianActivity.class);
        // On this screen saierDaryaftTabLayout is the control that shows the export dialog that
        // exportFirstType reads.
        click(profit, R.id.saierDaryaftTabLayout);
        LinkDownloadActivity files = exportFirstType(profit);
        assertEquals(List.of("گزارش سود و زیان پروژه"), ReportsTest.texts(files, R.id.recycler_files, R.id.text_title));
        String file = download(files);
        // The file starts with the report's title and lists the one payment; its text is the
        // failure message.
        assertTrue(file, file.startsWith("گزارش سود و زیان پروژه") && file.contains("سیمان 250000"));
    }

    @Test
    public void theCashFlowFromTodayCountsTodaysPaymentOnce() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120001315", "pass1234");
        ReportsTest.defaultFund();
        ReportsTest.pay(main, "250000");
        GozareshNaghdinegiActivity cash = ReportsTest.report(main, R.id.cashFlowRow, GozareshNaghdinegiActivity.class);
        // The one cash payment makes the balance -250,000 before any filter is set.
        assertEquals("-۲۵۰,۰۰۰", text(cash, R.id.txt_mandeh));
        // the from date set to today in the filter's date picker
        AppFlow.tap(cash.findViewById(R.id.layout_az_tarikh));
        // Day cells are indexed from zero, so today's day of the month minus one picks today's
        // cell in the month shown.
        AppFlow.tap(AppFlow.dayCells(cash).get(PersianDateUtils.getToday().getDate().getDay() - 1));
        AppFlow.idle(1500);
        assertEquals(List.of("سیمان 250000"), ReportsTest.texts(cash, R.id.recycler_view, R.id.txt_sharh));
        // With the from date set to today, the payment is listed once and the balance stays
        // -250,000 rather than doubling.
        assertEquals("-۲۵۰,۰۰۰", text(cash, R.id.txt_mandeh));
    }

    @Test
    public void aReportAskedForAnotherProjectWhileOneRunsIsAllForTheProjectAskedLast() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120001316", "pass1234");
        ReportsTest.defaultFund();
        ReportsTest.pay(main, "250000");
        // Today's Persian-calendar date is passed to both runs as the report date.
        String today = PersianDateFormatter.formatDate(PersianCalendarUtils.today());
        // the run for another project, with nothing entered, held at its first read of the database
        SQLiteDatabase database = (SQLiteDatabase) MyApplication.getApiClient().getDatabase().getRawDatabase();
        // An open transaction on the raw database holds the report thread at its first read, so
        // the run for the other project stays running.
        database.beginTransaction();
        ReportManager.getInstance().start5(UserSession.getProjectId() + 1, today);
        // Polls every thread's stack until one is inside ReportManager and waitForConnection,
        // which shows the run is waiting on the database.
        AppFlow.idleUntil(() -> Thread.getAllStackTraces().values().stream().map(Arrays::toString)
                .anyMatch(calls -> calls.contains(ReportManager.class.getName()) && calls.contains("waitForConnection")));
        // this project's report asked for meanwhile
        ReportManager.getInstance().start5(UserSession.getProjectId(), today);
        // Ending the transaction lets the held run continue. The manager must then finish with
        // figures for the project asked for last.
        database.endTransaction();
        AppFlow.idleUntil(() -> !ReportManager.getInstance().isRunning());
        // -250,000 is this project's one payment. The other project has nothing entered, so its
        // figures would have no payment in them.
        assertEquals(-250000, ReportManager.getInstance().getOpeningTotal());
    }

}
