package sms.parser;

import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;
import app.util.PersianNumbers;

import app.dates.JalaliDate;

/**
 * کمک‌کننده‌های عمومی پردازش SMS
 *
 * شامل:
 * ✔ نرمال‌سازی ارقام متن (decodeText)
 * ✔ استخراج مبلغ از متن (parseAmount)
 * ✔ تاریخ شمسی → فرمت استاندارد (parseDate)
 */
public abstract class SmsUtils {

    /**
     * استخراج ارقام متن و تبدیل به ارقام انگلیسی
     *
     * خروجی:
     * در صورت خطا null
     */
    public static String decodeText(String value) {
        // Keeps only the digits, converted to English digits. Returns null on any failure.
        try {
            String raw = PersianNumbers.extractDigits(value);
            return PersianNumbers.toEnglishDigits(raw);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * استخراج مبلغ از متن
     *
     * منطق:
     *  ۱) استخراج ارقام
     *  ۲) حذف صفرهای سمت چپ
     *  ۳) تبدیل به ارقام انگلیسی
     *
     * خروجی:
     * مبلغ به صورت Long، در صورت خطا null
     */
    public static Long parseAmount(String value) {

        // For example, extracted "000125000" becomes 125000. No digits, or more digits than a Long
        // holds, make Long.valueOf throw, which returns null.
        try {

            String raw = PersianNumbers.extractDigits(value);

            String cleaned = PersianNumbers.toEnglishDigits(
                    PersianNumbers.stripLeadingZeros(raw)
            );

            return Long.valueOf(cleaned);

        } catch (Exception e) {

            e.printStackTrace();

            return null;

        }
    }


    /**
     * پارس تاریخ شمسی داخل پیامک و تبدیل به فرمت استاندارد سیستم
     *
     * رفتار:
     * - اگر تاریخ پارس شد → فرمت استاندارد شمسی برمی‌گرداند
     * - اگر پارس نشد → "امروز" را برمی‌گرداند
     * - در صورت خطا → null
     */
    public static String parseDate(String text) {

        try {

            // An unparseable date returns today's date, not null. The result is null only when
            // formatting throws.
            JalaliDate parsed = PersianDateFormatter.parseDateOrNull(text);

            if (parsed != null) {
                return PersianDateFormatter.formatDate(parsed);
            }

            return PersianDateFormatter.formatDate(PersianCalendarUtils.today());

        } catch (Exception e) {

            e.printStackTrace();

            return null;
        }
    }

}
