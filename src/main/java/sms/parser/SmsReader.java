/*
 * Scans the device SMS inbox on a background thread for messages from the sender numbers of each
 * stored bank config and hands each new message to SmsParser.parseSms. It records the newest
 * processed message per account, so later scans stop there. start2 runs readBankMessages, which
 * loads the configs into the banks field before queryInbox reads it, and then notifies the
 * listener on the UI thread.
 */
package sms.parser;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.data.repository.BalanceRepository;
import app.data.repository.SettingsRepository;
import com.valvatec.safariar.valvatec.pardakht_daryaft.sms.entity.OnFinishReadSMS;
import entity.LogReadSMS;
import threading.ThreadUtils;

import app.util.PersianNumbers;

import java.util.Calendar;
import java.util.List;

public class SmsReader {

    private final Context context;

    private List<BankSmsConfig> banks;

    private OnFinishReadSMS listener;


    public SmsReader(Context context) {

        this.context = context;
    }


    private void readBankMessages() {

        try {

            SettingsRepository.ensureDefaultSetting();

            banks = SmsParser.loadPatternBanks();

            for (BankSmsConfig b : banks) {

                // Configs without an account are skipped; queryInbox runs once for each remaining
                // config, with that config's sender numbers.
                if (b.getAccount() != null) {

                    queryInbox(
                            b.getPatterns(),
                            b.getAccount().getId()
                    );
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * A message counts as new only if it is later than the latest of three cutoffs: the value from
     * SettingsRepository.getSettingId, the account's last stored read time, and seven days ago. If
     * the stored read time is the latest of the three, a message at exactly that time is rejected.
     * A message whose digits equal the stored body's digits is also rejected, and any exception
     * means not new.
     */
    private boolean isNewMessage(long time, Long accountId, String body) {

        try {

            LogReadSMS l = BalanceRepository.findById(accountId);

            long last = l == null ? 0 : l.getTimeRead();

            String oldBody = l == null ? null : encryptText(l.getBody());

            String newBody = encryptText(body);

            long t1 = SettingsRepository.getSettingId();
            long t2 = last;

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -7);
            long t3 = calendar.getTimeInMillis();

            if (time <= Math.max(Math.max(t1, t2), t3)) {
                return false;
            }

            if (newBody != null && oldBody != null && newBody.equals(oldBody)) {
                return false;
            }

            return true;

        } catch (Exception e) {

            e.printStackTrace();

            return false;
        }
    }


    /**
     * Keeps only the digits of the text, converted to English digits, so bodies are compared by
     * their numbers alone; null on failure.
     */
    private String encryptText(String text) {

        try {

            String s = PersianNumbers.extractDigits(text);

            return PersianNumbers.toEnglishDigits(s);

        } catch (Exception e) {

            e.printStackTrace();

            return null;
        }
    }


    private void queryInbox(List<String> patterns, Long accountId) {

        try {

            Uri uri = Uri.parse("content://sms/inbox");

            String[] projection = {"_id", "address", "body", "date"};

            StringBuilder pattern = new StringBuilder();

            boolean first = false;

            // Adds one placeholder per sender number, comma separated, so two numbers give address
            // IN(?,?).
            for (String pat : patterns) {

                if (first) {
                    pattern.append(",");
                } else {
                    first = true;
                }

                // sender numbers are bound as selection arguments
                pattern.append("?");
            }

            String select = "address IN(" + pattern.toString() + ")";

            String sort = "date desc";

            ContentResolver cr = context.getContentResolver();

            Cursor cursor = cr.query(uri, projection, select, patterns.toArray(new String[0]), sort);

            if (cursor.moveToFirst()) {

                int bodyColumn = cursor.getColumnIndex("body");
                int dateColumn = cursor.getColumnIndex("date");
                int addressColumn = cursor.getColumnIndex("address");

                String oldBody = null;
                long oldDate = 0;

                while (true) {

                    String body = cursor.getString(bodyColumn);
                    long date = cursor.getLong(dateColumn);
                    String address = cursor.getString(addressColumn);

                    // Rows come newest first, so the first message that is not new ends the scan
                    // and every older row is treated as handled already.
                    if (!isNewMessage(date, accountId, body)) {
                        break;
                    }

                    if (date > oldDate) {

                        oldDate = date;
                        oldBody = body;
                    }

                    SmsParser.parseSms(banks, address, body);


                    if (!cursor.moveToNext()) {
                        break;
                    }
                }

                // Stores the newest processed date and body, which isNewMessage reads on the next
                // scan as the read time and duplicate body; nothing is stored when no message was
                // new.
                if (oldDate != 0) {
                    BalanceRepository.saveBalance(accountId, oldDate, oldBody);
                }
            }

            if (!cursor.isClosed()) {
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void start2() {

        new Thread() {

            @Override
            public void run() {

                try {

                    readBankMessages();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The listener field is read when notifyFinish runs on the UI thread, after
                    // reading has finished, whether or not it threw.
                    ThreadUtils.runOnUiThread(this::notifyFinish);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void notifyFinish() {

                if (listener != null) {
                    listener.onFinish();
                }
            }

        }.start();
    }


    public void setOnFinishListener(OnFinishReadSMS listener) {
        this.listener = listener;
    }
}
