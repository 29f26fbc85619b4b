/*
 * Opens the export form on its own and taps save twice, first with both password fields empty and
 * then with two passwords that differ. Each tap is checked against the latest toast. At the end,
 * no screen may have been started and the form must still be open.
 */
package com.valvatec.safariar.valvatec.report;

import static org.junit.Assert.assertEquals;
import testutil.AppFlow;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.report.export_excel.ExportExcelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The Excel export form, as the settings tab opens it: an empty password and a repeat that
 * differs are each refused with their own message, before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportExcelActivityTest {

    @Test
    public void refusesAnEmptyOrUnrepeatedPassword() {
        ExportExcelActivity screen = Robolectric.buildActivity(ExportExcelActivity.class).setup().get();

        // Both fields are still empty here, so the toast must name the empty password, not a
        // mismatch.
        AppFlow.tap(screen.findViewById(R.id.linearLayout_save));
        assertEquals(screen.getString(R.string.error_empty_password), ShadowToast.getTextOfLatestToast().toString());

        ((EditText) screen.findViewById(R.id.editText_password)).setText("pass1234");
        ((EditText) screen.findViewById(R.id.editText_repeat_password)).setText("pass12345");
        // The two entries differ by one trailing character, so both are non-empty but not equal,
        // and the mismatch message must replace the earlier one.
        AppFlow.tap(screen.findViewById(R.id.linearLayout_save));
        assertEquals(screen.getString(R.string.error_password_mismatch), ShadowToast.getTextOfLatestToast().toString());

        // Neither refusal may start a screen or close the form, so the toasts are their only
        // effect.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }
}
