/*
 * Runs the main screen as the view side of a presenter pair, with nearly all decisions left to
 * MainPresenter. Clicks, lifecycle events and dialog answers are forwarded to the presenter. The
 * presenter calls back through the MainInterface.MainView methods to set texts, toggle visibility,
 * highlight a bottom tab, open or close the drawer, swap fragments and start other activities.
 * onCreate sets the order everything else relies on: inflate the layout, create the presenter,
 * look up views, attach listeners and the project list adapter, resolve colors and drawables, then
 * pass the launch intent's extras to the presenter. Request codes 39 and 55 link
 * startActivityForResult calls to presenter refreshes in onActivityResult, and 1223 results are
 * also routed there. Two tap-target tours highlight views using parallel title and description
 * arrays.
 */
package com.valvatec.safariar.valvatec.main.main;

import compat.ColorResolver;
import app.data.BaseActivity;
import app.data.SelectMode;
import app.data2.ProjectSettingHelper;
import app.data2.UserSession;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence;
import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.FragmentAnim;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.ResourceIds2;
import app.util.AppTextStyles;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;
import app.dialog.denied.AccessDeniedDialog;
import app.dialog.help.SelectModeHelpDialog;
import app.dialog.premium.PremiumWarningDialog;
import app.dialog.ErrorDialog;
import toast.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.safariar.valvatec.dialog.access_denided_share.CallBackAccessDeniedShare;
import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.dialog.select_mode_help.SelectItemModeHelp;
import com.valvatec.safariar.valvatec.dialog.warning_buy_premium.CallBackWarningBuyPremium;
import com.valvatec.safariar.valvatec.enteghali.enteghali.EnteghaliActivity;
import com.valvatec.safariar.valvatec.karkard.karkard.KarkardActivity;
import com.valvatec.safariar.valvatec.login_register.check_aotu_start.CheckAutoStartActivity;
import com.valvatec.safariar.valvatec.miscellanies.bazkhord.bazkhord_mvp.BazkhrdActivity;
import com.valvatec.safariar.valvatec.miscellanies.ertebat_ba_ma.ErtebatBaMaActivity;
import com.valvatec.safariar.valvatec.miscellanies.notification.first_page_notification.FirstPageNotificationActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_daryaft.SelectMozoDaryaftActivity;
import com.valvatec.safariar.valvatec.pardakht_daryaft.select_mozo_pardakht.SelectMozoPardakhtActivity;
import com.valvatec.safariar.valvatec.project.add_project.AddProjectActivity;
import com.valvatec.safariar.valvatec.project.list_project.ProjectActivity;
import com.valvatec.safariar.valvatec.project.warning_project.WarningAddProjectActivity;
import com.valvatec.safariar.valvatec.tankhah.add.AddTankhahActivity;
import com.valvatec.safariar.valvatec.user_account.edit_user.EditUserActivity;
import com.valvatec.safariar.valvatec.user_account.user_account.UserAccountActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view interface so the presenter, which is constructed with this activity, can
 * call back into it; getContext returns the activity itself for the presenter's use.
 */
public class MainActivity extends BaseActivity implements MainInterface.MainView {


    /**
     * The order of steps matters. Views can only be found after setContentView, and the adapter
     * and drawer listener built in setupListeners both need a non-null presenter. init runs last,
     * so any view method it calls finds bound views and resolved drawables.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_main);
        presenter = new MainPresenter(this);
        bindViews();
        setupListeners();
        // The project adapter was already handed the backgroundProject list in setupListeners, and
        // this call adds its four entries afterwards.
        loadResources();
        // Missing extras fall back to false for the three flags and to null for the link and
        // message strings. A plain launch therefore reaches init as (false, null, false, null,
        // false).
        presenter.init(getIntent().getBooleanExtra("is_update_available", false),
                getIntent().getStringExtra("link_update"),
                getIntent().getBooleanExtra("done_sync", false),
                getIntent().getStringExtra("message_update"),
                getIntent().getBooleanExtra("is_new_user", false));
    }

    /**
     * Only RESULT_OK results act. Code 39 comes from startListProject, 55 from
     * startChangeAccountName, and 1223 refreshes the current fragment. Any other code, and any
     * cancelled result, is ignored apart from the super call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 39 && resultCode == RESULT_OK) {
            presenter.refreshProjects();
        } else if (requestCode == 55 && resultCode == RESULT_OK) {
            presenter.onResultChangeAccountName();
        } else if (requestCode == 1223 && resultCode == RESULT_OK) {
            presenter.refreshCurrentFragment();
        }
    }

    /**
     * super.onBackPressed is never called, so the activity closes only if the presenter does it.
     * Whether a back press closes the drawer, shows hintBackClick or exits is decided entirely
     * there.
     */
    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    /**
     * Runs after every resume, not just the first one, so the presenter must decide whether the
     * main tour still needs to be shown.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        presenter.startSpotLightMainIfNeeded();
    }

    /**
     * Any exception from enableClick is printed and swallowed, so state restoration continues even
     * if the presenter cannot re-enable clicks.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            presenter.enableClick();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The same project name is written to two separate text views. Both must be kept in step when
     * the name changes.
     */
    @Override
    public void setTextNameProject(String projectName) {
        projectNameText.setText(projectName);
        projectNameSecondText.setText(projectName);

    }

    @Override
    public void setTitle(String title) {
        titleText.setText(title);

    }

    @Override
    public void showLayoutTamdid() {
        tamdidText.setVisibility(View.VISIBLE);
    }

    @Override
    public void goneLayoutTamdid() {
        tamdidText.setVisibility(View.GONE);

    }

    @Override
    public void showLayoutKharid() {
        kharidText.setVisibility(View.VISIBLE);
    }

    @Override
    public void goneLayoutKharid() {
        kharidText.setVisibility(View.GONE);

    }

    @Override
    public void showLayoutErteghaEmkanat() {
        ertehaEmkanatText.setVisibility(View.VISIBLE);
    }

    @Override
    public void goneLayoutErteghaEmkanat() {
        ertehaEmkanatText.setVisibility(View.GONE);
    }

    /**
     * This and setTextErteghaBeProjectHerfei write to the same kharidText view, so whichever is
     * called last decides the label. Visibility is set separately by showLayoutKharid and
     * goneLayoutKharid.
     */
    @Override
    public void setTextKharidEshterakHerfei() {
        kharidText.setText(getString(ResourceIds2.kharid_eshterak_herfei));
    }

    @Override
    public void setTextErteghaBeProjectHerfei() {
        kharidText.setText(getString(ResourceIds2.ertegha_be_project_herfei));
    }

    @Override
    public void startKarkard() {
        startActivity(new Intent(MainActivity.this, KarkardActivity.class));
    }

    @Override
    public void startEnteghali() {
        startActivity(new Intent(MainActivity.this, EnteghaliActivity.class));
    }

    @Override
    public void startDaryaft() {
        startActivity(new Intent(MainActivity.this, SelectMozoDaryaftActivity.class));
    }

    @Override
    public void startTankhah() {
        startActivity(new Intent(MainActivity.this, AddTankhahActivity.class));

    }

    @Override
    public void startBazkhord() {
        startActivity(new Intent(MainActivity.this, BazkhrdActivity.class));

    }

    @Override
    public void startErtebatBaMa() {
        startActivity(new Intent(MainActivity.this, ErtebatBaMaActivity.class));

    }

    @Override
    public void startAddProject() {
        startActivity(new Intent(MainActivity.this, AddProjectActivity.class));

    }

    @Override
    public void startHesabKarbari() {
        startActivity(new Intent(MainActivity.this, UserAccountActivity.class));

    }

    @Override
    public void startFirstPageNotif() {
        startActivity(new Intent(MainActivity.this, FirstPageNotificationActivity.class));

    }

    @Override
    public void showIcPremiumAddProject() {
        premiumAddProjectIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideIcPremiumAddProject() {
        premiumAddProjectIcon.setVisibility(View.GONE);

    }

    @Override
    public void showIcPremium() {
        premiumIcon.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideIcPremium() {
        premiumIcon.setVisibility(View.GONE);
    }

    /**
     * Opens the list in SelectMode.NORMAL under request code 39. An OK result makes
     * onActivityResult call presenter.refreshProjects.
     */
    @Override
    public void startListProject() {
        Intent intent = new Intent(MainActivity.this, ProjectActivity.class);
        intent.putExtra("mode_key", SelectMode.NORMAL.getValue());
        startActivityForResult(intent, 39);
    }

    /**
     * Sets the text before showing the view, so the count is never shown with stale content;
     * hideTedadYadavari leaves the old text in place.
     */
    @Override
    public void showTedadYadavari(String count) {
        tedadYadaviText.setText(count);
        tedadYadaviText.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideTedadYadavari() {
        tedadYadaviText.setVisibility(View.GONE);
    }

    @Override
    public void setUserWallet(String wallet) {
        walletText.setText(wallet);
    }

    /**
     * Redraws the whole project list. The adapter reads its data through the presenter it was
     * given, so the presenter must update that data before calling this.
     */
    @Override
    public void notifyAdapterListProject() {
        adapterProjectMain.notifyDataSetChanged();
    }

    @Override
    public void startPardakht() {
        startActivity(new Intent(MainActivity.this, SelectMozoPardakhtActivity.class));
    }

    /**
     * Returns the fragment manager's current fragments as a raw List, letting the presenter find
     * which fragment is on screen.
     */
    @Override
    public List getListAllFragment() {
        return getSupportFragmentManager().getFragments();
    }

    /**
     * Replaces whatever is in mainContainer, with enter and exit animations. It uses commit, not
     * commitAllowingStateLoss, so it must be called before the activity's state is saved, or the
     * fragment manager throws IllegalStateException.
     */
    @Override
    public void startFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(FragmentAnim.enter, FragmentAnim.exit)
                .replace(mainContainer.getId(), fragment)
                .commit();
    }

    @Override
    public void hideLayoutTankhah() {
        tankhahLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLayoutTankhah() {
        tankhahLayout.setVisibility(View.VISIBLE);

    }

    /**
     * The help dialog offers two paths. The fast option starts the spotlight tour through
     * presenter.showSpotLight, and the step-by-step option calls presenter.openHelpStepByStep.
     */
    @Override
    public void startStepByStepDialog() {
        SelectModeHelpDialog selectMode = new SelectModeHelpDialog(this);
        selectMode.setCallback(new SelectItemModeHelp() {
            @Override
            public void fast() {
                presenter.showSpotLight();
            }

            @Override
            public void stepByStep() {
                presenter.openHelpStepByStep();

            }
        });
        selectMode.show();
    }

    /**
     * The four inactive methods and the four active methods swap each bottom tab between its
     * disabled drawable and grey color and its active drawable and accent color. All of these come
     * from loadResources, so they are null or zero before it runs. The presenter picks which tab
     * to activate and which to deactivate.
     */
    @Override
    public void inactiveSetting() {
        settingImag.setImageDrawable(settingDrawableDisable);
        settingText.setTextColor(colorDisable);
    }

    @Override
    public void inactiveReport() {
        reportImag.setImageDrawable(reportDrawableDisable);
        reportText.setTextColor(colorDisable);

    }

    @Override
    public void inactiveHome() {
        home2Imag.setImageDrawable(homeDrawableDisable);
        homeText.setTextColor(colorDisable);

    }

    @Override
    public void inactiveCalender() {
        calenderImag.setImageDrawable(calenderDrawableDisable);
        calenderText.setTextColor(colorDisable);

    }

    @Override
    public void activeSetting() {
        settingImag.setImageDrawable(settingVertor2);
        settingText.setTextColor(colorAccent);

    }

    @Override
    public void activeReport() {
        reportImag.setImageDrawable(reportDrawableImage2);
        reportText.setTextColor(colorAccent);
    }

    @Override
    public void activeHome() {
        home2Imag.setImageDrawable(homeDrawable2);
        homeText.setTextColor(colorAccent);

    }

    @Override
    public void activeCalender() {
        calenderImag.setImageDrawable(calendarDrawable2);
        calenderText.setTextColor(colorAccent);
    }


    /**
     * presenter.onResume is called from onStart, so it runs each time the activity becomes
     * visible, before onPostResume triggers the tour check.
     */
    @Override
    protected void onStart() {
        super.onStart();
        presenter.onResume();
    }


    /**
     * Reports the presenter's clickable flag as it is. Outside callers use it through this public
     * method.
     */
    public boolean isLoggedIn() {
        return presenter.isClickable();
    }

    /**
     * The drawer is attached to the right edge. The open, check and close methods all pass
     * Gravity.RIGHT and must keep the same edge, or DrawerLayout will find no drawer there.
     */
    @Override
    public void openSideMenu() {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    public boolean isOpenDrawer() {
        return drawerLayout.isDrawerOpen(Gravity.RIGHT);
    }

    @Override
    public void closeDrawable() {
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    public void setNameUser(String name) {
        tvUser.setText(name);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Public entry for outside callers that passes the premium flag straight to the presenter's
     * click-enabled state.
     */
    public void setPremium(boolean is) {
        presenter.setClickEnabled(is);
    }

    @Override
    public void startCheckAutoStart() {
        Intent i = new Intent(this, CheckAutoStartActivity.class);
        startActivity(i);
    }

    @Override
    public void showMessageNoTarakonesh() {
        new ErrorDialog(this, getString(ResourceIds2.msg_cnt_tarakonesh)).show();
    }

    /**
     * A yes answer opens the given url through startUrl; a no answer does nothing. Any exception
     * while building or showing the dialog is printed and swallowed, so a failed update prompt
     * does not crash the screen.
     */
    @Override
    public void showDialogUpdate(final String url, String message) {
        try {
            ConfirmDialog dialog = new ConfirmDialog(this, message);
            dialog.setCancelListener(new CancelItem() {
                @Override
                public void no() {
                }

                @Override
                public void yes() {
                    startUrl(url);
                }
            });
            dialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * index selects one of the four entries added in loadResources, so it must be 0 to 3. For
     * example, 2 gives bg_project_3, and 4 would throw IndexOutOfBoundsException.
     */
    @Override
    public void setBackgroundCurrentProject(int index) {
        layoutCurrentProject.setBackground(ColorResolver.resolveDrawable(MainActivity.this, backgroundProject.get(index)));


    }

    @Override
    public void showLayoutAlertSync() {
        alertSyncText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLayoutAlertSync() {
        alertSyncText.setVisibility(View.GONE);

    }

    /**
     * Public entry that triggers the same presenter action as tapping either calendar view.
     */
    public void onSyncRequested() {
        presenter.onClickCalender();
    }

    /**
     * Only a yes answer continues, through presenter.onClickChangeAccountName, which is expected
     * to lead to startChangeAccountName; no simply dismisses.
     */
    @Override
    public void showDialogFullAccountName() {
        ConfirmDialog dialog = new ConfirmDialog(MainActivity.this, getString(ResourceIds2.full_account_name));
        dialog.setCancelListener(new CancelItem() {
            @Override
            public void no() {

            }

            @Override
            public void yes() {
                presenter.onClickChangeAccountName();
            }
        });
        dialog.show();
    }

    @Override
    public void startChangeAccountName() {
        // Request code 55 routes an OK result to presenter.onResultChangeAccountName.
        startActivityForResult(new Intent(MainActivity.this, EditUserActivity.class), 55);
    }

    @Override
    public void startDialogAddProject() {
        startActivity(new Intent(MainActivity.this, WarningAddProjectActivity.class));

    }
    /**
     * Only the request button calls presenter.sendWarnOwner; clickIKhow closes with no further
     * action.
     */
    @Override
    public void startDialogAccessManager() {
        AccessDeniedDialog access=new AccessDeniedDialog(MainActivity.this);
        access.setCallback(new CallBackAccessDeniedShare() {
            @Override
            public void clickSendRequsetToManager() {
                presenter.sendWarnOwner();
            }

            @Override
            public void clickIKhow() {

            }
        });
        access.show();

    }

    /**
     * isFreeUser is passed through to the dialog unchanged. Only the buy button calls back into
     * the presenter, and cancel does nothing here.
     */
    @Override
    public void startDialogRemindPremium(String title, String message, boolean isFreeUser) {
        PremiumWarningDialog premium = new PremiumWarningDialog(MainActivity.this, title, message, isFreeUser);
        premium.setCallback(new CallBackWarningBuyPremium() {
            @Override
            public void clickBuy() {
                presenter.onClickRemindPremium();
            }

            @Override
            public void clickCancel() {

            }
        });
        premium.show();
    }

    @Override
    public void showViewAdd() {
        viewAdd.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideViewAdd() {
        viewAdd.setVisibility(View.GONE);

    }

    /**
     * Builds a three-step tour in a fixed order: accountName, then the add FAB desktop2, then the
     * navigation layout. Each step takes titles[i] and descriptions[i] with the same i, so both
     * arrays need at least three entries in this order. When the sequence completes,
     * onSpotMainFinished runs.
     */
    @Override
    public void startSpotLightMain() {
        MaterialTapTargetSequence report = new MaterialTapTargetSequence();
        String[] titles = spotLightMainTitles;
        String[] descriptions = spotLightMainDescriptions;

        report.addPrompt(
                AppTextStyles.titleStyle(this)
                        .setTarget(accountName)
                        .setPrimaryText(titles[0])
                        .setSecondaryText(descriptions[0])
        );

        report.addPrompt(
                AppTextStyles.subtitleStyle(this)
                        .setTarget(desktop2)
                        .setPrimaryText(titles[1])
                        .setSecondaryText(descriptions[1])
        );

        report.addPrompt(
                AppTextStyles.titleStyle(this)
                        .setTarget(layoutNavigition)
                        .setPrimaryText(titles[2])
                        .setSecondaryText(descriptions[2])
        );

        report.setSequenceCompleteListener(this::onSpotMainFinished);
        report.show();
    }

    /**
     * Five prompts are possible, and the tour always uses array indices 1 to 4. Index 0, aimed at
     * spotAddReportText, is added first and only when the current project's setting from
     * ProjectSettingHelper is enabled. When that setting is off, the tour shows four prompts,
     * starting with spotAddProjectText and titles[1].
     */
    @Override
    public void startSpotLightAdd() {
        MaterialTapTargetSequence report = new MaterialTapTargetSequence();
        String[] titles = spotLightAddTitles;
        String[] descriptions = spotLightAddDescriptions;

        if (ProjectSettingHelper.isSettingEnabledB(UserSession.getProjectId()) == true) {
            report.addPrompt(
                    AppTextStyles.bodyStyle(this)
                            .setTarget(spotAddReportText)
                            .setPrimaryText(titles[0])
                            .setSecondaryText(descriptions[0])
            );
        }

        report.addPrompt(
                AppTextStyles.bodyStyle(this)
                        .setTarget(spotAddProjectText)
                        .setPrimaryText(titles[1])
                        .setSecondaryText(descriptions[1])
        );
        report.addPrompt(
                AppTextStyles.bodyStyle(this)
                        .setTarget(spotAddPaymentText)
                        .setPrimaryText(titles[2])
                        .setSecondaryText(descriptions[2])
        );
        report.addPrompt(
                AppTextStyles.bodyStyle(this)
                        .setTarget(spotAddIncomeText)
                        .setPrimaryText(titles[3])
                        .setSecondaryText(descriptions[3])
        );
        report.addPrompt(
                AppTextStyles.bodyStyle(this)
                        .setTarget(spotAddWorkText)
                        .setPrimaryText(titles[4])
                        .setSecondaryText(descriptions[4])

        );


        // When this tour finishes, the presenter's onFinishSpotLightAdd runs, a different call from the
        // main tour's onFinishSpotLightMain.
        report.setSequenceCompleteListener(this::onSpotAddFinished);
        report.show();

    }


    /**
     * Shows a default-type toast with the back-click hint; the final argument passed to ToastUtils
     * is 0.
     */
    @Override
    public void hintBackClick() {
        ToastUtils.show(this, getString(ResourceIds2.hint_back_click), ToastUtils.TYPE_DEFAULT, 0);
    }

    /**
     * Titles for the main tour, read by index in startSpotLightMain. Entry i belongs to the same
     * prompt as spotLightMainDescriptions[i], so reordering one array means reordering the other
     * and the prompts.
     */
    private static final String[] spotLightMainTitles = new String[]{
            "\u0622\u0645\u0648\u0632\u0634:",
            "\u062b\u0628\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a:",
            "\u0645\u0646\u0648 \u06a9\u0646\u0627\u0631:"
    };
    /**
     * Descriptions matching spotLightMainTitles position by position, three entries.
     */
    private static final String[] spotLightMainDescriptions = new String[]{

            "\u062f\u0631 \u0647\u0631 \u0635\u0641\u062d\u0647 \u0628\u0627 \u0632\u062f\u0646 \u0628\u0631 \u0631\u0648\u06cc \u0627\u06cc\u0646 \u0639\u0644\u0627\u0645\u062a \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u0631\u0627\u0647\u0646\u0645\u0627\u06cc \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u0622\u0646 \u0635\u0641\u062d\u0647 \u0631\u0627 \u0645\u0634\u0627\u0647\u062f\u0647 \u06a9\u0646\u06cc\u062f. \u0647\u0645\u0686\u0646\u06cc\u0646 \u0628\u0631\u0627\u06cc \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0645\u062a\u0648\u0646 \u0648 \u0641\u06cc\u0644\u0645\u200c\u0647\u0627\u06cc \u0622\u0645\u0648\u0632\u0634\u06cc \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u0632 \u0645\u0646\u0648 \u06a9\u0646\u0627\u0631\u06cc \u06af\u0632\u06cc\u0646\u0647 \u0631\u0627\u0647\u0646\u0645\u0627 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f.",
            "\u06a9\u0644\u06cc\u0647 \u067e\u0631\u062f\u0627\u062e\u062a\u200c\u0647\u0627 \u0648 \u062e\u0631\u06cc\u062f \u0648 \u062f\u0631\u06cc\u0627\u0641\u062a\u200c\u0647\u0627 \u0648 \u0641\u0631\u0648\u0634\u200c\u0647\u0627\u06cc \u067e\u0631\u0648\u0698\u0647 \u0631\u0627 \u062f\u0631 \u0627\u06cc\u0646 \u0628\u062e\u0634 \u062b\u0628\u062a \u06a9\u0646\u06cc\u062f \u0648 \u06cc\u0627 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u06a9\u0627\u0631\u06a9\u0631\u062f \u06a9\u0627\u0631\u06a9\u0646\u0627\u0646 \u0648 \u067e\u06cc\u0645\u0627\u0646\u06a9\u0627\u0631\u0627\u0646 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f.",
            "\u062f\u0631 \u0627\u06cc\u0646 \u0645\u0646\u0648 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u067e\u0631\u0648\u0698\u0647\u200c\u0647\u0627\u06cc \u062e\u0648\u062f \u0631\u0627 \u0645\u062f\u06cc\u0631\u06cc\u062a \u06a9\u0646\u06cc\u062f\u060c \u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u062a\u0645\u0627\u0633 \u0628\u06af\u06cc\u0631\u06cc\u062f \u0648 \u06cc\u0627 \u0627\u0632 \u0622\u0645\u0648\u0632\u0634\u200c\u0647\u0627\u06cc \u0646\u0645\u0648\u0646\u0647 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0646\u0645\u0627\u06cc\u06cc\u062f."


    };


    /**
     * Five titles for the add tour. Index 0 is used only when the project setting enables the
     * first prompt, and indices 1 to 4 are always used.
     */
    private static final String[] spotLightAddTitles = new String[]{
            "\u0627\u06cc\u062c\u0627\u062f \u06af\u0632\u0627\u0631\u0634 \u062a\u0646\u062e\u0648\u0627\u0647:",
            "\u067e\u0631\u062f\u0627\u062e\u062a \u0648 \u062e\u0631\u06cc\u062f:",
            "\u062f\u0631\u06cc\u0627\u0641\u062a \u0648 \u0641\u0631\u0648\u0634:",
            "\u06a9\u0627\u0631\u06a9\u0631\u062f\u0647\u0627:",
            "\u062c\u0627\u0628\u0647\u200c\u062c\u0627\u06cc\u06cc \u0648\u062c\u0647:"
    };
    /**
     * Descriptions matching spotLightAddTitles position by position. The fourth and fifth entries
     * are paired with spotAddIncomeText and spotAddWorkText in the order the prompts are added.
     */
    private static final String[] spotLightAddDescriptions = new String[]{

            "\u06af\u0632\u0627\u0631\u0634\u200c\u0647\u0627\u06cc\u06cc \u0627\u0632 \u0646\u062d\u0648\u0647 \u062e\u0631\u062c\u200c\u06a9\u0631\u062f \u0648\u062c\u0648\u0647 \u067e\u0631\u0648\u0698\u0647 \u0631\u0627 \u062f\u0631 \u0645\u0642\u0627\u0637\u0639 \u0645\u062e\u062a\u0644\u0641 \u0632\u0645\u0627\u0646\u06cc \u062a\u0647\u06cc\u0647 \u06a9\u0646\u06cc\u062f \u0648 \u0628\u0631\u0627\u06cc \u0633\u0631\u0645\u0627\u06cc\u0647\u200c\u06af\u0630\u0627\u0631\u0627\u0646 \u0648 \u06cc\u0627 \u0633\u0627\u06cc\u0631 \u0627\u0641\u0631\u0627\u062f \u0627\u0631\u0633\u0627\u0644 \u0646\u0645\u0627\u06cc\u06cc\u062f.",
            "\u06a9\u0644\u06cc\u0647 \u067e\u0631\u062f\u0627\u062e\u062a\u200c\u0647\u0627 \u0648 \u062e\u0631\u06cc\u062f\u0647\u0627\u06cc \u062e\u0648\u062f \u0631\u0627 \u062f\u0631 \u0627\u06cc\u0646\u062c\u0627 \u062b\u0628\u062a \u0648 \u0622\u0646\u200c\u0647\u0627 \u0631\u0627 \u0637\u0628\u0642\u0647\u200c\u0628\u0646\u062f\u06cc \u06a9\u0646\u06cc\u062f.",
            "\u06a9\u0644\u06cc\u0647 \u062f\u0631\u06cc\u0627\u0641\u062a\u200c\u0647\u0627 \u0627\u0639\u0645 \u0627\u0632 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0632 \u0633\u0631\u0645\u0627\u06cc\u0647\u200c\u06af\u0630\u0627\u0631\u0627\u0646\u060c \u0648\u0627\u0645 \u0648 ... \u0648 \u0646\u06cc\u0632 \u062f\u0631\u0622\u0645\u062f\u0647\u0627 \u0648 \u0641\u0631\u0648\u0634\u200c\u0647\u0627 \u0631\u0627 \u062f\u0631 \u0627\u06cc\u0646\u062c\u0627 \u062b\u0628\u062a \u0646\u0645\u0627\u06cc\u06cc\u062f.",
            "\u06a9\u0627\u0631\u06a9\u0631\u062f\u0647\u0627\u06cc \u0633\u0627\u0639\u062a\u06cc\u060c \u0631\u0648\u0632\u0627\u0646\u0647 \u0648 \u0645\u0627\u0647\u0627\u0646\u0647 \u06a9\u0627\u0631\u06a9\u0646\u0627\u0646 \u0648 \u0646\u06cc\u0632 \u06a9\u0627\u0631\u06a9\u0631\u062f \u067e\u06cc\u0645\u0627\u0646\u06a9\u0627\u0631\u0627\u0646 \u0631\u0627 \u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u062b\u0628\u062a \u0646\u0645\u0627\u06cc\u06cc\u062f.",
            "\u0648\u062c\u0648\u0647 \u062c\u0627\u0628\u0647\u200c\u062c\u0627 \u0634\u062f\u0647 \u0628\u06cc\u0646 \u062d\u0633\u0627\u0628\u200c\u0647\u0627\u06cc \u0628\u0627\u0646\u06a9\u06cc \u0645\u062e\u062a\u0644\u0641 \u0648 \u06cc\u0627 \u0635\u0646\u062f\u0648\u0642\u200c\u0647\u0627 \u0631\u0627 \u062f\u0631 \u0627\u06cc\u0646 \u0642\u0633\u0645\u062a \u062b\u0628\u062a \u0646\u0645\u0627\u06cc\u06cc\u062f"};

    /**
     * Resolves the accent and disabled colors and the active and inactive drawable for each of the
     * four bottom tabs once, so the tab methods only swap cached values. It also fills
     * backgroundProject in a fixed order that setBackgroundCurrentProject indexes into. Calling it
     * a second time would add the four backgrounds again, giving eight entries.
     */
    private void loadResources() {
        int activeColorResId = ColorRes.colorAccent;
        colorAccent = ColorResolver.resolveColor(this, activeColorResId);
        int disableColorResId = ColorRes.colorDisable;
        colorDisable = ColorResolver.resolveColor(this, disableColorResId);
        int homeVector4ResId = DrawableRes.home_active;
        homeDrawable2 = ColorResolver.resolveDrawable(this, homeVector4ResId);
        int homeDisableVectorResId = DrawableRes.home_inactive;
        homeDrawableDisable = ColorResolver.resolveDrawable(this, homeDisableVectorResId);
        int calenderVector4ResId = DrawableRes.calender_active;
        calendarDrawable2 = ColorResolver.resolveDrawable(this, calenderVector4ResId);
        int calenderVectorDisableResId = DrawableRes.calender_inactive;
        calenderDrawableDisable = ColorResolver.resolveDrawable(this, calenderVectorDisableResId);
        int reportVector4ResId = DrawableRes.report_active;
        reportDrawableImage2 = ColorResolver.resolveDrawable(this, reportVector4ResId);
        int reportVectorDisableResId = DrawableRes.report_inactive;
        reportDrawableDisable = ColorResolver.resolveDrawable(this, reportVectorDisableResId);
        int settingVector4ResId = DrawableRes.setting_active;
        settingVertor2 = ColorResolver.resolveDrawable(this, settingVector4ResId);
        int settingVectorDisableResId = DrawableRes.setting_inactive;
        settingDrawableDisable = ColorResolver.resolveDrawable(this, settingVectorDisableResId);
        // Insertion order fixes the index mapping: 0 is bg_project_1 and 3 is bg_project_4.
        backgroundProject.add(DrawableRes.bg_project_1);
        backgroundProject.add(DrawableRes.bg_project_2);
        backgroundProject.add(DrawableRes.bg_project_3);
        backgroundProject.add(DrawableRes.bg_project_4);
    }

    /**
     * Every lookup uses an ID from the activity_main layout. findViewById returns null for an ID
     * not found there, and the setupListeners or view method that later uses that field would then
     * throw NullPointerException.
     */
    private void bindViews() {
        drawerLayout = findViewById(IdRes.drawer_layout);
        calender = findViewById(IdRes.calender);
        home = findViewById(IdRes.home);
        report = findViewById(IdRes.report);
        setting = findViewById(IdRes.setting);
        addItem = findViewById(IdRes.add_item);
        home2 = findViewById(IdRes.home2);
        desktop = findViewById(IdRes.desktop);
        alertLayout = findViewById(IdRes.alert_layout);
        projectLayout = findViewById(IdRes.project_layout);
        recordLayout = findViewById(IdRes.record_layout);
        meetingLayout = findViewById(IdRes.meeting_layout);
        fileLayout = findViewById(IdRes.file_layout);
        layoutNavigition = findViewById(IdRes.layout_navigition);
        titleText = findViewById(IdRes.title_text);
        projectNameText = findViewById(IdRes.project_name_text);
        homePage = findViewById(IdRes.home_page);
        tedadYadaviText = findViewById(IdRes.tedad_yadavari_text);
        accountName = findViewById(IdRes.account_name);
        warnToOwner = findViewById(IdRes.warn_to_owner);
        alertSyncText = findViewById(IdRes.alert_sync_text);
        home2Imag = findViewById(IdRes.home2_imag);
        homeText = findViewById(IdRes.home_text);
        layoutItemCalendar = findViewById(IdRes.layout_item_calendar);
        calenderImag = findViewById(IdRes.calender_imag);
        calenderText = findViewById(IdRes.calender_text);
        desktop2 = findViewById(IdRes.desktop2);
        settingLayout = findViewById(IdRes.setting_layout);
        reportImag = findViewById(IdRes.report_imag);
        reportText = findViewById(IdRes.report_text);
        settingImag = findViewById(IdRes.setting_imag);
        settingText = findViewById(IdRes.setting_text);
        mainContainer = findViewById(IdRes.main_container);
        layoutCurrentProject = findViewById(IdRes.layout_current_project);
        tvUser = findViewById(IdRes.tv_user);
        projectNameSecondText = findViewById(IdRes.project_name_second_text);

        premiumIcon = findViewById(IdRes.premium_icon);
        listProject = findViewById(IdRes.list_project);
        viewAdd = findViewById(IdRes.view_add);
        tankhahLayout = findViewById(IdRes.tankhah_layout);

        spotAddProjectText = findViewById(IdRes.spot_add_project_text);
        spotAddPaymentText = findViewById(IdRes.spot_add_payment_text);
        spotAddIncomeText = findViewById(IdRes.spot_add_income_text);
        spotAddWorkText = findViewById(IdRes.spot_add_work_text);
        spotAddReportText = findViewById(IdRes.spot_add_report_text);
        premiumAddProjectIcon = findViewById(IdRes.premium_add_project_icon);
        walletText = findViewById(IdRes.wallet_text);

        ertehaEmkanatText = findViewById(IdRes.erteha_emkanat_text);

        tamdidText = findViewById(IdRes.tamdid_text);

        kharidText = findViewById(IdRes.kharid_text);

        layoutNavigitionReport = findViewById(IdRes.layout_navigition_report);

        layoutNavigitionPrice = findViewById(IdRes.layout_navigition_price);

        layoutNavigitionRecord = findViewById(IdRes.layout_navigition_record);
        layoutNavigitionClient = findViewById(IdRes.layout_navigition_client);


    }

    // Keeps the add button drawn above its siblings.
    private void bringAddFabToFront() {
        // bringToFront only reorders the view within its parent. The parent's layout and redraw
        // are requested so the new drawing order takes effect. Any failure is printed and ignored.
        try {
            desktop2.bringToFront();
            desktop2.getParent().requestLayout();
            ((View) desktop2.getParent()).invalidate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Listeners forward to the presenter through the private handlers below. The calender and
     * layoutItemCalendar views both end in onClickCalender. The home2 FAB and viewAdd both call
     * closeViewAdd.
     */
    private void setupListeners() {
        bringAddFabToFront();
        fileLayout.setOnClickListener(view -> onFileLayoutClick(view));
        alertLayout.setOnClickListener(view -> onAlertLayoutClick(view));
        projectLayout.setOnClickListener(view -> onProjectLayoutClick(view));
        recordLayout.setOnClickListener(view -> onRecordLayoutClick(view));
        meetingLayout.setOnClickListener(view -> onMeetingLayoutClick(view));
        calender.setOnClickListener(view -> onCalenderClick(view));
        addItem.setOnClickListener(view -> onAddItemClick(view));
        desktop.setOnClickListener(view -> onDesktopClick(view));
        home2.setOnClickListener(view -> onReportFabClick(view));
        desktop2.setOnClickListener(view -> onAddFabClick(view));
        home.setOnClickListener(view -> onHomeClick(view));
        viewAdd.setOnClickListener(view -> onAddViewClick(view));
        layoutNavigition.setOnClickListener(view -> onNavigitionClick(view));
        homePage.setOnClickListener(view -> onHomePageClick(view));
        accountName.setOnClickListener(view -> onAccountNameClick(view));
        warnToOwner.setOnClickListener(view -> onWarnToOwnerClick(view));
        report.setOnClickListener(view -> onReportClick(view));
        layoutItemCalendar.setOnClickListener(view -> onItemCalendarClick(view));
        settingLayout.setOnClickListener(view -> onSettingLayoutClick(view));
        setting.setOnClickListener(view -> onSettingClick(view));
        layoutNavigitionReport.setOnClickListener(view -> onNavigitionReportClick(view));
        layoutNavigitionPrice.setOnClickListener(view -> onNavigitionPriceClick(view));
        layoutNavigitionRecord.setOnClickListener(view -> onNavigitionRecordClick(view));
        layoutNavigitionClient.setOnClickListener(view -> onNavigitionClientClick(view));
        tankhahLayout.setOnClickListener(view -> onTankhahLayoutClick(view));
        tamdidText.setOnClickListener(view -> onTamdidClick(view));
        kharidText.setOnClickListener(view -> onKharidClick(view));
        ertehaEmkanatText.setOnClickListener(view -> onErteghaEmkanatClick(view));

        // The adapter is built with the presenter and the shared backgroundProject list, so
        // presenter must already be assigned here.
        adapterProjectMain = new ProjectAdapter(this, presenter, backgroundProject);
        listProject.setLayoutManager(new LinearLayoutManager(this));
        listProject.setAdapter(adapterProjectMain);
        // Nested scrolling is turned off so the list scrolls together with the container around it
        // instead of scrolling on its own.
        listProject.setNestedScrollingEnabled(false);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v) {

            }

            @Override
            public void onDrawerOpened(View view) {
            }

            // Only the closed event reaches the presenter; slide, open and state changes are
            // ignored.
            @Override
            public void onDrawerClosed(View view) {
                presenter.onDrawerClosed();
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
    }


    /**
     * Each handler below ignores its View argument and makes exactly one presenter call, so moving
     * a listener to another view does not change what happens.
     */
    private void onFileLayoutClick(View view) {
        presenter.onClickHelpPdf();
    }

    private void onAlertLayoutClick(View view) {
        presenter.onClickNotif();
    }

    private void onProjectLayoutClick(View view) {
        presenter.onClickListProject();
    }

    private void onRecordLayoutClick(View view) {
        presenter.onClickBazkhord();
    }

    private void onMeetingLayoutClick(View view) {
        presenter.onClickErtebatBaMa();
    }

    private void onCalenderClick(View view) {
        presenter.onClickCalender();
    }

    private void onAddItemClick(View view) {
        presenter.onClickAddProject();
    }

    /**
     * The desktop view starts the presenter's step-by-step help, while accountName opens the
     * help-mode dialog through onClickStepByStepDialog.
     */
    private void onDesktopClick(View view) {
        presenter.onClickHelpStepByStep();
    }


    private void onAddViewClick(View view) {
        presenter.closeViewAdd();
    }


    private void onHomeClick(View view) {
        presenter.onClickHome();
    }

    private void onNavigitionClick(View view) {
        presenter.onClickMenu();
    }

    private void onHomePageClick(View view) {
        presenter.onClickHelp();
    }

    private void onAccountNameClick(View view) {
        presenter.onClickStepByStepDialog();
    }

    /**
     * The warnToOwner view calls presenter.onClickRestart, not sendWarnOwner; sendWarnOwner is
     * reached only from the access-denied dialog.
     */
    private void onWarnToOwnerClick(View view) {
        presenter.onClickRestart();
    }

    private void onReportClick(View view) {
        presenter.onClickReport();
    }

    private void onItemCalendarClick(View view) {
        presenter.onClickCalender();
    }

    private void onSettingLayoutClick(View view) {
        presenter.onClickUserInfo();
    }

    private void onSettingClick(View view) {
        presenter.onClickSetting();
    }

    private void onNavigitionReportClick(View view) {
        presenter.onClickEnteghali();
    }

    private void onNavigitionPriceClick(View view) {
        presenter.onClickPardakht();
    }

    private void onNavigitionRecordClick(View view) {
        presenter.onClickKarkard();
    }

    private void onNavigitionClientClick(View view) {
        presenter.onClickDaryaft();
    }

    private void onTankhahLayoutClick(View view) {
        presenter.onClickTankhah();

    }

    private void onTamdidClick(View view) {
        presenter.onClickTamdidHerfei();
    }

    private void onKharidClick(View view) {
        presenter.onClickErteghaBeHerfei();
    }

    private void onErteghaEmkanatClick(View view) {
        presenter.onClickErteghaEmkanat();
    }


    /**
     * The home2 FAB closes the add view, the same as tapping viewAdd itself.
     */
    private void onReportFabClick(View view) {
        presenter.closeViewAdd();
    }

    /**
     * The desktop2 FAB is the add button that bringAddFabToFront keeps on top and that the main
     * tour highlights second.
     */
    private void onAddFabClick(View view) {
        presenter.onClickAdd();
    }


    private void onSpotAddFinished() {
        presenter.onFinishSpotLightAdd();
    }

    private void onSpotMainFinished() {
        presenter.onFinishSpotLightMain();
    }

    /**
     * Assigned in onCreate before any view lookup; every listener, dialog callback and lifecycle
     * method assumes it is non-null.
     */
    private MainPresenter presenter;
    /**
     * Holds four drawable resource IDs once loadResources has run. The adapter is given this list,
     * and setBackgroundCurrentProject indexes into it.
     */
    private final ArrayList<Integer> backgroundProject = new ArrayList<>();
    private DrawerLayout drawerLayout;
    /**
     * Resolved color ints from loadResources; colorAccent marks the active tab's text, and
     * colorDisable marks the others.
     */
    private int colorAccent;
    /**
     * The drawable fields ending in 2 or Vertor2 are the active tab images, and those ending in
     * Disable are the inactive ones, all resolved in loadResources.
     */
    private Drawable homeDrawable2;
    private LinearLayout setting;
    private Drawable reportDrawableImage2;
    private Drawable calendarDrawable2;
    private Drawable reportDrawableDisable;
    private Drawable calenderDrawableDisable;
    private Drawable settingVertor2;
    private Drawable settingDrawableDisable;
    private DCTextView homeText;
    private ImageButton home2Imag;
    private DCTextView calenderText;
    private ImageButton calenderImag;
    private Drawable homeDrawableDisable;
    private int colorDisable;
    private DCTextView reportText;
    private ImageButton reportImag;
    /**
     * home2 and desktop2 are the two floating buttons. desktop2 is drawn in front of its siblings
     * and used as a tour target.
     */
    private FloatingActionButton home2;
    private LinearLayout calender;
    private FloatingActionButton desktop2;
    private LinearLayout addItem;

    private LinearLayout settingLayout;
    private ImageButton settingImag;
    private DCTextView settingText;
    private LinearLayout alertLayout;
    private RecyclerView listProject;
    private FrameLayout mainContainer;
    private LinearLayout fileLayout;
    private LinearLayout recordLayout;
    private LinearLayout projectLayout;
    private LinearLayout layoutNavigition;
    private LinearLayout meetingLayout;
    private LinearLayout home;
    private LinearLayout layoutItemCalendar;
    private LinearLayout report;
    private ProjectAdapter adapterProjectMain;
    private DCTextView titleText;
    private DCTextView projectNameText;
    private RelativeLayout homePage;
    private RelativeLayout accountName;
    private RelativeLayout warnToOwner;
    private RelativeLayout layoutCurrentProject;
    private DCTextView alertSyncText;
    private RelativeLayout desktop;
    private ImageView premiumAddProjectIcon;
    /**
     * The add view whose visibility the presenter toggles through showViewAdd and hideViewAdd;
     * tapping it asks the presenter to close it.
     */
    private RelativeLayout viewAdd;
    private RelativeLayout tankhahLayout;
    private RelativeLayout layoutNavigitionReport;
    private RelativeLayout layoutNavigitionPrice;
    private RelativeLayout layoutNavigitionRecord;
    private RelativeLayout layoutNavigitionClient;
    private ImageView premiumIcon;
    private DCTextView tvUser;
    private DCTextView projectNameSecondText;
    private DCTextView tedadYadaviText;
    /**
     * The five spotAdd text views are only used as tap-target anchors in startSpotLightAdd.
     */
    private DCTextView spotAddProjectText;
    private DCTextView spotAddPaymentText;
    private DCTextView spotAddIncomeText;
    private DCTextView spotAddWorkText;
    private DCTextView spotAddReportText;
    private DCTextView walletText;
    private DCTextView ertehaEmkanatText;
    private DCTextView tamdidText;
    /**
     * Shared by both kharid label setters and by showLayoutKharid and goneLayoutKharid; its click
     * goes to onClickErteghaBeHerfei.
     */
    private DCTextView kharidText;
}
