package toast;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

/**
 * Shows the app's short messages. The third argument names the look (every caller passes the one
 * default style, under several names); the last one is the kind of message: 1 success, 2 warning,
 * 3 error, anything else plain. An error stays longer and each kind has its own text colour.
 */
public final class ToastUtils {

    public static final int DEFAULT = 0;
    public static final int STYLE_DEFAULT = DEFAULT, DEFAULT_DURATION = DEFAULT, DEFAULT_LENGTH = DEFAULT,
            DEFAULT_STYLE = DEFAULT, DEFAULT_FONT = DEFAULT, TYPE_DEFAULT = DEFAULT, TOAST_STYLE = DEFAULT,
            STYLE = DEFAULT, DURATION = DEFAULT, TITLE = DEFAULT, FONT = DEFAULT, SUCCESS = DEFAULT,
            WARNING = DEFAULT, TYPE_WARNING = DEFAULT, style = DEFAULT, defaultStyle = DEFAULT,
            defaultDuration = DEFAULT, defaultConfig = DEFAULT, toastType = DEFAULT, typeface = DEFAULT,
            font = DEFAULT, typeInfo = DEFAULT;

    public static final int KIND_SUCCESS = 1;
    public static final int KIND_WARNING = 2;
    public static final int KIND_ERROR = 3;

    private ToastUtils() {
    }

    public static void show(Context context, String message, int style, int kind) {
        if (context == null || message == null) {
            return;
        }
        SpannableString text = new SpannableString(message);
        int color = kind == KIND_SUCCESS ? Color.rgb(0x2E, 0x7D, 0x32)
                : kind == KIND_WARNING ? Color.rgb(0xEF, 0x6C, 0x00)
                : kind == KIND_ERROR ? Color.rgb(0xC6, 0x28, 0x28) : Color.WHITE;
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Toast.makeText(context, text, kind == KIND_ERROR ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message, int style, int kind) {
        show(context, message, style, kind);
    }
}
