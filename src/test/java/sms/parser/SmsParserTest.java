/*
 * Each test writes a bank pattern JSON (transaction templates, bank, sender numbers, kind
 * keywords) into the app database through patternBankDao, loads it back with
 * SmsParser.loadPatternBanks, and feeds sender and body pairs to parseSms. A parse that is
 * accepted returns a ParsedTransaction. The test then looks up its task and bank account through
 * the repositories to prove that both were stored. A refused message gives null.
 */
package sms.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.data.repository.BankAccountRepository;
import app.data.repository.TaskRepository;
import app.model.type.Bank;

import com.valvatec.safariar.valvatec.base.MyApplication;

import entity.BankAccount;
import entity.BankSource;
import entity.ParsedTransaction;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bank SMS rules: the sender picks the bank's patterns, the whole body must fit a template,
 * and only a usable amount on an enabled account becomes a stored transaction.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsParserTest {

    /**
     * The only number listed in the pattern's numbers; a message from any other sender gets no
     * bank patterns.
     */
    private static final String SENDER = "+98300";
    /**
     * The bodies below begin with the bank name "Bank Test" where the template has "var".
     */
    private static final String DEPOSIT = "var Acc:[[tAccountNumber]] Deposit:[[tAmount]] Date:[[tDate]]";
    /**
     * The kind word is replaced by "var" here, so templates of both kinds fit the same body and
     * only the keywords can choose between them.
     */
    private static final String ANY = "var Acc:[[tAccountNumber]] var:[[tAmount]] Date:[[tDate]]";

    /**
     * One transaction_types entry: the kind code (2 pairs with the keyword Deposit, 1 with
     * Withdraw), a named-group regex for each token, and the template that the whole body must
     * fit.
     */
    private static String template(int type, String body) {
        return "{\"Type\":" + type + ",\"Amount\":{\"Regex\":\"(?<amount>[0-9,]+)\"},"
                + "\"AccountNumber\":{\"Regex\":\"(?<accountNumber>[0-9]+)\"},"
                + "\"Date\":{\"Regex\":\"(?<date>[0-9/]+)\"},\"Time\":{\"Regex\":\"(?<time>[0-9:]+)\"},"
                + "\"Template\":\"" + body + "\"}";
    }

    /** Stores one bank's pattern as the sync would and loads the configs back. */
    private static List<BankSmsConfig> configs(String... templates) {
        BankSource source = new BankSource();
        source.setJsonPattern("{\"transaction_types\":[" + String.join(",", templates) + "],"
                + "\"bank\":{\"id\":7,\"name\":\"Bank Test\",\"image\":\"https://server.example/banks/7.png\"},"
                + "\"numbers\":[\"" + SENDER + "\"],"
                + "\"keywords\":[{\"type\":2,\"word\":\"Deposit\"},{\"type\":1,\"word\":\"Withdraw\"}]}");
        // The pattern goes through the database and is loaded from there, so the test covers the
        // loading as well as the parsing.
        MyApplication.getDatabase().patternBankDao().insert(source);
        return SmsParser.loadPatternBanks();
    }

    @Test
    public void depositBecomesAStoredTransactionOnANewAccount() {
        List<BankSmsConfig> banks = configs(template(2, DEPOSIT));

        // The amount 1,250,000 is read without its commas as 1250000, and the short date 03/5/10
        // is expected back as 1403/05/10.
        ParsedTransaction tx = SmsParser.parseSms(banks, SENDER, "Bank Test Acc:1234567 Deposit:1,250,000 Date:03/5/10");

        assertNotNull(tx);
        assertEquals(1250000L, tx.getAmount());
        assertEquals(Bank.RECEIVE, tx.getTransactionType());
        assertEquals("1403/05/10", tx.getDate());
        // A successful parse has already stored a task carrying the amount and created a bank
        // account for the number 1234567.
        assertEquals(1250000L, TaskRepository.findById(tx.getId()).getTransaction().getAmount());
        assertEquals("1234567", BankAccountRepository.findById(tx.getBankAccountId()).getBankAccount().getAccountNumber());
    }

    @Test
    public void refusesUnknownSenderForeignBodyZeroAmountAndDisabledAccount() {
        List<BankSmsConfig> banks = configs(template(2, DEPOSIT));

        // In turn: an unknown sender, a body that lacks the leading bank name and the date so it
        // does not fit the whole template, and a zero amount; each must give null.
        assertNull(SmsParser.parseSms(banks, "+98999", "Bank Test Acc:1234567 Deposit:1,000 Date:1403/05/10"));
        assertNull(SmsParser.parseSms(banks, SENDER, "Acc:1234567 Deposit:1,000"));
        assertNull(SmsParser.parseSms(banks, SENDER, "Bank Test Acc:1234567 Deposit:0 Date:1403/05/10"));

        // This first message must succeed and create the account, otherwise the lookup below
        // fails.
        ParsedTransaction first = SmsParser.parseSms(banks, SENDER, "Bank Test Acc:1234567 Deposit:1,000 Date:1403/05/10");
        BankAccount account = BankAccountRepository.findById(first.getBankAccountId()).getBankAccount();
        account.setActive(false);
        BankAccountRepository.saveBankAccount(account);
        // The same account number, now disabled, refuses a new message even though that message
        // would otherwise parse.
        assertNull(SmsParser.parseSms(banks, SENDER, "Bank Test Acc:1234567 Deposit:2,000 Date:1403/05/10"));
    }

    @Test
    public void keywordInTheBodyChoosesBetweenTemplatesOfTwoKinds() {
        // Two templates of the same shape, a deposit (2) and a withdrawal (1); the word Withdraw
        // in the body must choose the second, giving Bank.PAYMENT.
        List<BankSmsConfig> banks = configs(template(2, ANY), template(1, ANY));

        ParsedTransaction tx = SmsParser.parseSms(banks, SENDER, "Bank Test Acc:1234567 Withdraw:500 Date:1403/05/10");

        assertEquals(Bank.PAYMENT, tx.getTransactionType());
        assertEquals(500L, tx.getAmount());
    }
}
