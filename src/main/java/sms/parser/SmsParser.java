/*
 * Turns the text of one bank SMS into a saved transaction. parseSms picks the config whose sender
 * numbers include the message address and runs every template of that config as a full-body regex
 * to build candidates. It then chooses one candidate and persists it through TaskRepository,
 * returning the stored copy. Building a candidate may create a bank account row even if that
 * candidate is later discarded. loadPatternBanks builds the config list from JSON stored in
 * ItemRepository, and callers pass that list back into parseSms.
 */
package sms.parser;

import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;
import app.data.repository.BankAccountRepository;
import app.data.repository.ItemRepository;
import app.data.repository.TaskRepository;
import com.valvatec.safariar.valvatec.model.server.response_json.PatternBankGsonResponse;
import com.valvatec.safariar.valvatec.model.server.utils.GsonSingleton;
import entity.BankSource;
import entity.ParsedTransaction;
import relation.AccountDetail;
import relation.AccountInfo;
import app.model.type.Bank;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * موتور استخراج اطلاعات از پیامک بانکی
 * شناسایی بانک→ بر اساس شماره‌های فرستنده (Pattern)
 * استخراج متغیرها از Template ها
 */
public abstract  class SmsParser   {

    /* =====================================================
       پردازش کل SMS
       ===================================================== */


    public static ParsedTransaction parseSms(List<BankSmsConfig> banks,String address,String body) {

        // Any exception on the way is printed and turned into a null result, including the one
        // raised when no config matched and a null config reaches collectTransactions; a non-null
        // result has already been saved.
        try {

            // ۱) پیدا کردن کانفیگ
            BankSmsConfig cfg = findSenderConfig(banks,address);

            // ۲) جمع‌آوری همه تراکنش‌های ممکن
            Collection<ParsedTransaction> list = collectTransactions(cfg,body);

            // ۳) انتخاب نتیجه نهایی
            return pickTransaction(list,cfg,body);

        } catch (Exception e) {

            e.printStackTrace();
            return null;

        }
    }

    /* =====================================================
       Pattern بانک
       ===================================================== */

    public static BankSmsConfig findSenderConfig(List<BankSmsConfig> banks, String address) {

        // لیست تمام بانک ها
        Collection<BankSmsConfig> iterator = banks;

        // Returns the first config, in list order, whose pattern list contains the address by
        // equals, so the address must match a stored sender number exactly; null if none does.
        for (BankSmsConfig cfg : iterator) {

            // بررسی وجود شماره داخل الگوها
            if (cfg.getPatterns().contains(address)) {

                // برگرداندن همان بانکی که منبع پیامک است
                return cfg;
            }
        }

        return null;
    }


    /* =====================================================
       جمع‌آوری
       ===================================================== */

    private static Collection<ParsedTransaction> collectTransactions(BankSmsConfig cfg,String body) {

        // Templates that do not match or fail their checks yield null and are dropped, so the list
        // keeps template order and may be empty.
        List<ParsedTransaction> list = new ArrayList<>();

        for (SmsTemplate template : cfg.getMatches()) {

            ParsedTransaction tr = parseTransaction(body,template,cfg.getAccount());

            if (tr != null) {
                list.add(tr);
            }
        }

        return list;
    }


    /* =====================================================
       انتخاب نهایی
       ===================================================== */

    private static ParsedTransaction pickTransaction(Collection<ParsedTransaction> list,
                                                  BankSmsConfig cfg,String body) {

        // An empty list gives null, and a single candidate, or several that all carry the same
        // transaction type, saves the first one. Otherwise the body's sender text decides:
        // candidates typed A and B, with a body containing a sender text mapped to B, save the B
        // candidate, and no matching sender text gives null.
        if (list.size() == 0) {
            return null;
        }

        if (list.size() == 1) {

            ParsedTransaction tr = firstItem(list);

            return attachAccount(tr);
        }

        if (allSameBank(list)) {

            ParsedTransaction tr = firstItem(list);

            return attachAccount(tr);
        }

        List<ParsedTransaction> filtered = filterByBank(body,cfg, list);

        if (filtered.size() > 0) {

            ParsedTransaction tr = firstItem(filtered);

            return attachAccount(tr);
        }

        return null;
    }


    /* =====================================================
       کمک‌ها
       ===================================================== */

    private static ParsedTransaction firstItem(Collection<ParsedTransaction> list) {

        // Returns the first element in the collection's iteration order, or null when it is empty.
        Collection<ParsedTransaction> iterator = list;

        ParsedTransaction tr = null;

        for (ParsedTransaction item : iterator) {
            tr = item;
            break;
        }

        return tr;
    }


    /**
     * Compares each candidate's transaction type with the first one's by reference;
     * pickTransaction calls it only with two or more items, since arr.get(0) would throw on an
     * empty list.
     */
    private static boolean allSameBank( Collection<ParsedTransaction> list) {

        List arr = new ArrayList(list);

        Bank bank = ((ParsedTransaction) arr.get(0)).getTransactionType();

        for (int i = 1; i < arr.size(); i++) {

            ParsedTransaction tr = (ParsedTransaction) arr.get(i);

            if (bank != tr.getTransactionType()) {
                return false;
            }
        }

        return true;
    }


    private static List<ParsedTransaction> filterByBank(
            String body,
            BankSmsConfig cfg, Collection<ParsedTransaction> list) {
        if (cfg == null) {
            return new ArrayList<>();
        }

        Bank target = null;

        /* شناسایی بانک مبدا */
        Collection<BankSender> senders = cfg.getResults();

        // The first BankSender whose sender text occurs anywhere in the body sets the target bank,
        // so the order of the config's results settles the case where several texts occur.
        for (BankSender header : senders) {
            if (body.contains(header.getSender())) {
                target = header.getBank();
                break;
            }
        }

        /* فیلتر تراکنش‌ها */
        List<ParsedTransaction> filtered = new ArrayList<>();

        if (target == null) {
            return filtered;
        }

        for (ParsedTransaction tr : list) {

            if (tr.getTransactionType() == target) {
                filtered.add(tr);
            }
        }

        return filtered;
    }


    /**
     * Persists the chosen transaction, reloads it by the returned id and returns the transaction
     * held by that stored record; a missing record throws NullPointerException, which parseSms
     * turns into null.
     */
    private static ParsedTransaction attachAccount(ParsedTransaction tr) {

        long id = TaskRepository.saveTask(tr);

        AccountDetail detail = TaskRepository.findById(id);

        Objects.requireNonNull(detail);

        return detail.getTransaction();
    }



    /**
     * Parses each stored BankSource JSON with Gson and converts it to a config; because one try
     * wraps the whole loop, a single entry that fails to parse or convert makes the method return
     * an empty list.
     */
    public static List<BankSmsConfig> loadPatternBanks() {

        try {

            /* =========================
               خروجی نهایی
               ========================= */

            List<BankSmsConfig> list = new ArrayList<>();

            /* =========================
               دریافت خام کانفیگ‌ها
               ========================= */

            for (BankSource json : (List<BankSource>) ItemRepository.getAllItems()) {

                /* =========================
                   پارس JSON
                   ========================= */
                PatternBankGsonResponse bank = GsonSingleton.getInstance().getGson()
                        .fromJson(json.getJsonPattern(),
                                PatternBankGsonResponse.class);

                /* =========================
                   تبدیل Gson → Entity
                   ========================= */

                BankSmsConfig entity = bank.toPatternBank();

                /* =========================
                   افزودن به خروجی
                   ========================= */

                list.add(entity);

            }

            return list;

        } catch (Exception e) {

            e.printStackTrace();

            return new ArrayList<>();
        }
    }

    /**
     * Returns null when the template body is empty, when the expanded regex does not match the
     * whole SMS, when a value fails the checks, or when the matching account exists but is
     * inactive.
     */
    private static ParsedTransaction parseTransaction(String body,SmsTemplate template, entity.Bank account) {

        try {

            String rule = template.getBody();

            if (rule == null || rule.equals("")) {
                return null;
            }

            String regex = expandPattern(rule,template);

            // The expanded regex must define named groups accountNumber and amount; m.group throws
            // when either is absent, and the outer catch returns null.
            Pattern p = Pattern.compile(regex);

            Matcher m = p.matcher(body);

            if (!m.matches()) {
                return null;
            }

            /* =========================
               شماره حساب
               ========================= */

            String accountNumber = SmsUtils.decodeText(m.group("accountNumber"));

            /* =========================
               مبلغ
               ========================= */

            Long price = SmsUtils.parseAmount(m.group("amount"));



            /* =========================
               تاریخ
               ========================= */

            String date;
            // A failing date parse, or an expanded regex without a date group, falls back to
            // today's date instead of rejecting the message.
            try {
                date = SmsUtils.parseDate(m.group("date"));
            } catch (Exception e) {
                e.printStackTrace();
                date = PersianDateFormatter.formatDate(PersianCalendarUtils.today());
            }

            /* =========================
               شرط سلامت
               ========================= */

            if (accountNumber == null
                    || price == null || price <= 0
                    || date == null || date.equals("")) {
                // A zero or negative amount, a null account number or an empty date rejects the
                // candidate.
                return null;
            }


            /* =========================
               تعیین اکانت معتبر برای ثبت
               ========================= */

            AccountInfo accountInfo = BankAccountRepository.findByIdAndName(account.getId(), accountNumber);
            // An existing account that is inactive blocks the message. A missing one is created
            // below, so a match for a new account number adds an account row even if
            // pickTransaction later discards this candidate.
            if (accountInfo != null && !accountInfo.getBankAccount().isActive())
                return null;


            /* =========================
              اگر اکانت وجود نداشت ساخته می‌شود
               ========================= */
            if (accountInfo == null)
                accountInfo = BankAccountRepository.createBankAccount(account, accountNumber);

            /* =========================
               ساخت تراکنش
               ========================= */
            ParsedTransaction tr = new ParsedTransaction();


            tr.setAmount(price);

            tr.setBankAccountId(accountInfo.getBankAccount().getId());
            // allSameBank and filterByBank compare candidates by this value, which is the
            // template's bank resolved again through Bank.fromCode.
            tr.setTransactionType(Bank.fromCode(template.getBank().getValue()));
            tr.setDate(date);

            tr.setCreateAt(PersianDateFormatter.currentTimeString());

            return tr;

        } catch (Exception e) {

            e.printStackTrace();

            return null;
        }
    }


    /**
     * Removes [[ and ]], turns every var into .*, then puts the values of the amount, account
     * number, date and time tokens in place of their placeholders. Because var is replaced first,
     * a var inside a token value is kept literally. For example [[var]] tAmount var becomes .* X
     * .* where X is the amount token value.
     */
    private static String expandPattern(String p,SmsTemplate template) {

        String result = p;

        /* =========================
           حذف علامت‌های [[ و ]]
           ========================= */

        if (result.contains("[[")) {

            result = result.replace("[[", "");
        }

        if (result.contains("]]")) {

            result = result.replace("]]", "");
        }

        /* =========================
           جایگزینی var → regex
           ========================= */

        if (result.contains("var")) {

            result = result.replace("var", ".*");
        }


        /* =========================
           جایگزینی مقدارهای واقعی از Token ها
           ========================= */

        if (result.contains("tAmount")) {

            // A template that uses a placeholder without the matching token throws
            // NullPointerException here, which parseTransaction turns into null.
            result = result.replace("tAmount", template.getAmount().getValue());
        }

        if (result.contains("tAccountNumber")) {

            result = result.replace("tAccountNumber", template.getAccountNumber().getValue());
        }

        if (result.contains("tDate")) {

            result = result.replace("tDate", template.getDate().getValue());
        }

        if (result.contains("tTime")) {

            result = result.replace("tTime", template.getTime().getValue());
        }

        return result;
    }

}
