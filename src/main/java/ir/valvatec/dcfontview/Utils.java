package ir.valvatec.dcfontview;

/**
 * Digit helpers of the DC views: Persian digits for display, plain digits for values.
 */
public class Utils {

    private static final String PERSIAN = "۰۱۲۳۴۵۶۷۸۹";
    private static final String ARABIC = "٠١٢٣٤٥٦٧٨٩";

    /** Latin digits become Persian ones; everything else stays. */
    public static String persianString(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(str.length());
        for (char c : str.toCharArray()) {
            sb.append(c >= '0' && c <= '9' ? PERSIAN.charAt(c - '0') : c);
        }
        return sb.toString();
    }

    /** Keeps only the digits (Latin, Persian or Arabic), as Latin digits. */
    public static String getNumber(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(str.length());
        for (char c : str.toCharArray()) {
            int i = PERSIAN.indexOf(c);
            if (i < 0) {
                i = ARABIC.indexOf(c);
            }
            if (i >= 0) {
                sb.append((char) ('0' + i));
            } else if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Groups the digits by thousands: "1234567" gives "1,234,567". */
    public static String separate3(String str) {
        StringBuilder sb = new StringBuilder();
        int n = str.length();
        for (int i = 0; i < n; i++) {
            if (i > 0 && (n - i) % 3 == 0) {
                sb.append(',');
            }
            sb.append(str.charAt(i));
        }
        return sb.toString();
    }

    /** Drops leading zeros: "007" gives "7", "0" and "000" give "0". */
    public static String trimzero(String str) {
        int i = 0;
        while (i < str.length() - 1 && str.charAt(i) == '0') {
            i++;
        }
        return str.substring(i);
    }
}
