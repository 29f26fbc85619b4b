/*
 * Handles one received SMS for a given SIM number. process loads the bank patterns once, parses
 * the message into a transaction, and separately looks up the sender's bank configuration. A
 * matching configuration can lead to a balance record even when parsing yields nothing. A parsed
 * transaction leads to an account lookup, an optional notification through NotificationHelper, and
 * an update of bank names from the same patterns. Any exception is caught and printed.
 */
package app.sms;

import app.resources.ResourceIds2;

import sms.parser.BankSmsConfig;
import sms.parser.SmsParser;

import app.calendar2.PersianDateFormatter;

import app.data.repository.BalanceRepository;
import app.data.repository.BankAccountRepository;

import app.data2.ProjectRepository;
import app.data2.UserSession;

import android.content.Context;
import android.telephony.SmsMessage;

import entity.ParsedTransaction;

import relation.AccountInfo;

import java.util.List;

public class SmsProcessor {
    private final Context mContext;
    private final SmsMessage smsMessage;
    private final String simnumber;

    public SmsProcessor(Context context, SmsMessage smsMessage, String simnumber) {

        this.mContext = context;
        this.smsMessage = smsMessage;
        this.simnumber = simnumber;
    }

    /**
     * Notifies only when three things hold: the account has notifications enabled, the session has
     * a current project id, and the repository finds an active project for that user and project.
     * The text is the prefix resource, a space and the bank name.
     */
    private void notifyBank(AccountInfo account) {
        if (account.getBankAccount().isShowNotification()) {
            if (
                    UserSession.getProjectId() != null &&
                    ProjectRepository.findActiveByUserAndProject(
                            UserSession.getUserId(),
                            UserSession.getProjectId()
                    ) != null
            ) {
                String accountName = account.getBank().getName();
                boolean withSound = account.getBankAccount().isPlaySound();

                NotificationHelper.showNotification(
                        mContext,
                        mContext.getString(ResourceIds2.notificationTextPrefix) + " " + accountName,
                        withSound
                );
            }
        }
    }

    public void process() {
        try {
            List patterns = SmsParser.loadPatternBanks();

            ParsedTransaction tx =
                    SmsParser.parseSms(
                            patterns,
                            smsMessage.getDisplayOriginatingAddress(),
                            simnumber
                    );

            BankSmsConfig config =
                    SmsParser.findSenderConfig(
                            patterns,
                            smsMessage.getDisplayOriginatingAddress()
                    );

            // ---------- save balance ----------
            if (config != null) {
                // One timestamp serves both the permission check and the saved record, so the two
                // always agree.
                long now = PersianDateFormatter.currentTimeMillis();
                if (BalanceRepository.isBalanceAllowed(now, config.getAccount().getId())) {

                    BalanceRepository.saveBalance(
                            config.getAccount().getId(),
                            now,
                            simnumber
                    );
                }
            }

            // Without a parsed transaction, no notification is shown and bank names are not
            // refreshed.
            if (tx != null) {
                AccountInfo account = BankAccountRepository.findById(tx.getBankAccountId());
                notifyBank(account);

                BankAccountRepository.updateBankNames(patterns);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
