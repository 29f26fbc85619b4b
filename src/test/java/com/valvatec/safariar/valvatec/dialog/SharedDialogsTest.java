package com.valvatec.safariar.valvatec.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.AppFlow.click;
import static testutil.AppFlow.idle;
import static testutil.AppFlow.idleUntil;
import static testutil.AppFlow.next;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.dialog.warning_buy_premium.CallBackWarningBuyPremium;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.add_baz_khord_mvp.AddBazkhordActivity;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.bazkhord_mvp.BazkhrdActivity;
import com.valvatec.safariar.valvatec.purchase.PurchaseActivity;
import com.valvatec.safariar.valvatec.report.gozaresh_naghdinegi.gozaresh_naghdinegi.GozareshNaghdinegiActivity;
import com.valvatec.safariar.valvatec.report.link_download_mvp.LinkDownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data2.ProjectRepository;
import app.data2.UserSession;
import app.dialog.premium.PremiumWarningDialog;
import app.vaziat.VaziatSelectDialog;
import backend.Backend;
import context.OptionItem;
import testutil.AppFlow;
import timepicker.TimePickerDialog;

/**
 * The shared dialogs hand the user's choice back to the screen that opened them, reached from the
 * main screen. The premium warning (shown only to premium members), the several-select and the
 * time picker open on a plain activity: their screens are out of this test's reach.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedDialogsTest {

    @Test
    public void reportDialogsAndTheHelpChoiceReachTheirScreens() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09134000201", "pass1234");
        click(main, R.id.home_naghdinegi);
        GozareshNaghdinegiActivity report = next(GozareshNaghdinegiActivity.class);
        idle(500);

        // sort: the picked column and order come back, and the next sort dialog starts from them
        click(report, R.id.btn_sort);
        Dialog sort = ShadowDialog.getLatestDialog();
        RadioGroup columns = sort.findViewById(R.id.sort_list);
        columns.getChildAt(2).performClick();
        sort.findViewById(R.id.sort_nozoli).performClick();
        sort.findViewById(R.id.sort_confirm).performClick();
        assertFalse(sort.isShowing());
        click(report, R.id.btn_sort);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != sort);
        assertTrue(((RadioButton) ((RadioGroup) again.findViewById(R.id.sort_list)).getChildAt(2)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.sort_nozoli)).isChecked());
        again.dismiss();

        // file: PDF is made by the stand-in and its link opens; Excel is premium, so the offer opens
        int files = Backend.records("projects/" + UserSession.getProjectId() + "/files").size();
        Dialog fileDialog = fileDialog(report);
        fileDialog.findViewById(R.id.buttonConfirm).performClick();
        next(LinkDownloadActivity.class);
        assertEquals(files + 1, Backend.records("projects/" + UserSession.getProjectId() + "/files").size());
        fileDialog = fileDialog(report);
        RecyclerView formats = fileDialog.findViewById(R.id.recyclerView);
        formats.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layoutItem).performClick();
        fileDialog.findViewById(R.id.buttonConfirm).performClick();
        AppFlow.idle(300);
        assertEquals(files + 1, Backend.records("projects/" + UserSession.getProjectId() + "/files").size());
        ShadowDialog.getLatestDialog().findViewById(R.id.tamdid_ikhtisazi).performClick();
        PurchaseActivity purchase = next(PurchaseActivity.class);
        idle(1000);
        assertFalse(ProjectRepository.isPremiumMembership(UserSession.getUserId(), UserSession.getProjectId()));

        // leaving the purchase asks first: "no" stays, "yes" leaves
        for (int button : new int[]{R.id.confirm_no, R.id.confirm_yes}) {
            click(purchase, R.id.btn_back);
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(button).performClick();
            assertFalse(confirm.isShowing());
            assertEquals(button == R.id.confirm_yes, purchase.isFinishing());
        }

        // a feedback's image: the source picker's "gallery" asks the system for an image
        drawerItem(main, R.id.record_layout);
        click(next(BazkhrdActivity.class), R.id.add_button);
        AddBazkhordActivity feedback = next(AddBazkhordActivity.class);
        click(feedback, R.id.image_1);
        ShadowDialog.getLatestDialog().findViewById(R.id.type_gallery).performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(feedback).getNextStartedActivity().getAction());

        // help mode: "fast" starts the tour, which holds the main screen's add button
        click(main, R.id.desktop2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_add).getVisibility());
        click(main, R.id.view_add);
        assertEquals(View.GONE, main.findViewById(R.id.view_add).getVisibility());
        click(main, R.id.account_name);
        Dialog help = ShadowDialog.getLatestDialog();
        help.findViewById(R.id.help_fast).performClick();
        idle(300);
        click(main, R.id.desktop2);
        assertEquals(View.GONE, main.findViewById(R.id.view_add).getVisibility());
    }

    private static void drawerItem(MainActivity main, int id) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        click(main, R.id.layout_navigition);
        drawer.openDrawer(Gravity.RIGHT, false);
        click(main, id);
        drawer.closeDrawer(Gravity.RIGHT, false);
    }

    private static Dialog fileDialog(GozareshNaghdinegiActivity report) {
        click(report, R.id.btn_get_file);
        DialogFragment files = (DialogFragment) report.getSupportFragmentManager().findFragmentByTag("dialog_create_file_tankhah");
        idleUntil(() -> files.getDialog() != null);
        return files.getDialog();
    }

    @Test
    public void dialogsWithoutAReachableScreenHandBackTheChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        PremiumWarningDialog warning = new PremiumWarningDialog(activity, "نسخه حرفه‌ای", "این امکان قفل است", true);
        warning.setCallback(new CallBackWarningBuyPremium() {
            @Override public void clickCancel() { answers.add("cancel"); }
            @Override public void clickBuy() { answers.add("buy"); }
        });
        warning.show();
        warning.findViewById(R.id.premium_buy).performClick();
        assertEquals(Arrays.asList("buy"), answers);

        List<OptionItem> result = new ArrayList<>();
        List<OptionItem> options = Arrays.asList(new OptionItem(1, "الف"), new OptionItem(2, "ب"), new OptionItem(3, "ج"));
        VaziatSelectDialog several = new VaziatSelectDialog(activity, options, Arrays.asList(new OptionItem(2, "ب")), "وضعیت");
        several.setOnSelectListener(result::addAll);
        several.show();
        LinearLayout list = several.findViewById(R.id.vaziat_list);
        assertFalse(((CheckBox) list.getChildAt(0)).isChecked());
        assertTrue(((CheckBox) list.getChildAt(1)).isChecked());
        list.getChildAt(2).performClick();
        several.findViewById(R.id.vaziat_confirm).performClick();
        assertEquals(Arrays.asList(2, 3), Arrays.asList(result.get(0).getKey(), result.get(1).getKey()));

        long[] time = {-1};
        TimePickerDialog.setListener(t -> time[0] = t);
        Dialog picker = new TimePickerDialog(activity, 125);
        picker.show();
        NumberPicker hours = picker.findViewById(R.id.time_hour);
        assertEquals(2, hours.getValue());
        hours.setValue(3);
        picker.findViewById(R.id.time_confirm).performClick();
        assertEquals(185L, time[0]);
    }
}
