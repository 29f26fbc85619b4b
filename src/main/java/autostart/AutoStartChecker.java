package autostart;

import android.content.Context;

import app.accounting.CheckSetting;
import app.data2.LogHelpStore;

/**
 * Decides whether the auto-start screen should be offered: the device has a maker's auto-start
 * settings screen and the user has not already been through it.
 */
public class AutoStartChecker {

    public boolean shouldCheck(Context context) {
        return !LogHelpStore.isHelpShown(CheckSetting.CHECK_AUTO_START) && new AutoStartIntentFactory().hasAutoStartIntent(context);
    }
}
