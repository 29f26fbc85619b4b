package com.valvatec.safariar.valvatec.pardakht_daryaft.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.base.MyApplication;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.sms.sms_mvp.list.SmsListActivity;

import entity.BankSource;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.AppFlow;

/**
 * A bank's SMS, delivered to the receiver as Android delivers it, becomes a transaction that the
 * home screen's SMS card opens in the SMS list.
 */
@RunWith(RobolectricTestRunner.class)
public class BankSmsTest {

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
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);
        out.write(0x04);
        out.write(digits.length());
        out.write(0x91);
        String padded = digits.length() % 2 == 1 ? digits + "F" : digits;
        for (int i = 0; i < padded.length(); i += 2) {
            out.write(Integer.parseInt("" + padded.charAt(i + 1) + padded.charAt(i), 16));
        }
        out.write(0x00);
        out.write(0x08);
        out.write(new byte[]{0x42, 0x50, 0x71, 0x21, 0x00, 0x00, 0x00}, 0, 7);
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        out.write(text.length);
        out.write(text, 0, text.length);
        return out.toByteArray();
    }

    @Test
    public void receivedDepositShowsInTheSmsList() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000801", "pass1234");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);

        BankSource source = new BankSource();
        source.setJsonPattern("{\"transaction_types\":[{\"Type\":2,\"Amount\":{\"Regex\":\"(?<amount>[0-9,]+)\"},"
                + "\"AccountNumber\":{\"Regex\":\"(?<accountNumber>[0-9]+)\"},\"Date\":{\"Regex\":\"(?<date>[0-9/]+)\"},"
                + "\"Time\":{\"Regex\":\"(?<time>[0-9:]+)\"},\"Template\":\"var Acc:[[tAccountNumber]] Deposit:[[tAmount]] Date:[[tDate]]\"}],"
                + "\"bank\":{\"id\":7,\"name\":\"Bank Test\",\"image\":\"https://server.example/banks/7.png\"},"
                + "\"numbers\":[\"+98300\"],\"keywords\":[]}");
        MyApplication.getDatabase().patternBankDao().insert(source);

        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{deliverPdu("98300", "Bank Test Acc:1234567 Deposit:1,250,000 Date:1403/05/10")});
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        AppFlow.idle(300);
        assertEquals(1, MyApplication.getDatabase().sMSTransactionDao().getAll().size());

        main.findViewById(R.id.home_sms_open).performClick();
        SmsListActivity list = AppFlow.next(SmsListActivity.class);
        AppFlow.idle(300);
        ViewPager pager = list.findViewById(R.id.viewpager_sms);
        assertEquals(1, pager.getAdapter().getCount());
        TextView price = pager.findViewById(R.id.price_text);
        assertTrue(price.getText().toString().contains("۱,۲۵۰,۰۰۰"));
    }
}
