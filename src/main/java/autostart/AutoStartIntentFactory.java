package autostart;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Finds the phone maker's "auto start" settings screen, where there is one on this device.
 */
public class AutoStartIntentFactory {
    private static final String[][] COMPONENTS = {
            {"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"},
            {"com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"},
            {"com.asus.mobilemanager", "com.asus.mobilemanager.MainActivity"}
    };

    public boolean hasAutoStartIntent(Context context) {
        return createIntent(context) != null;
    }

    /**
     * The first maker screen that this device can open, or null when there is none.
     */
    public Intent createIntent(Context context) {
        PackageManager packageManager = context.getPackageManager();
        for (String[] component : COMPONENTS) {
            Intent intent = new Intent().setComponent(new ComponentName(component[0], component[1]));
            if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                return intent;
            }
        }
        return null;
    }
}
