package com.valvatec.safariar.valvatec.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.valvatec.safariar.valvatec.miscellanies.FeedbackTest.drawerEntry;
import static com.valvatec.safariar.valvatec.miscellanies.NotificationTest.invite;
import static com.valvatec.safariar.valvatec.miscellanies.NotificationTest.post;
import static com.valvatec.safariar.valvatec.miscellanies.NotificationTest.signUp;
import static org.robolectric.Shadows.shadowOf;
import static testutil.AppFlow.idleUntil;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.login_register.start_page.StartPageActivity;
import com.valvatec.safariar.valvatec.login_register.sync_mvp.SyncActivity;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.project.list_project.ProjectActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.data2.ProjectRepository;
import app.data2.UserSession;
import app.dialog.denied.AccessDeniedDialog;
import backend.Backend;
import forceupdate.ForceUpdateDialog;
import testutil.AppFlow;

/**
 * A forced update stops the start page (signed out) and the sync (returning user) until the user
 * opens its download link; a guest of a free project (as each new project is) is refused on the main
 * screen's drawer and on the project list, and asks the owner to renew; opened by a link, the
 * project is refused by the sync, and the guest leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessAndUpdateDialogsTest {
    private static final String LINK = "https://download.example/app-2.apk";

    /** The server's latest release: a newer build that must be installed, or back to this build. */
    private static void forced(JsonObject release, boolean forced) {
        synchronized (Backend.class) {
            release.addProperty("build_number", forced ? 2 : 1);
            release.addProperty("force_update", forced);
            release.addProperty("link", forced ? LINK : "");
        }
    }

    /** Waits for a dialog of that class other than the one seen before. */
    private static Dialog shown(Class<? extends Dialog> type, Dialog before) {
        idleUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the app to open the download link. */
    private static void downloadOpened() {
        idleUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                if (Intent.ACTION_VIEW.equals(intent.getAction()) && LINK.equals(String.valueOf(intent.getData())))
                    return true;
            return false;
        });
    }

    /** Opens the project list from the drawer and taps Sara's project. */
    private static ProjectActivity tapSara(MainActivity main) {
        drawerEntry(main, R.id.project_layout);
        ProjectActivity list = AppFlow.next(ProjectActivity.class);
        RecyclerView rows = list.findViewById(R.id.rcv_project);
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        AppFlow.idle(500);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.txt_nameProject);
            if (name != null && name.getText().toString().equals("Sara"))
                AppFlow.tap(rows.getChildAt(i).findViewById(R.id.container));
        }
        return list;
    }

    @Test
    public void forcedUpdateOpensTheLinkAndARefusedGuestWarnsTheOwnerOrLeaves() throws Exception {
        AppFlow.startBackend();
        List<JsonObject> releases = Backend.records("versions");
        JsonObject release = releases.get(releases.size() - 1);
        try {
            forced(release, true);
            AppFlow.launch();
            Dialog startPage = shown(ForceUpdateDialog.class, null);
            AppFlow.tap(startPage.findViewById(R.id.update_button));
            downloadOpened();
            forced(release, false);

            AppFlow.signUpToMain("09146000001", "pass6001");
            long me = UserSession.getUserId();
            long own = UserSession.getProjectId();
            // Sara names her new (free) project and invites this user to it, and the invitation is accepted
            String[] sara = signUp("09146000002", "Sara");
            String saraProject = sara[1];
            post("projects/" + saraProject, sara[0], "name", "Sara");
            invite(sara, "09146000001");
            post("acceptInvitation/" + Backend.records("users/" + me + "/notifications").get(0).get("id").getAsLong(),
                    UserSession.getAuthorizationHeader());

            // the returning user's sync meets a forced update: it goes no further than the download link
            forced(release, true);
            AppFlow.launch();
            AppFlow.next(SyncActivity.class);
            Dialog sync = shown(ForceUpdateDialog.class, startPage);
            idleUntil(() -> ProjectRepository.getActiveProjects(me).size() == 2);
            AppFlow.tap(sync.findViewById(R.id.update_button));
            downloadOpened();
            forced(release, false);

            // the drawer's list: Sara's project is refused, and the owner is asked to renew
            MainActivity main = AppFlow.reopen();
            DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
            AppFlow.tap(main.findViewById(R.id.layout_navigition));
            drawer.openDrawer(Gravity.RIGHT, false);
            RecyclerView others = main.findViewById(R.id.list_project);
            idleUntil(() -> others.getChildCount() == 1);
            AppFlow.tap(others.getChildAt(0).findViewById(R.id.containerLayout));
            drawer.closeDrawer(Gravity.RIGHT, false);
            Dialog refused = shown(AccessDeniedDialog.class, null);
            AppFlow.tap(refused.findViewById(R.id.sendRequestButton));
            String warnings = "projects/" + saraProject + "/warnOwner";
            idleUntil(() -> Backend.records(warnings).size() == 1);

            // the project list refuses it too
            ProjectActivity list = tapSara(main);
            Dialog denied = shown(AccessDeniedDialog.class, refused);
            AppFlow.tap(denied.findViewById(R.id.sendRequestButton));
            idleUntil(() -> Backend.records(warnings).size() == 2);
            assertEquals(me, Backend.records(warnings).get(1).get("user_id").getAsLong());
            assertEquals(own, (long) UserSession.getProjectId());

            // a link to Sara's project makes it current; the sync then refuses the guest, who leaves it
            list.finish();
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/?project_id=" + saraProject));
            Robolectric.buildActivity(SyncActivity.class, link.setClass(main, SyncActivity.class)).setup();
            AppFlow.next(StartPageActivity.class);
            AppFlow.next(SyncActivity.class);
            AppFlow.tap(shown(AccessDeniedDialog.class, denied).findViewById(R.id.knowButton));
            AppFlow.next(StartPageActivity.class);
            AppFlow.next(ProjectActivity.class);
            assertNull(UserSession.getProjectId());
        } finally {
            forced(release, false);
        }
    }
}
