/*
 * Drives the signed-in app from its main screen into its shared dialogs and checks where each
 * choice lands: in the reopened dialog's state, on the screen it starts, in the backend's records
 * or in the session. Each test first signs up its own user, so the project id in UserSession keys
 * the backend paths it reads. Helpers open the right-hand drawer, fetch the report's file dialog
 * fragment, lay out lists so their rows exist, find the tour prompt, build the contact list and
 * switch petty cash on. Dialogs are read through ShadowDialog.getLatestDialog right after the tap
 * that opens them.
 */
package com.valvatec.safariar.valvatec.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.AppFlow.click;
import static testutil.AppFlow.idle;
import static testutil.AppFlow.idleUntil;
import static testutil.AppFlow.next;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.report.FinancialReportsTest;
import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.dialog.use_feature_advance.UseAdvanceFeatureDialog;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.add_baz_khord_mvp.AddBazkhordActivity;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.bazkhord_mvp.BazkhrdActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.pardakht.PardakhtActivity;
import com.valvatec.safariar.valvatec.project.add_project.AddProjectActivity;
import com.valvatec.safariar.valvatec.project.list_project.ProjectActivity;
import com.valvatec.safariar.valvatec.project.project_setting.ProjectSettingActivity;
import com.valvatec.safariar.valvatec.purchase.PurchaseActivity;
import com.valvatec.safariar.valvatec.report.gozaresh_naghdinegi.gozaresh_naghdinegi.GozareshNaghdinegiActivity;
import com.valvatec.safariar.valvatec.report.link_download_mvp.LinkDownloadActivity;
import com.valvatec.safariar.valvatec.report.moror_checkha.MororChekHaActivity;
import com.valvatec.safariar.valvatec.widgets.WidgetFlow;
import com.valvatec.safariar.valvatec.widgets.mokhatab.add.AddMokhatabActivity;
import com.valvatec.safariar.valvatec.widgets.mokhatab.list.MokhatabinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.data2.PremiumFlagRepository;
import app.data2.ProjectRepository;
import app.data2.UserSession;
import app.database.gen.AnimationRecord;
import app.dialog.premium.PremiumWarningDialog;
import app.resources.ResourceIds2;
import backend.Backend;
import testutil.AppFlow;

/**
 * The shared dialogs hand the user's choice back to the screen that opened them, reached from the
 * main screen. The time picker (hourly work log) and the invitation dialog are reached by
 * KarkardTest and NotificationTest.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedDialogsTest {

    /**
     * Works the report's sort and file dialogs, the purchase screen's leave confirmation, the
     * feedback form's image source picker and the help choice, in that order, for one signed-in
     * user.
     */
    @Test
    public void reportDialogsAndTheHelpChoiceReachTheirScreens() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09134000201", "pass1234");
        click(main, R.id.home_naghdinegi);
        GozareshNaghdinegiActivity report = next(GozareshNaghdinegiActivity.class);
        idle(500);

        // sort: the picked column and order come back, and the next sort dialog starts from them
        click(report, R.id.btn_sort);
        Dialog sort = ShadowDialog.getLatestDialog();
        // Picks the third column and the nozoli order; the fresh dialog opened next must show both
        // as checked, which proves the report kept the choice and passed it back.
        RadioGroup columns = sort.findViewById(R.id.sort_list);
        AppFlow.tap(columns.getChildAt(2));
        AppFlow.tap(sort.findViewById(R.id.sort_nozoli));
        AppFlow.tap(sort.findViewById(R.id.sort_confirm));
        assertFalse(sort.isShowing());
        click(report, R.id.btn_sort);
        Dialog again = ShadowDialog.getLatestDialog();
        // This is a different Dialog object, so the checked states below come from what the report
        // handed it, not from a reused dialog.
        assertTrue(again != sort);
        assertTrue(((RadioButton) ((RadioGroup) again.findViewById(R.id.sort_list)).getChildAt(2)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.sort_nozoli)).isChecked());
        again.dismiss();

        // file: PDF is made by the stand-in and its link opens; Excel is premium, so the offer opens
        int files = Backend.records("projects/" + UserSession.getProjectId() + "/files").size();
        // Files are counted before the confirm, so a rise of exactly one means the default format
        // produced one file.
        Dialog fileDialog = fileDialog(report);
        AppFlow.tap(fileDialog.findViewById(R.id.buttonConfirm));
        next(LinkDownloadActivity.class);
        assertEquals(files + 1, Backend.records("projects/" + UserSession.getProjectId() + "/files").size());
        fileDialog = fileDialog(report);
        RecyclerView formats = fileDialog.findViewById(R.id.recyclerView);
        // Adapter position 1 is the second format; choosing it and confirming must leave the file
        // count unchanged and show an offer dialog instead.
        AppFlow.tap(formats.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layoutItem));
        AppFlow.tap(fileDialog.findViewById(R.id.buttonConfirm));
        AppFlow.idle(300);
        assertEquals(files + 1, Backend.records("projects/" + UserSession.getProjectId() + "/files").size());
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tamdid_ikhtisazi));
        PurchaseActivity purchase = next(PurchaseActivity.class);
        idle(1000);
        assertFalse(ProjectRepository.isPremiumMembership(UserSession.getUserId(), UserSession.getProjectId()));

        // leaving the purchase asks first: "no" stays, "yes" leaves
        for (int button : new int[]{R.id.confirm_no, R.id.confirm_yes}) {
            // The no button runs first because both passes reuse the same purchase screen, which
            // the yes button finishes.
            click(purchase, R.id.btn_back);
            Dialog confirm = ShadowDialog.getLatestDialog();
            AppFlow.tap(confirm.findViewById(button));
            assertFalse(confirm.isShowing());
            // isFinishing is true only after yes: no keeps the screen open and yes closes it.
            assertEquals(button == R.id.confirm_yes, purchase.isFinishing());
        }

        // a feedback's image: the source picker's "gallery" asks the system for an image
        drawerItem(main, R.id.record_layout);
        BazkhrdActivity feedbacks = next(BazkhrdActivity.class);
        idleUntil(() -> feedbacks.findViewById(R.id.add_button).isShown());
        click(feedbacks, R.id.add_button);
        AddBazkhordActivity feedback = next(AddBazkhordActivity.class);
        click(feedback, R.id.image_1);
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.type_gallery));
        // Only the outgoing intent's action is checked; no result is delivered, so the form stays
        // without a picture.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(feedback).getNextStartedActivity().getAction());

        // help mode: "fast" starts the tour, which holds the main screen's add button
        click(main, R.id.desktop2);
        // Before help mode, a desktop2 click shows view_add and a view_add click hides it again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_add).getVisibility());
        click(main, R.id.view_add);
        assertEquals(View.GONE, main.findViewById(R.id.view_add).getVisibility());
        click(main, R.id.account_name);
        Dialog help = ShadowDialog.getLatestDialog();
        // The fast help choice starts the tour; while the tour runs, the desktop2 click below no
        // longer shows view_add.
        AppFlow.tap(help.findViewById(R.id.help_fast));
        idle(300);
        click(main, R.id.desktop2);
        assertEquals(View.GONE, main.findViewById(R.id.view_add).getVisibility());
    }

    /**
     * Taps the navigation button, then opens the right-hand drawer without animation so its items
     * take clicks at once, clicks the item and closes the drawer the same way.
     */
    private static void drawerItem(MainActivity main, int id) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        click(main, R.id.layout_navigition);
        drawer.openDrawer(Gravity.RIGHT, false);
        click(main, id);
        drawer.closeDrawer(Gravity.RIGHT, false);
    }

    /**
     * Clicks the file button and returns the Dialog of the fragment tagged
     * dialog_create_file_tankhah; getDialog() is null until the fragment has been created, so the
     * helper idles until the dialog exists.
     */
    private static Dialog fileDialog(GozareshNaghdinegiActivity report) {
        click(report, R.id.btn_get_file);
        DialogFragment files = (DialogFragment) report.getSupportFragmentManager().findFragmentByTag("dialog_create_file_tankhah");
        idleUntil(() -> files.getDialog() != null);
        return files.getDialog();
    }

    @Test
    public void menusFiltersAndWarningsAnswerTheirScreens() throws Exception {
        // pettyCashOn returns a reopened MainActivity, and the one it was given is not used again.
        MainActivity main = pettyCashOn(AppFlow.signUpToMain("09134000202", "pass1234"));

        // petty cash with no transaction yet: the error says so and closes, nothing opens
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        // The loop above drained every started intent, so the assertNull below sees only what this
        // tap sequence starts.
        click(main, R.id.desktop2);
        click(main, R.id.tankhah_layout);
        Dialog error = ShadowDialog.getLatestDialog();
        // The error text must equal the resource msg_cnt_tarakonesh, and ok must close the dialog
        // without starting any activity.
        assertEquals(main.getString(ResourceIds2.msg_cnt_tarakonesh), ((TextView) error.findViewById(R.id.error_message)).getText().toString());
        AppFlow.tap(error.findViewById(R.id.error_ok));
        assertFalse(error.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(main, R.id.desktop2);

        // received cheques: all five states start checked; one unchecked stays so when the filter opens again
        click(main, R.id.report);
        idle(200);
        AppFlow.tap(main.getSupportFragmentManager().findFragmentById(R.id.main_container).getView().findViewById(R.id.checksRow));
        MororChekHaActivity checks = next(MororChekHaActivity.class);
        idle(1000);
        click(checks, R.id.a3);
        // Two rounds: the first finds every state checked and unchecks the first one; the second
        // finds the first still unchecked and the second checked, so the filter reopened from the
        // state it kept.
        for (int round = 0; round < 2; round++) {
            // laidOut gives the list its child views, so the first laid-out child has a
            // statusFilter to tap.
            AppFlow.tap(laidOut(checks.findViewById(R.id.af)).getChildAt(0).findViewById(R.id.statusFilter));
            Dialog states = ShadowDialog.getLatestDialog();
            LinearLayout list = states.findViewById(R.id.vaziat_list);
            assertEquals(5, list.getChildCount());
            assertEquals(round == 0, ((CheckBox) list.getChildAt(0)).isChecked());
            assertTrue(((CheckBox) list.getChildAt(1)).isChecked());
            if (round == 0) AppFlow.tap(list.getChildAt(0));
            AppFlow.tap(states.findViewById(R.id.vaziat_confirm));
            assertFalse(states.isShowing());
            idle(300);
        }

        // the current project's menu: "edit" opens the project's editor on it
        drawerItem(main, R.id.project_layout);
        ProjectActivity projects = next(ProjectActivity.class);
        idle(1000);
        // The first row is the current project, since the editor below must receive UserSession's
        // project id.
        AppFlow.tap(laidOut(projects.findViewById(R.id.rcv_project)).getChildAt(0).findViewById(R.id.btn_projectMenu));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btnEdit).getVisibility());
        AppFlow.tap(menu.findViewById(R.id.btnEdit));
        assertFalse(menu.isShowing());
        AddProjectActivity edit = next(AddProjectActivity.class);
        assertEquals((long) UserSession.getProjectId(), edit.getIntent().getLongExtra("id_project_for_edit", 0));

        // the image quota used up (as the sync stores it), a payment shows the image hint: an unpaid project
        // gets the plans, a paid member (set by test code) the upgrade warning, whose "buy" opens the purchase
        AnimationRecord quota = PremiumFlagRepository.findFlag(UserSession.getUserId(), UserSession.getProjectId());
        // With width 0 stored on the flag, the payment screen below shows its image hint.
        quota.setWidth(0);
        PremiumFlagRepository.saveFlag(quota);
        PardakhtActivity payment = WidgetFlow.openPayment(main, R.id.layout_kharid_masaleh, R.id.layout_naghdi);
        assertEquals(View.VISIBLE, payment.findViewById(R.id.layout_hint_premium_image).getVisibility());
        click(payment, R.id.layout_hint_premium_image);
        Dialog plans = ShadowDialog.getLatestDialog();
        assertTrue(plans instanceof UseAdvanceFeatureDialog);
        plans.dismiss();
        // After paidMembership, the same hint opens PremiumWarningDialog instead of the plans
        // dialog.
        FinancialReportsTest.paidMembership();
        click(payment, R.id.layout_hint_premium_image);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning instanceof PremiumWarningDialog);
        AppFlow.tap(warning.findViewById(R.id.premium_buy));
        assertFalse(warning.isShowing());
        next(PurchaseActivity.class);
    }

    /**
     * Adds a contact, works its long-press menu for edit, delete-then-no and delete-then-yes, and
     * then steps through the reports tour.
     */
    @Test
    public void contactMenuAndReportTourAnswerTheirScreens() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000903", "pass1234");
        String contacts = "projects/" + UserSession.getProjectId() + "/contacts";
        // contactList builds a new MokhatabinActivity directly from an explicit intent, not by
        // navigating from the main screen.
        click(contactList(), R.id.fabAdd);
        AddMokhatabActivity add = next(AddMokhatabActivity.class);
        ((EditText) add.findViewById(R.id.edt_first_name)).setText("رضا");
        click(add, R.id.lay_contact_type);
        // Picks the first entry of the contact-type list; the save then stores one contact, whose
        // id is read back from the first record.
        AppFlow.tap(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.choice_list)).getChildAt(0));
        click(add, R.id.btn_save);
        idle(500);
        long id = Backend.records(contacts).get(0).get("id").getAsLong();

        // a contact's long-press menu: "edit" opens it in the editor; "delete" asks, "no" keeps it, "yes" deletes it
        MokhatabinActivity list = contactList();
        // Order matters: edit needs the contact to exist, the no pass must leave one record, and
        // only the final yes pass brings the count to 0.
        for (int button : new int[]{R.id.menu_edit, R.id.confirm_no, R.id.confirm_yes}) {
            RecyclerView rows = laidOut(list.findViewById(R.id.recyclerContacts));
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i).findViewById(R.id.layoutItem);
                // Every row that has a layoutItem is long-pressed; rows without one return null
                // and are skipped, and getLatestDialog then holds the last menu opened.
                if (row != null) AppFlow.longTap(row);
            }
            Dialog menu = ShadowDialog.getLatestDialog();
            assertEquals("MenuDialog", menu.getClass().getSimpleName());
            assertTrue(((TextView) menu.findViewById(R.id.menu_title)).getText().toString().contains("رضا"));
            // On the edit pass the menu's edit entry is tapped; on the other passes delete is
            // tapped and the confirmation button is chosen below.
            AppFlow.tap(menu.findViewById(button == R.id.menu_edit ? button : R.id.menu_delete));
            assertFalse(menu.isShowing());
            if (button == R.id.menu_edit) {
                // continue skips the confirmation and the count check, because edit only opens the
                // editor with the contact's id.
                assertEquals(id, next(AddMokhatabActivity.class).getIntent().getLongExtra("id_contact", 0));
                continue;
            }
            AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(button));
            idle(500);
            // For example, the no pass leaves 1 record and the yes pass leaves 0.
            assertEquals(button == R.id.confirm_no ? 1 : 0, Backend.records(contacts).size());
        }

        // the reports tour: clicks wait while it runs; each step touched, its end frees them again
        click(main, R.id.report);
        idle(300);
        // The help dialog opens after the report tab is chosen, so the tour that starts is the
        // reports one.
        click(main, R.id.account_name);
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.help_fast));
        idle(500);
        int steps = 0;
        // Each pass finds the tour's prompt, checks that desktop2 still does not show view_add,
        // and touches the prompt at (1,1) to move on. The cap of 20 ends a tour that never
        // finishes.
        for (View prompt; (prompt = prompt(main.getWindow().getDecorView())) != null && steps < 20; steps++) {
            click(main, R.id.desktop2);
            assertEquals(View.GONE, main.findViewById(R.id.view_add).getVisibility());
            prompt.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            idle(1000);
        }
        // Exactly 8 prompts were found and touched before none was left.
        assertEquals(8, steps);
        click(main, R.id.desktop2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_add).getVisibility());
    }

    /**
     * Builds the contact list through setup() and idles briefly so its rows can load before the
     * caller uses it.
     */
    private static MokhatabinActivity contactList() {
        MokhatabinActivity list = Robolectric.buildActivity(MokhatabinActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MokhatabinActivity.class)).setup().get();
        idle(300);
        return list;
    }

    /**
     * Depth-first search that returns the first view whose class name contains
     * materialtaptargetprompt, or null when no such view is on screen.
     */
    private static View prompt(View view) {
        if (view.getClass().getName().contains("materialtaptargetprompt")) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = prompt(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Project settings -> accounts: petty cash switched on (the backend's setting answers); the app opened again shows it. */
    public static MainActivity pettyCashOn(MainActivity main) {
        click(main, R.id.setting);
        idle(300);
        click(main, R.id.setting_project);
        ProjectSettingActivity settings = next(ProjectSettingActivity.class);
        AppFlow.tap(settings.findViewById(R.id.layout_hesab));
        // Waits until the switch reads as checked before finishing settings, so the reopened main
        // screen is built after the setting is in place.
        idleUntil(() -> ((SwitchCompat) settings.findViewById(R.id.switch_use_tankhah)).isChecked());
        settings.finish();
        // A fresh MainActivity is returned, and the caller must use it in place of the one passed
        // in, since the check below expects tankhah_layout to be visible on it.
        MainActivity again = AppFlow.reopen();
        assertEquals(View.VISIBLE, again.findViewById(R.id.tankhah_layout).getVisibility());
        return again;
    }

    /**
     * Waits for the adapter to have items, then measures and lays the list out at exactly
     * 1080x1920; RecyclerView adds its row views only during layout, so getChildCount() is 0
     * before this.
     */
    private static RecyclerView laidOut(RecyclerView rows) {
        AppFlow.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    /**
     * A report recreated while its file dialog is open does not bring the dialog back, and a new
     * file dialog still makes exactly one file.
     */
    @Test
    public void aRotatedReportMakesItsFileThroughANewFileDialog() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09134000203", "pass1234");
        click(main, R.id.home_naghdinegi);
        // Built from the intent the main screen started, through a controller that is kept so
        // recreate() can be called on it.
        ActivityController<GozareshNaghdinegiActivity> report = Robolectric.buildActivity(GozareshNaghdinegiActivity.class,
                AppFlow.nextIntent(GozareshNaghdinegiActivity.class)).setup();
        idle(500);
        fileDialog(report.get());
        report.recreate();
        idle(500);
        assertNull(report.get().getSupportFragmentManager().findFragmentByTag("dialog_create_file_tankhah"));
        int files = Backend.records("projects/" + UserSession.getProjectId() + "/files").size();
        // The count is taken after the recreate, so the rise of one below comes only from this new
        // dialog's confirm.
        AppFlow.tap(fileDialog(report.get()).findViewById(R.id.buttonConfirm));
        next(LinkDownloadActivity.class);
        assertEquals(files + 1, Backend.records("projects/" + UserSession.getProjectId() + "/files").size());
    }
}
