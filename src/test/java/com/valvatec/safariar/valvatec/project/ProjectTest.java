package com.valvatec.safariar.valvatec.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valvatec.safariar.valvatec.report.FinancialReportsTest;
import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.login_register.start_page.StartPageActivity;
import com.valvatec.safariar.valvatec.login_register.sync_mvp.SyncActivity;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.miscellanies.FeedbackTest;
import com.valvatec.safariar.valvatec.miscellanies.NotificationTest;
import com.valvatec.safariar.valvatec.user_account.edit_user.EditUserActivity;
import com.valvatec.safariar.valvatec.project.add_project.AddProjectActivity;
import com.valvatec.safariar.valvatec.project.list_project.ProjectActivity;
import com.valvatec.safariar.valvatec.project.invite_mvp.InviteActivity;
import com.valvatec.safariar.valvatec.project.tanzimat_karbaran_mvp.TanzimatKarbaranActivity;
import com.valvatec.safariar.valvatec.project.tanzimat_hesabdari.narmafzar_hesabdari_mvp.NarmAfzarHesabdariActivity;
import com.valvatec.safariar.valvatec.project.tanzimat_hesabdari.tanzimat.ErtebatBaNarmafzarHesabdariActivity;
import com.valvatec.safariar.valvatec.project.tanzimat_sath_hesab.SathHesabActivity;
import com.valvatec.safariar.valvatec.project.project_setting.ProjectSettingActivity;
import com.valvatec.safariar.valvatec.project.ostan.OstanActivity;
import com.valvatec.safariar.valvatec.project.shahr.ShahrActivity;
import com.valvatec.safariar.valvatec.project.unit_money.UnitMoneyActivity;
import com.valvatec.safariar.valvatec.project.warning_project.WarningAddProjectActivity;

import app.data.SelectMode;
import app.data2.PremiumFlagRepository;
import app.data2.UserSession;
import app.database.gen.AnimationRecord;
import backend.Backend;
import ui.validation.ValidationError;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testutil.AppFlow;

/**
 * Projects, reached from the main screen's drawer and settings tab: adding (through the type, state,
 * city and currency pickers), the free plan's warning, the project list, and the project settings
 * with their account levels, accounting software link, users and invitations.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    /** Opens the screen that the parent started for a result. */
    private static <T extends Activity> T opened(Activity parent, Class<T> cls) {
        AppFlow.idle(300);
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(cls, started.intent).setup().get();
        AppFlow.idle(1000);
        return screen;
    }

    /** Waits for the child screen to finish and hands its answer back to the parent. */
    private static void returned(Activity parent, Activity child) {
        AppFlow.idleUntil(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppFlow.idle(1000);
    }

    /** Opens the picker the screen started, taps its first row and hands its answer back. */
    private static void pickFirst(Activity parent, Class<? extends Activity> picker, int listId, int rowId) {
        Activity screen = opened(parent, picker);
        RecyclerView list = screen.findViewById(listId);
        assertTrue(list.getAdapter().getItemCount() > 0);
        AppFlow.tap(list.getChildAt(0).findViewById(rowId));
        returned(parent, screen);
    }

    /** Fills a project's type, state, city and currency through the add screen's pickers. */
    private static void fillPickers(AddProjectActivity add) {
        AppFlow.tap(add.findViewById(R.id.layoutNoeProject));
        choose(0);
        AppFlow.tap(add.findViewById(R.id.layoutOstan));
        pickFirst(add, OstanActivity.class, R.id.recycler_view, R.id.item_container);
        pickFirst(add, ShahrActivity.class, R.id.recycler_shahr, R.id.item_container);
        AppFlow.tap(add.findViewById(R.id.layoutUnit));
        pickFirst(add, UnitMoneyActivity.class, R.id.recyclerUnitMoney, R.id.layoutUnitItem);
    }

    private static void editUser(EditUserActivity edit) {
        ((EditText) edit.findViewById(R.id.ENaam)).setText("علی");
        ((EditText) edit.findViewById(R.id.ENaamKhanvadegi)).setText("رضایی");
        AppFlow.tap(edit.findViewById(R.id.BtSubmit));
    }

    private static void choose(int row) {
        AppFlow.tap(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.choice_list)).getChildAt(row));
    }

    private static void tapDialog(int button) {
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(button));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity parent, int id) {
        return text(parent.getWindow().getDecorView(), id);
    }

    /** A drawer entry runs once the drawer has closed, as the main screen wires it. */
    private static void drawerItem(MainActivity main, int id) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        AppFlow.tap(main.findViewById(R.id.layout_navigition));
        drawer.openDrawer(Gravity.RIGHT, false);
        AppFlow.tap(main.findViewById(id));
        drawer.closeDrawer(Gravity.RIGHT, false);
    }

    private static List<JsonObject> projects() {
        return Backend.records("projects");
    }

    /** A new project restarts the app: start page, sync, main screen. */
    private static MainActivity restarted() {
        AppFlow.next(StartPageActivity.class);
        AppFlow.next(SyncActivity.class);
        AppFlow.idle(3500);
        return AppFlow.next(MainActivity.class);
    }

    @Test
    public void addsTwoProjectsThroughThePickersThenWarnsAtTheFreeLimit() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000401", "pass1234");
        int before = projects().size(); // the project made at sign-up
        // adding a project asks first for the user's full name (the account edit screen)
        drawerItem(main, R.id.add_item);
        tapDialog(R.id.confirm_yes);
        EditUserActivity edit = opened(main, EditUserActivity.class);
        editUser(edit);
        returned(main, edit);

        for (String name : new String[]{"برج آفتاب", "ویلای شمال"}) {
            if (projects().size() > before) {
                drawerItem(main, R.id.add_item);
            }
            AddProjectActivity add = AppFlow.next(AddProjectActivity.class);
            fillPickers(add);
            if (projects().size() == before) { // a nameless project is refused
                AppFlow.tap(add.findViewById(R.id.buttonSave));
                AppFlow.idle(500);
                assertEquals(ValidationError.NECESSARY_PROJECT_NAME.getMessage(add), ShadowToast.getTextOfLatestToast());
                assertEquals(before, projects().size());
            }
            ((EditText) add.findViewById(R.id.editNameProject)).setText(name);
            AppFlow.tap(add.findViewById(R.id.buttonSave));
            // the user has projects already, so it asks whether to copy one: no; the second copies the first one's contacts
            if (projects().size() == before) {
                tapDialog(R.id.confirm_no);
            } else {
                NotificationTest.post("projects/" + projects().get(projects().size() - 1).get("id").getAsString() + "/contacts",
                        UserSession.getAuthorizationHeader(), "name", "حسن");
                tapDialog(R.id.confirm_yes);
                ProjectActivity sources = opened(add, ProjectActivity.class);
                AppFlow.tap(childWith(sources.findViewById(R.id.rcv_project), R.id.container, "برج آفتاب"));
                returned(add, sources); // every collection is ticked
                AppFlow.tap(add.findViewById(R.id.buttonSave));
            }
            main = restarted();
        }
        assertEquals(before + 2, projects().size());
        assertTrue(projects().toString().contains("ویلای شمال"));
        assertTrue(projects().toString().contains("برج آفتاب"));
        assertEquals("ویلای شمال", text(main, R.id.project_name_text));
        JsonObject copy = projects().get(projects().size() - 1);
        assertTrue(Backend.records("projects/" + copy.get("id").getAsString() + "/contacts").toString().contains("حسن"));

        // the free plan's projects are used up: a warning instead of the add screen
        drawerItem(main, R.id.add_item);
        WarningAddProjectActivity warning = AppFlow.next(WarningAddProjectActivity.class);
        assertEquals("۰", text(warning, R.id.walletText));
        AppFlow.tap(warning.findViewById(R.id.cancelLayout));
        assertTrue(warning.isFinishing());

        drawerItem(main, R.id.project_layout);
        ProjectActivity list = AppFlow.next(ProjectActivity.class);
        AppFlow.idle(1000);
        RecyclerView rows = list.findViewById(R.id.rcv_project);
        // the current project (the last one made), its header, the two others, the add row, the empty archive's header and note
        assertEquals(3 + 4, rows.getAdapter().getItemCount());
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920); // the rows as the next frame lays them out
        // picking another project makes it the current one: the app restarts on it
        assertEquals("ویلای شمال", text(rows.getChildAt(0), R.id.txt_nameProject));
        // the current project edited from its menu: an edit changes only what it sends, not what the copy was made of
        AppFlow.tap(rows.getChildAt(0).findViewById(R.id.btn_projectMenu));
        tapDialog(R.id.btnEdit);
        AddProjectActivity editProject = opened(list, AddProjectActivity.class);
        AppFlow.tap(editProject.findViewById(R.id.buttonSave));
        returned(list, editProject);
        assertTrue(copy.get("use_contacts").getAsBoolean());
        rows.layout(0, 0, 1080, 1920);
        String picked = text(rows.getChildAt(2), R.id.txt_nameProject);
        AppFlow.tap(rows.getChildAt(2).findViewById(R.id.container));
        main = restarted();
        assertEquals(picked, text(main, R.id.project_name_text));
        assertFalse(picked.equals("ویلای شمال"));
    }

    /** The first shown row of the list whose view with that id shows the text (any row when the text is null). */
    private static View childWith(RecyclerView list, int id, String text) {
        AppFlow.idle(300);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null && (text == null || FeedbackTest.shows(list.getChildAt(i), text)))
                return view;
        }
        throw new AssertionError("no row with " + text);
    }

    private static int state(String userId) {
        for (JsonObject member : Backend.records("projectUsers"))
            if (member.get("user_id").getAsString().equals(userId) && member.get("project_id").getAsLong() == UserSession.getProjectId())
                return member.get("state").getAsInt();
        return -1;
    }

    @Test
    public void projectSettingsOpenTheLevelsAccountingSoftwareUsersAndInviteScreens() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000402", "pass1234");
        assertEquals(main.getString(R.string.default_project_name), text(main, R.id.project_name_text)); // the sign-up's project
        // Sara accepts this user's invitation on her phone; the next sync brings her membership
        String[] sara = NotificationTest.signUp("09120000403", "Sara");
        NotificationTest.invite(new String[]{UserSession.getAuthorizationHeader(), String.valueOf(UserSession.getProjectId())}, "09120000403");
        NotificationTest.post("acceptInvitation/" + Backend.records("users/" + sara[2] + "/notifications").get(0).get("id").getAsLong(), sara[0]);
        main = AppFlow.reopen();
        AppFlow.tap(main.findViewById(R.id.setting));
        AppFlow.idle(300);
        AppFlow.tap(main.findViewById(R.id.setting_project));
        ProjectSettingActivity settings = AppFlow.next(ProjectSettingActivity.class);
        String project = "projects/" + UserSession.getProjectId();
        // usage: no picture sent yet, so none of the free plan's 50 is used and all 50 remain
        RecyclerView usage = settings.findViewById(R.id.rv_vaziat_masraf);
        String pictures = "";
        for (int i = 0; i < usage.getChildCount(); i++)
            if (text(usage.getChildAt(i), R.id.txt_title).equals(settings.getString(R.string.week_item_title)))
                pictures = text(usage.getChildAt(i), R.id.txt_masrafi) + " / " + text(usage.getChildAt(i), R.id.txt_mandeh);
        String unit = " " + settings.getString(R.string.week_item_unit);
        assertEquals(settings.getString(R.string.used_label_time_week) + " ۰" + unit + " / "
                + settings.getString(R.string.remaining_label) + " ۵۰" + unit, pictures);

        // account levels: two levels of phases, sent to the backend
        AppFlow.tap(settings.findViewById(R.id.btn_change_hesab));
        SathHesabActivity levels = opened(settings, SathHesabActivity.class);
        AppFlow.tap(levels.findViewById(R.id.layoutSathMarahel));
        choose(1);
        AppFlow.tap(levels.findViewById(R.id.buttonSend));
        returned(settings, levels);
        assertEquals(2, Backend.records(project + "/settings").get(0).get("construction_phase_level").getAsInt());
        assertEquals(settings.getString(R.string.two_level), text(settings, R.id.txt_stage_level));

        // petty cash on (the backend's setting answers), which the accounting link applies to
        AppFlow.tap(settings.findViewById(R.id.layout_hesab));
        AppFlow.idleUntil(() -> ((SwitchCompat) settings.findViewById(R.id.switch_use_tankhah)).isChecked());

        // the link to accounting software: switched on without a software it is refused; the list comes from the backend
        AppFlow.tap(settings.findViewById(R.id.btn_finish));
        ErtebatBaNarmafzarHesabdariActivity link = opened(settings, ErtebatBaNarmafzarHesabdariActivity.class);
        assertEquals(View.VISIBLE, link.findViewById(R.id.layout_toggle_switch).getVisibility());
        AppFlow.tap(link.findViewById(R.id.layout_toggle_switch));
        AppFlow.tap(link.findViewById(R.id.btn_ok));
        assertEquals(link.getString(R.string.error_software_not_selected), ShadowToast.getTextOfLatestToast());
        AppFlow.tap(link.findViewById(R.id.layout_narmafzar));
        NarmAfzarHesabdariActivity software = opened(link, NarmAfzarHesabdariActivity.class);
        RecyclerView list = software.findViewById(R.id.af);
        assertEquals(2 + 1, list.getAdapter().getItemCount()); // the two softwares and the add row
        AppFlow.tap(list.getChildAt(0).findViewById(R.id.N7));
        returned(link, software);
        assertEquals("حسابداری الف", text(link, R.id.tv_narmafzar));
        // one level of codes with its value and type, then saved with the chosen software
        AppFlow.tap(link.findViewById(R.id.layout_value_level));
        choose(0);
        ((EditText) link.findViewById(R.id.et_value_level_1)).setText("101");
        AppFlow.tap(link.findViewById(R.id.layout_type_level));
        choose(0);
        AppFlow.tap(link.findViewById(R.id.tv_type_level_1));
        choose(3); // the fixed type, listed after the level-1 phases and components and the phases' level 2: it takes a typed code
        ((EditText) link.findViewById(R.id.et_type_level_1)).setText("5");
        AppFlow.tap(link.findViewById(R.id.btn_ok));
        returned(settings, link);
        List<JsonObject> sent = Backend.records(project + "/settings");
        JsonObject saved = sent.get(sent.size() - 1);
        assertTrue(saved.get("use_setting").getAsBoolean());
        assertEquals(2, saved.getAsJsonArray("accounting_codes").size() + saved.getAsJsonArray("project_accounting_codes").size()); // the value and the type
        assertEquals("5", saved.getAsJsonArray("project_accounting_codes").get(0).getAsJsonObject().get("code").getAsString());
        assertEquals("حسابداری الف", text(settings, R.id.txt_software_name));

        // users: managing them is for a paid project (set by test code): removing, bringing back, inviting
        FinancialReportsTest.paidMembership();
        AnimationRecord quota = PremiumFlagRepository.findFlag(UserSession.getUserId(), UserSession.getProjectId());
        quota.setY(1);
        PremiumFlagRepository.saveFlag(quota);
        // inviting asks first for the user's name, then for the project's name and city
        AppFlow.tap(settings.findViewById(R.id.btn_upgrade));
        TanzimatKarbaranActivity users = opened(settings, TanzimatKarbaranActivity.class);
        // Sara removed from the project, then brought back: her state as the app reads it
        AppFlow.tap(childWith(users.findViewById(R.id.recycler_view), R.id.layoutActions, null));
        tapDialog(R.id.confirm_yes);
        AppFlow.idleUntil(() -> state(sara[2]) == 40);
        AppFlow.idle(1000);
        AppFlow.tap(childWith(users.findViewById(R.id.recycler_view), R.id.layoutItemActions, null));
        AppFlow.idleUntil(() -> state(sara[2]) == 1);
        AppFlow.tap(users.findViewById(R.id.add_user_layout));
        tapDialog(R.id.confirm_yes);
        EditUserActivity edit = opened(users, EditUserActivity.class);
        editUser(edit);
        returned(users, edit);
        tapDialog(R.id.confirm_yes);
        AddProjectActivity add = opened(users, AddProjectActivity.class);
        fillPickers(add);
        ((EditText) add.findViewById(R.id.editNameProject)).setText("مجتمع نور");
        AppFlow.tap(add.findViewById(R.id.buttonSave));
        returned(users, add);
        assertTrue(projects().toString().contains("مجتمع نور"));

        InviteActivity invite = opened(users, InviteActivity.class);
        for (String phone : new String[]{"1", "09125550011", "09125550012"}) {
            int toasts = ShadowToast.shownToastCount();
            ((EditText) invite.findViewById(R.id.et_shomare)).setText(phone);
            AppFlow.tap(invite.findViewById(R.id.rl_send_number_up));
            AppFlow.idle(1000);
            if (phone.length() == 1) { // too short: nothing is checked
                assertEquals(View.VISIBLE, invite.findViewById(R.id.ll_insert_shomare).getVisibility());
                continue;
            }
            // not signed up yet: the screen offers an SMS invitation
            assertEquals(View.VISIBLE, invite.findViewById(R.id.rl_send_sms).getVisibility());
            AppFlow.tap(invite.findViewById(R.id.rl_button_sms));
            AppFlow.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
            assertTrue(Backend.records(project + "/smsInvites").toString().contains(phone.substring(1)));
        }
        assertEquals(2, Backend.records(project + "/smsInvites").size());

        // a signed-up user is invited: the list shows them pending, not yet active
        NotificationTest.signUp("09125550013", "مینا");
        ((EditText) invite.findViewById(R.id.et_shomare)).setText("09125550013");
        AppFlow.tap(invite.findViewById(R.id.rl_send_number_up));
        AppFlow.idleUntil(() -> invite.findViewById(R.id.rl_send_detail).getVisibility() == View.VISIBLE);
        AppFlow.tap(invite.findViewById(R.id.rl_button_ok_detail));
        returned(users, invite);
        RecyclerView members = users.findViewById(R.id.recycler_view);
        assertEquals(1 + 1 + 1, members.getAdapter().getItemCount()); // Sara, the pending header and the invitee
        assertEquals("۱ " + users.getString(R.string.active_users_label), text(users, R.id.active_count_text));
        RecyclerView.ViewHolder row = members.getAdapter().createViewHolder(members, members.getAdapter().getItemViewType(2));
        members.getAdapter().bindViewHolder(row, 2);
        assertEquals("مینا ", text(row.itemView, R.id.textFullName));
    }

    @Test
    public void searchingThePickListWithAnArchivedProjectKeepsOnlyTheAddRowAndArchiveHeader() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000405", "pass1234");
        String auth = UserSession.getAuthorizationHeader();
        String other = NotificationTest.post("projects", auth, "name", "برج آفتاب").getAsJsonObject("data").get("project_id").getAsString();
        NotificationTest.post("projects/" + other + "/archive", auth, "archive_state", "true");
        // the list a lost project opens on: it syncs, then shows the active project, the add row, the archive header and the archived one
        ProjectActivity list = Robolectric.buildActivity(ProjectActivity.class, new Intent(main, ProjectActivity.class)
                .putExtra("mode_key", SelectMode.SINGLE_SELECT.getValue())).setup().get();
        AppFlow.idle(3000);
        RecyclerView rows = list.findViewById(R.id.rcv_project);
        assertEquals(1 + 1 + 1 + 1, rows.getAdapter().getItemCount());
        AppFlow.tap(list.findViewById(R.id.btn_addProject)); // the toolbar's search
        ((EditText) list.findViewById(R.id.edt_search)).setText("ویلا");
        AppFlow.idle(300);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getAdapter().getItemCount()); // nothing matches: the add row and the archive header
        assertEquals(2, rows.getChildCount());
    }

    @Test
    public void theDatePickerStillShowsItsMonthAfterRotation() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000406", "pass1234");
        ActivityController<AddProjectActivity> add = Robolectric.buildActivity(AddProjectActivity.class, new Intent(main, AddProjectActivity.class)).setup();
        AppFlow.tap(add.get().findViewById(R.id.layoutTarikh));
        AppFlow.idle(500);
        add.recreate(); // rotated with the picker open: the system brings its month pages back
        AppFlow.idle(500);
        String title = "";
        for (Fragment page : add.get().getSupportFragmentManager().findFragmentByTag("dialog_fragment").getChildFragmentManager().getFragments())
            if (page.isMenuVisible() && page.getView() != null) title = text(page.getView(), R.id.picker_month_title);
        assertFalse(title.isEmpty());
    }
}
