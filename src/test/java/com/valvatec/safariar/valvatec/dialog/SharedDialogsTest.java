package com.valvatec.safariar.valvatec.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioGroup;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.dialog.warning_buy_premium.CallBackWarningBuyPremium;
import com.valvatec.safariar.valvatec.user_account.change_password.ChangePasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog.premium.PremiumWarningDialog;
import app.domain.SortOrder;
import app.sort.SortDialog;
import app.vaziat.VaziatSelectDialog;
import context.OptionItem;
import timepicker.TimePickerDialog;

/**
 * The shared dialogs hand the user's choice back to their caller: opened from a screen of the app
 * where one that opens them compiles, else on a plain activity until those screens compile.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedDialogsTest {
    private Activity activity;
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static List<OptionItem> options() {
        return Arrays.asList(new OptionItem(1, "الف"), new OptionItem(2, "ب"), new OptionItem(3, "ج"));
    }

    @Test
    public void confirmFromChangePasswordKeepsTheScreenOnNoAndLeavesOnYes() {
        Activity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        for (int button : new int[]{R.id.confirm_no, R.id.confirm_yes}) {
            screen.findViewById(R.id.lin_close).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(button == R.id.confirm_yes, screen.isFinishing());
        }
    }

    @Test
    public void premiumWarningBuyReachesCaller() {
        PremiumWarningDialog dialog = new PremiumWarningDialog(activity, "نسخه حرفه‌ای", "این امکان قفل است", true);
        dialog.setCallback(new CallBackWarningBuyPremium() {
            @Override public void clickCancel() { answers.add("cancel"); }
            @Override public void clickBuy() { answers.add("buy"); }
        });
        dialog.show();
        dialog.findViewById(R.id.premium_buy).performClick();
        assertEquals(Arrays.asList("buy"), answers);
    }

    @Test
    public void severalSelectStartsWithSelectedKeysAndReturnsTicked() {
        List<OptionItem> result = new ArrayList<>();
        VaziatSelectDialog dialog = new VaziatSelectDialog(activity, options(), Arrays.asList(new OptionItem(2, "ب")), "وضعیت");
        dialog.setOnSelectListener(result::addAll);
        dialog.show();
        LinearLayout list = dialog.findViewById(R.id.vaziat_list);
        assertFalse(((CheckBox) list.getChildAt(0)).isChecked());
        assertTrue(((CheckBox) list.getChildAt(1)).isChecked());
        list.getChildAt(2).performClick();
        dialog.findViewById(R.id.vaziat_confirm).performClick();
        assertEquals(Arrays.asList(2, 3), Arrays.asList(result.get(0).getKey(), result.get(1).getKey()));
    }

    @Test
    public void sortReturnsPickedFieldAndOrder() {
        Object[] picked = new Object[2];
        List<OptionItem> items = options();
        SortDialog dialog = new SortDialog(activity, items, items.get(0), SortOrder.SOODI);
        dialog.setOnSortSelectedListener((item, order) -> { picked[0] = item; picked[1] = order; });
        dialog.show();
        ((RadioGroup) dialog.findViewById(R.id.sort_list)).getChildAt(2).performClick();
        dialog.findViewById(R.id.sort_nozoli).performClick();
        dialog.findViewById(R.id.sort_confirm).performClick();
        assertEquals(items.get(2), picked[0]);
        assertEquals(SortOrder.NOZOLI, picked[1]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void timePickerCountsMinutes() {
        long[] time = {-1};
        TimePickerDialog.setListener(t -> time[0] = t);
        Dialog dialog = new TimePickerDialog(activity, 125);
        dialog.show();
        NumberPicker hours = dialog.findViewById(R.id.time_hour);
        assertEquals(2, hours.getValue());
        hours.setValue(3);
        dialog.findViewById(R.id.time_confirm).performClick();
        assertEquals(185L, time[0]);
    }
}
