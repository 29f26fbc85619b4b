/*
 * Checks the main screen reached after sign-up: which fragment fills main_container after each
 * tab, the add menu and the screens its items open, drawer entries that act only once the drawer
 * has closed, the note the calendar adds, the back key, and the tab restored after the activity is
 * rebuilt. Every test signs up its own number, and fragments are read through shown.
 */
package com.valvatec.safariar.valvatec.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testutil.AppFlow.click;
import static testutil.AppFlow.next;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import app.calendar2.PersianCalendarUtils;
import app.calendar2.PersianDateFormatter;
import app.calendar4.CalendarFragment;

import com.valvatec.safariar.valvatec.R;
import com.valvatec.safariar.valvatec.karkard.karkard.KarkardActivity;
import com.valvatec.safariar.valvatec.main.home.HomeFragment;
import com.valvatec.safariar.valvatec.main.main.MainActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_pardakht.SelectMozoPardakhtActivity;
import com.valvatec.safariar.valvatec.project.list_project.ProjectActivity;
import com.valvatec.safariar.valvatec.project.project_setting.ProjectSettingActivity;
import com.valvatec.safariar.valvatec.yaddasht.add.AddYaddashtActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import setting.SettingFragment;
import testutil.AppFlow;

/** The main screen: its tabs, add menu, drawer and calendar, reached after signing up. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static Fragment shown(MainActivity main) {
        // 200 ms of idling lets the fragment transaction from a tab click complete; without it the
        // container may still hold the previous fragment.
        AppFlow.idle(200);
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void firstRunTourHoldsTheButtons() throws Exception {
        // signUp rather than signUpToMain leaves the first-run tour showing, and a tap on desktop2
        // must then keep the add menu gone.
        MainActivity main = AppFlow.signUp("09120000200", "pass200");
        click(main, R.id.desktop2);
        assertEquals(View.GONE, main.findViewById(R.id.view_add).getVisibility());
    }

    @Test
    public void addMenuOpensEntryScreens() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000201", "pass201");
        assertTrue(shown(main) instanceof HomeFragment);
        click(main, R.id.desktop2);
        // desktop2 opens view_add; choosing an item hides it again, so it is opened once more
        // before the record item.
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_add).getVisibility());
        click(main, R.id.layout_navigition_price);
        next(SelectMozoPardakhtActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.view_add).getVisibility());
        click(main, R.id.desktop2);
        click(main, R.id.layout_navigition_record);
        next(KarkardActivity.class);
    }

    @Test
    public void drawerEntryRunsOnceTheDrawerHasClosed() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000202", "pass202");
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        click(main, R.id.layout_navigition);
        // Opening without animation stands for a finished slide; peekNextStartedActivity leaves
        // the queue untouched, so the project list opened on closing is still found next.
        drawer.openDrawer(Gravity.RIGHT, false); // the opening slide, finished
        click(main, R.id.project_layout);
        assertTrue(org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() == null);
        // Closing the drawer runs the pending entry, and the project list opens.
        drawer.closeDrawer(Gravity.RIGHT, false); // the closing slide, finished
        next(ProjectActivity.class);
        // the step-by-step help opens the user's help link: a page the backend serves
        click(main, R.id.layout_navigition);
        drawer.openDrawer(Gravity.RIGHT, false);
        click(main, R.id.desktop);
        drawer.closeDrawer(Gravity.RIGHT, false);
        Intent help = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        // The help intent views a URL, and a real HTTP request to it must answer 200.
        assertEquals(200, ((HttpURLConnection) new URL(help.getDataString()).openConnection()).getResponseCode());
    }

    @Test
    public void calendarTabOpensANoteOnTheChosenDay() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000203", "pass203");
        click(main, R.id.layout_item_calendar);
        assertTrue(shown(main) instanceof CalendarFragment);
        click(main, R.id.calendar_add_note);
        Intent intent = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(AddYaddashtActivity.class.getName(), intent.getComponent().getClassName());
        // The note screen receives today's date, formatted as the calendar utilities format it,
        // under tarikh_note.
        assertEquals(PersianDateFormatter.formatDate(PersianCalendarUtils.today()), intent.getStringExtra("tarikh_note"));
    }

    @Test
    public void settingTabAndBackKey() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000204", "pass204");
        click(main, R.id.setting);
        assertTrue(shown(main) instanceof SettingFragment);
        click(main, R.id.setting_project);
        next(ProjectSettingActivity.class);
        // The first back press returns from the setting tab to Home, the second only shows
        // hint_back_click as a toast, and the third finishes the activity.
        main.onBackPressed();
        assertTrue(shown(main) instanceof HomeFragment);
        main.onBackPressed();
        assertEquals(main.getString(R.string.hint_back_click), ShadowToast.getTextOfLatestToast().toString());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void calendarTabComesBackAfterRotation() throws Exception {
        MainActivity main = AppFlow.signUpToMain("09120000205", "pass205");
        click(main, R.id.layout_item_calendar);
        assertTrue(shown(main) instanceof CalendarFragment);
        Bundle state = new Bundle();
        // Saving into a Bundle and building a new MainActivity from it with the same intent stands
        // for rotation; the new instance must still show CalendarFragment when the calendar tab is
        // chosen.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, state);
        MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state).get();
        click(again, R.id.layout_item_calendar);
        assertTrue(shown(again) instanceof CalendarFragment);
    }
}
