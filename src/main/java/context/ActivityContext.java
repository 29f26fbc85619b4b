package context;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The device a request comes from, read from the given context when built: its serial (the
 * Android id), model, platform (1 for Android) and OS version.
 */
public class ActivityContext {
    private final String serial;

    public ActivityContext(Context context) {
        this.serial = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getSerial() {
        return serial;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public int getPlatform() {
        return 1;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
