/*
 * Feeds a bank SMS to the app the way the platform does, as an SMS_RECEIVED broadcast carrying a
 * hand-built 3gpp PDU. The stored SMS transaction is then followed through the home card, the SMS
 * list and the SMS settings. One test runs the whole story in order, because each step builds on
 * the last. The fund made first becomes the account's default source, which the receipt and the
 * payment made from SMS must both use. Turning the account's SMS off at the end stops new SMS from
 * being stored. The local transaction table is counted after each step.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valvatec.safariar.valvatec.report.FinancialReportsTest;
import com.valvatec.safariar.valvatec.widgets.WidgetFlow;
import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.enteghali.EnteghaliTest;
import com.valvatec.safariar.valvatec.enteghali.enteghali.EnteghaliActivity;
import com.valvatec.safariar.valvatec.dialog.use_feature_advance.UseAdvanceFeatureDialog;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.daryaft.DaryaftActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.kholase_tarakonesh.KholasePardakhtDaryaftActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.pardakht.PardakhtActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_daryaft.SelectMozoDaryaftActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_pardakht.SelectMozoPardakhtActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.sms.setting.bank_account_setting.BankSettingActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.sms.setting.set_default_manba.SelectSandoghHesabBankiActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.sms.setting.sms_setting.SmsSettingActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.sms.sms_mvp.list.SmsListActivity;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.HesabBankiSandoghTest;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.add_sandogh.AddSandoghActivity;
import com.valvatec.safariar.valvatec.widgets.hesab_banki_sandogh.list.HesabBankiSandoghActivity;

import app.data.repository.BankAccountRepository;
import app.data2.UserSession;
import relation.AccountInfo;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testutil.AppFlow;
import testutil.DropLateAnswers;

/**
 * A bank's SMS, delivered to the receiver as Android delivers it, becomes a transaction that the
 * home screen's SMS card opens in the SMS list; the SMS settings list its account, give it a
 * default source and turn its SMS off; a premium project turns a deposit into a receipt and a
 * withdrawal into a payment from that source.
 */
@RunWith(RobolectricTestRunner.class)
public class BankSmsTest {

    /**
     * A single backend serves the class, and the test signs up with its own phone number.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        AppFlow.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** A GSM SMS-DELIVER PDU from an international number, with the body in UCS-2. */
    private static byte[] deliverPdu(String digits, String body) {
        // Fields are written in PDU order: an empty SMSC address, the first octet, the sender's
        // digit count and address type, the digits, then the protocol and coding bytes. A fixed
        // seven-byte timestamp follows, then the body's length and bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);
        out.write(0x04);
        // The address length counts digits, not bytes. Six digits give 6, though they fill three
        // bytes.
        out.write(digits.length());
        out.write(0x91);
        // An odd digit count is padded with F so that every byte holds two digits. For example,
        // 12345 becomes 12345F.
        String padded = digits.length() % 2 == 1 ? digits + "F" : digits;
        for (int i = 0; i < padded.length(); i += 2) {
            // Each pair is written with its digits swapped, so 983001 gives the bytes 0x89, 0x03,
            // 0x10.
            out.write(Integer.parseInt("" + padded.charAt(i + 1) + padded.charAt(i), 16));
        }
        out.write(0x00);
        out.write(0x08);
        out.write(new byte[]{0x42, 0x50, 0x71, 0x21, 0x00, 0x00, 0x00}, 0, 7);
        // The body is UTF-16BE, two bytes per character here, and the length byte is that byte
        // count.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        out.write(text.length);
        out.write(text, 0, text.length);
        return out.toByteArray();
    }

    @Test
    public void depositSmsShowsInTheListAndTheSettingsControlIt() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000801", "pass1234");
        // a fund of the project, made where a transfer picks its source
        EnteghaliActivity transfer = EnteghaliTest.open(main);
        HesabBankiSandoghActivity picker = HesabBankiSandoghTest.openPicker(transfer);
        // The first tab is tapped directly before the fund is added there.
        AppFlow.tap(((TabLayout) picker.findViewById(R.id.tab_layout)).getTabAt(0).view);
        WidgetFlow.settle(picker.findViewById(R.id.view_pager));
        AppFlow.tap(picker.findViewById(R.id.fab_add));
        AddSandoghActivity add = AppFlow.next(AddSandoghActivity.class);
        ((TextView) add.findViewById(R.id.nameEditText)).setText("صندوق کارگاه");
        AppFlow.tap(add.findViewById(R.id.saveButton));
        AppFlow.idleUntil(add::isFinishing);
        picker.finish();
        transfer.finish();
        // Both SMS permissions are granted before the first broadcast is sent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);

        // the sync brought the banks' SMS patterns from the backend
        assertEquals(Backend.records("banks/patterns").size(), MyApplication.getDatabase().patternBankDao().getAll().size());

        // One intent is reused for every SMS. receive replaces its pdus extra each time, while the
        // format stays 3gpp.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("format", "3gpp");
        receive(sms, "بانک ملی حساب:1234567 واریز:1,250,000 تاریخ:1403/05/10 ساعت:10:20");
        // The deposit from the bank's sender is stored as exactly one local SMS transaction.
        assertEquals(1, MyApplication.getDatabase().sMSTransactionDao().getAll().size());

        // the SMS settings list the account; the project's fund becomes its default source
        BankSettingActivity bank = openBankSetting(main);
        RecyclerView projects = bank.findViewById(R.id.recycler_items);
        // Waits for the account rows to be drawn before the first row's default control is tapped.
        AppFlow.idleUntil(() -> projects.getChildCount() > 0);
        AppFlow.tap(projects.getChildAt(0).findViewById(R.id.layout_default));
        SelectSandoghHesabBankiActivity defaults = AppFlow.next(SelectSandoghHesabBankiActivity.class);
        RecyclerView sources = defaults.findViewById(R.id.recycler_view);
        // Two sources are expected, and the second row is tapped; the assert below shows it is the
        // fund made at the start.
        AppFlow.idleUntil(() -> sources.getChildCount() == 2);
        AppFlow.tap(sources.getChildAt(1).findViewById(R.id.layout_item));
        assertTrue(defaults.isFinishing());
        // The default picker's result is handed to the settings screen by hand, after which the
        // row shows the fund's name.
        shadowOf(bank).receiveResult(defaults.getIntent(), shadowOf(defaults).getResultCode(), shadowOf(defaults).getResultIntent());
        AppFlow.idle(300);
        assertEquals("صندوق کارگاه", text(projects.getChildAt(0), R.id.text_default_name));
        bank.finish();

        // the SMS list: the deposit shows, and only a premium project turns it into a receipt
        AppFlow.tap(main.findViewById(R.id.home));
        AppFlow.idle(200);
        AppFlow.tap(main.findViewById(R.id.home_sms_open));
        SmsListActivity list = AppFlow.next(SmsListActivity.class);
        AppFlow.idle(300);
        ViewPager pager = list.findViewById(R.id.viewpager_sms);
        // There is one page per stored SMS. The deposit shows its amount in Persian digits with
        // separators, and its year.
        assertEquals(1, pager.getAdapter().getCount());
        TextView price = pager.findViewById(R.id.price_text);
        assertTrue(price.getText().toString().contains("۱,۲۵۰,۰۰۰"));
        assertTrue(((TextView) pager.findViewById(R.id.data_text)).getText().toString().contains("۱۴۰۳"));

        // Without a paid membership, the receipt button only opens the upgrade dialog and starts
        // no activity.
        AppFlow.tap(pager.findViewById(R.id.dariafet_button_card));
        assertTrue(ShadowDialog.getLatestDialog() instanceof UseAdvanceFeatureDialog);
        assertNull(shadowOf(list).peekNextStartedActivity());
        FinancialReportsTest.paidMembership();
        AppFlow.tap(pager.findViewById(R.id.dariafet_button_card));
        SelectMozoDaryaftActivity mozo = AppFlow.next(SelectMozoDaryaftActivity.class);
        AppFlow.tap(mozo.findViewById(R.id.layout_bargasht_masaleh));
        DaryaftActivity daryaft = AppFlow.next(DaryaftActivity.class);
        // The form is saved without typing anything, so the saved receipt's fields come from the
        // SMS.
        AppFlow.tap(daryaft.findViewById(R.id.layout_save));
        AppFlow.next(KholasePardakhtDaryaftActivity.class);
        List<JsonObject> receives = Backend.records("projects/" + UserSession.getProjectId() + "/receives");
        assertEquals(1, receives.size());
        assertTrue(receives.get(0).get("description").getAsString().contains("ملی"));
        // The receipt's source is the project's fund, the account's default. The SMS transaction
        // is gone once it has become a receipt.
        assertEquals(Backend.records("projects/" + UserSession.getProjectId() + "/funds").get(0).get("id"), receives.get(0).get("source_id"));
        assertEquals(0, MyApplication.getDatabase().sMSTransactionDao().getAll().size());
        list.finish();

        // a withdrawal becomes a payment from the same source
        receive(sms, "بانک ملی حساب:1234567 برداشت:300,000 تاریخ:1403/05/11 ساعت:09:05");
        // The withdrawal from the same account is stored the same way, and the same card button
        // now leads to the payment subject picker.
        assertEquals(1, MyApplication.getDatabase().sMSTransactionDao().getAll().size());
        AppFlow.tap(main.findViewById(R.id.home_sms_open));
        list = AppFlow.next(SmsListActivity.class);
        AppFlow.idle(300);
        AppFlow.tap(list.findViewById(R.id.dariafet_button_card));
        SelectMozoPardakhtActivity subject = AppFlow.next(SelectMozoPardakhtActivity.class);
        AppFlow.tap(subject.findViewById(R.id.layout_kharid_masaleh));
        PardakhtActivity pardakht = AppFlow.next(PardakhtActivity.class);
        AppFlow.tap(pardakht.findViewById(R.id.layout_save));
        AppFlow.next(KholasePardakhtDaryaftActivity.class);
        List<JsonObject> payments = Backend.records("projects/" + UserSession.getProjectId() + "/payments");
        assertEquals(1, payments.size());
        // The payment and the receipt share one source id, so the account's default applies in
        // both directions.
        assertEquals(receives.get(0).get("source_id"), payments.get(0).get("source_id"));
        assertEquals(0, MyApplication.getDatabase().sMSTransactionDao().getAll().size());

        // an unwanted one is deleted from the list
        receive(sms, "بانک ملی حساب:1234567 واریز:40,000 تاریخ:1403/05/12 ساعت:11:00");
        AppFlow.tap(main.findViewById(R.id.home_sms_open));
        list = AppFlow.next(SmsListActivity.class);
        AppFlow.idle(300);
        // On this deposit card the button deletes the SMS, leaving both the table and the pager
        // empty.
        AppFlow.tap(list.findViewById(R.id.pardakht_button_card));
        assertEquals(0, MyApplication.getDatabase().sMSTransactionDao().getAll().size());
        assertEquals(0, ((ViewPager) list.findViewById(R.id.viewpager_sms)).getAdapter().getCount());

        // turning the account's SMS off stops the next one
        bank = openBankSetting(main);
        // The account id comes from the settings screen's starting intent, or 0 if the extra is
        // missing.
        long accountId = bank.getIntent().getLongExtra("bank_id", 0);
        AppFlow.tap(bank.findViewById(R.id.layout_project));
        // Tapping the row turns the account's SMS off, which the repository then reports as
        // inactive.
        assertFalse(BankAccountRepository.findById(accountId).getBankAccount().isActive());
        receive(sms, "بانک ملی حساب:1234567 واریز:90,000 تاریخ:1403/05/12 ساعت:12:00");
        // A deposit for the inactive account is not stored, so the table stays empty.
        assertEquals(0, MyApplication.getDatabase().sMSTransactionDao().getAll().size());
    }

    private static void receive(Intent sms, String body) {
        sms.putExtra("pdus", new Object[]{deliverPdu("983001", body)}); // the sender of bank ملی
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        // Gives the receiver and its database write time to finish before the caller counts
        // transactions.
        AppFlow.idle(300);
    }

    /**
     * Setting tab -> SMS settings, which list the one account -> its settings. A row whose bank logo is not on disk yet
     * is drawn again when the logo's download answers: the row is tapped after that.
     */
    private static BankSettingActivity openBankSetting(MainActivity main) {
        // Counts the finished image requests on the app's queue, since a row is drawn again when
        // its logo download answers.
        RequestQueue queue = DropLateAnswers.queue();
        int[] logos = {0};
        RequestQueue.RequestFinishedListener<Bitmap> counter = request -> logos[0] += request instanceof ImageRequest ? 1 : 0;
        queue.addRequestFinishedListener(counter);
        // If the first account's logo file already exists, no download is waited for.
        boolean onDisk = new File(BankAccountRepository.extractDecodedFileName(
                ((AccountInfo) BankAccountRepository.getAllBankAccounts().get(0)).getBank().getPathIcon())).exists();
        AppFlow.tap(main.findViewById(R.id.setting));
        AppFlow.idle(200);
        AppFlow.tap(main.findViewById(R.id.setting_sms));
        SmsSettingActivity setting = AppFlow.next(SmsSettingActivity.class);
        RecyclerView banks = setting.findViewById(R.id.recycler_bank);
        // Waits for one row, a logo that is on disk or downloaded, and no pending adapter updates
        // or animation, so the view that gets tapped is the final one.
        AppFlow.idleUntil(() -> banks.getChildCount() == 1 && (onDisk || logos[0] > 0)
                && !banks.hasPendingAdapterUpdates() && !banks.isAnimating());
        // Removed so that the next call registers a fresh counter starting at zero.
        queue.removeRequestFinishedListener(counter);
        assertEquals("ملی", text(banks.getChildAt(0), R.id.txt_bank_name));
        AppFlow.tap(banks.getChildAt(0).findViewById(R.id.layout_item));
        return AppFlow.next(BankSettingActivity.class);
    }

    private static String text(View row, int id) {
        // Fails with an exception if the row lacks the id or the view is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
