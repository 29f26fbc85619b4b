package com.valvatec.safariar.valvatec.miscellanies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.miscellanies.ertebat_ba_ma.ErtebatBaMaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The contact screen, as the main screen's drawer opens it: a long press copies the support
 * number, a tap opens the dialer with it, the back button closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ErtebatBaMaActivityTest {

    @Test
    public void copiesTheNumberAndOpensTheDialer() {
        ErtebatBaMaActivity screen = Robolectric.buildActivity(ErtebatBaMaActivity.class).setup().get();
        View phone = screen.findViewById(R.id.phone_text);

        assertTrue(phone.performLongClick());
        ClipboardManager clipboard = screen.getSystemService(ClipboardManager.class);
        assertEquals("02100000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        phone.performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:02100000000", dial.getDataString());

        screen.findViewById(R.id.back_layout).performClick();
        assertTrue(screen.isFinishing());
    }
}
