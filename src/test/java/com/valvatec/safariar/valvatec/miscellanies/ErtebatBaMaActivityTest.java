/*
 * Checks the contact screen opened from the main screen's drawer. A long press on the phone view
 * puts the support number on the clipboard, and a tap starts an ACTION_VIEW intent with a tel: URI
 * for that number. The back area then finishes the activity.
 */
package com.valvatec.safariar.valvatec.miscellanies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.AppFlow.next;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.miscellanies.ertebat_ba_ma.ErtebatBaMaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.AppFlow;

/**
 * The contact screen, from the main screen's drawer: a long press copies the support number, a
 * tap opens the dialer with it, the back button closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ErtebatBaMaActivityTest {

    @Test
    public void copiesTheNumberAndOpensTheDialer() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120001431", "pass1431");
        // drawerEntry opens the drawer, taps this entry and closes the drawer, which starts the
        // contact screen.
        FeedbackTest.drawerEntry(main, R.id.meeting_layout);
        ErtebatBaMaActivity screen = next(ErtebatBaMaActivity.class);
        View phone = screen.findViewById(R.id.phone_text);

        assertTrue(AppFlow.longTap(phone));
        ClipboardManager clipboard = screen.getSystemService(ClipboardManager.class);
        // The clipboard's primary clip holds the copied number as the text of its first item.
        assertEquals("02100000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        AppFlow.tap(phone);
        // Robolectric records started activities instead of launching them, so the dialer intent
        // is read back from the shadow.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:02100000000", dial.getDataString());

        AppFlow.tap(screen.findViewById(R.id.back_layout));
        // isFinishing turns true once finish() has been called, which is what tapping the back
        // area must cause.
        assertTrue(screen.isFinishing());
    }
}
