/*
 * Converts between ASCII, Persian and Arabic-Indic digit strings and formats longs as Persian
 * digits grouped in threes with commas. toPersianDigits feeds formatWithSeparators, and the two
 * signed formatters build on that. The digit helpers work one character at a time and pass any
 * other character through unchanged. getLabelForIndex maps small indexes to string resources
 * through the application context.
 */
package app.util;

import app.resources.ResourceIds2;

import com.valvatec.safariar.valvatec.base.MyApplication;

public abstract class PersianNumbers {

    /**
     * Keeps only Arabic-Indic, Persian and ASCII digits in their original form, so "a۱-2" gives
     * "۱2". A null input throws.
     */
    public static String extractDigits(String input) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            if ("٠١٢٣٤٥٦٧٨٩۰۱۲۳۴۵۶۷۸۹0123456789".contains(input.substring(i, i + 1)))
                result.append(input.substring(i, i + 1));
        }
        return result.toString();
    }

    /**
     * A negative number keeps its ASCII minus sign, so -12 becomes "-۱۲".
     */
    public static String toPersianDigits(long number) {
        return toPersianDigitsString(String.valueOf(number));
    }

    public static String toPersianDigitsString(String input) {
        if (input == null) return "";

        StringBuilder persianNumber = new StringBuilder();
        // The counter is advanced at the end of the body instead of in the loop header, and each
        // pass handles exactly one UTF-16 unit.
        for (int i = 0; i < input.length(); ) {

            String character = input.substring(i, i + 1);
            switch (character) {
                case "1":
                    persianNumber.append("۱");
                    break;
                case "2":
                    persianNumber.append("۲");
                    break;
                case "3":
                    persianNumber.append("۳");
                    break;
                case "4":
                    persianNumber.append("۴");
                    break;
                case "5":
                    persianNumber.append("۵");
                    break;
                case "6":
                    persianNumber.append("۶");
                    break;
                case "7":
                    persianNumber.append("۷");
                    break;
                case "8":
                    persianNumber.append("۸");
                    break;
                case "9":
                    persianNumber.append("۹");
                    break;
                case "0":
                    persianNumber.append("۰");
                    break;
                default:
                    // Anything other than an ASCII digit, including Persian and Arabic-Indic
                    // digits, is copied unchanged.
                    persianNumber.append(input.substring(i, i + 1));
                    break;
            }
            i++;
        }

        return persianNumber.toString();
    }

    public static String stripLeadingZeros(String input) {
        int i = 0;
        // Strips ASCII or Persian zeros from the front but stops at one character, so "000"
        // becomes "0" and "۰۰۵" becomes "۵". Arabic-Indic zeros are kept.
        while (input.length() > 1 && (input.substring(0, 1).equals("0") || input.substring(0, 1).equals("۰"))) {
            input = input.substring(1);
            i++;
        }
        return input;
    }

    public static String trimToEightDigits(String input) {
        // Input shorter than 8 characters gives an empty string. Longer input keeps its last 8, so
        // "1234567890" becomes "۳۴۵۶۷۸۹۰".
        if (input == null || input.length() < 8) {
            return "";
        }

        while (input.length() > 8) {
            input = input.substring(1);
        }
        return toPersianDigitsString(input);
    }

    /**
     * Persian and Arabic-Indic digits both map to ASCII, and every other character is kept.
     */
    public static String toEnglishDigits(String input) {
        if (input == null) return "";

        StringBuilder result = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            String c = input.substring(i, i + 1);
            switch (c) {
                case "۰":
                case "٠":
                    result.append("0");
                    break;
                case "۱":
                case "١":
                    result.append("1");
                    break;
                case "۲":
                case "٢":
                    result.append("2");
                    break;
                case "۳":
                case "٣":
                    result.append("3");
                    break;
                case "۴":
                case "٤":
                    result.append("4");
                    break;
                case "۵":
                case "٥":
                    result.append("5");
                    break;
                case "۶":
                case "٦":
                    result.append("6");
                    break;
                case "۷":
                case "٧":
                    result.append("7");
                    break;
                case "۸":
                case "٨":
                    result.append("8");
                    break;
                case "۹":
                case "٩":
                    result.append("9");
                    break;
                default:
                    result.append(input.substring(i, i + 1));
                    break;
            }
        }
        return result.toString();
    }

    public static String formatWithSeparators(long value) {

        String number = toPersianDigits(value);
        StringBuilder result = new StringBuilder();
        int count = 0;

        for (int i = number.length() - 1; i >= 0; i--) {
            // A comma goes before every third digit counted from the right, except before the
            // rightmost one, so 1234567 becomes "۱,۲۳۴,۵۶۷". A minus sign counts as a digit here,
            // so -123456 would give "-,۱۲۳,۴۵۶".
            if (count % 3 == 0 && i != number.length() - 1) {
                result.insert(0, ",");
            }
            result.insert(0, number.substring(i, i + 1));
            count++;
        }

        return result.toString();
    }

    public static String formatNegativeWithSeparators(long value) {
        // Expects a non-negative magnitude and only adds the sign in front.
        return "-" + formatWithSeparators(value);
    }

    public static String formatSigned(long value) {
        if (value >= 0)
            return formatWithSeparators(value);
        // Negates first so the sign stays out of the grouping. Long.MIN_VALUE has no positive
        // counterpart and stays negative after negation.
        return formatNegativeWithSeparators(value * -1);
    }

    public static String getLabelForIndex(int index) {

        // Indexes 1 to 6 select one of six string resources, and any other index gives an empty
        // string.
        if (index == 1) {
            return MyApplication.getAppContext().getString(ResourceIds2.title_delete);
        } else if (index == 2) {
            return MyApplication.getAppContext().getString(ResourceIds2.title_edit);
        } else if (index == 3) {
            return MyApplication.getAppContext().getString(ResourceIds2.title_link);
        } else if (index == 4) {
            return MyApplication.getAppContext().getString(ResourceIds2.label_date);
        } else if (index == 5) {
            return MyApplication.getAppContext().getString(ResourceIds2.label_label);
        } else if (index == 6) {
            return MyApplication.getAppContext().getString(ResourceIds2.label_modelNumber);
        } else {
            return "";
        }
    }
}
