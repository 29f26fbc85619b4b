/*
 * Shows the start screen: a seven-page image slider with a matching row of seven tag indicators
 * and a hint line, plus login and register buttons. onCreate binds the views, loads the tag
 * drawables and hint strings, and wires the pager. It then asks the presenter to route by the
 * stored login state, which either starts the slider here or opens another screen. Page changes,
 * button presses and dialog choices go to the presenter, which calls back through the MainView
 * methods to mark tags, set hints, move pages, open screens or show update dialogs.
 */
package com.valvatec.safariar.valvatec.login_register.start_page;

import resources.Drawables;
import resources.Ids;
import resources.Layouts;
import resources.Strings;
import app.util.KeyboardUtils;
import app.data.BaseActivity;
import app.data.SelectMode;
import compat.ColorResolver;
import forceupdate.ForceUpdateDialog;
import com.valvatec.safariar.valvatec.dialog.confirm_dialog.ConfirmDialog;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.valvatec.safariar.valvatec.dialog.cancel_dialog.CancelItem;
import com.valvatec.safariar.valvatec.login_register.login.LoginActivity;
import com.valvatec.safariar.valvatec.login_register.register.RegisterActivity;
import com.valvatec.safariar.valvatec.login_register.sync_mvp.SyncActivity;
import com.valvatec.safariar.valvatec.project.list_project.ProjectActivity;

import ir.valvatec.dcfontview.DCTextView;

import java.util.ArrayList;
import java.util.List;

public class StartPageActivity extends BaseActivity implements StartPageInterface.MainView {

    private StartPagePresenter presenter;

    private ViewPager viewPager;

    private DCTextView[] tagViews;
    private DCTextView hintText;
    /**
     * Holds the seven hint strings in page order, so index n is the hint for slider page n; filled
     * by loadResources.
     */
    private List hintTexts = new ArrayList();

    private DCTextView loginButton;
    private LinearLayout registerButton;

    private Drawable activeTagDrawable;
    private Drawable inactiveTagDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.start_page_activity);
        presenter = new StartPagePresenter(this);
        bindViews();
        loadResources();
        setupPager();
        // Runs last because the presenter may at once mark tags and set hint text, which needs the
        // bound views and the loaded drawables and strings.
        presenter.routeByState(getIntent().getBooleanExtra("is_new_user",false));
    }

    private void setupPager() {
        StartPagePagerAdapter adapter = new StartPagePagerAdapter(getSupportFragmentManager(), presenter);
        viewPager.setAdapter(adapter);
        // Keeping all seven pages offscreen lets auto-slide and swipes reuse existing fragments.
        viewPager.setOffscreenPageLimit(presenter.getPageCount());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                presenter.onPageChanged(position);
            }
        });

        loginButton.setOnClickListener(this::onLoginClick);
        registerButton.setOnClickListener(this::onRegisterClick);
    }

    private void loadResources() {
        activeTagDrawable = ColorResolver.getDrawable(this,Drawables.active_tag);
        inactiveTagDrawable = ColorResolver.getDrawable(this,Drawables.inactive_tag);
        // Cleared first so a repeated call still leaves exactly seven entries aligned with the tag
        // indexes.
        hintTexts.clear();
        hintTexts.add(getString(Strings.txt_hint_slide_0));
        hintTexts.add(getString(Strings.txt_hint_slide_1));
        hintTexts.add(getString(Strings.txt_hint_slide_2));
        hintTexts.add(getString(Strings.txt_hint_slide_3));
        hintTexts.add(getString(Strings.txt_hint_slide_4));
        hintTexts.add(getString(Strings.txt_hint_slide_5));
        hintTexts.add(getString(Strings.txt_hint_slide_6));
    }

    private void bindViews() {
        viewPager = findViewById(Ids.view_pager);
        // Seven slots, one per slider page; activeTag and inactiveTag index this array directly,
        // so only indexes 0 to 6 are valid.
        tagViews = new DCTextView[7];
        tagViews[0] = findViewById(Ids.tag1);
        tagViews[1] = findViewById(Ids.tag2);
        tagViews[2] = findViewById(Ids.tag3);
        tagViews[3] = findViewById(Ids.tag4);
        tagViews[4] = findViewById(Ids.tag5);
        tagViews[5] = findViewById(Ids.tag6);
        tagViews[6] = findViewById(Ids.tag7);
        hintText = findViewById(Ids.hint_text);
        registerButton = findViewById(Ids.register_button);
        loginButton = findViewById(Ids.login_button);
    }

    private void onLoginClick(View v) {
        presenter.onLoginClick();
    }

    private void onRegisterClick(View v) {
        presenter.onRegisterClick();
    }

    private void onForceUpdateClick() {
        presenter.onUpdateLinkClick();
    }

    @Override
    public void activeTag(int index) {
        tagViews[index].setBackground(activeTagDrawable);
    }

    @Override
    public void hideStatusBar() {
        KeyboardUtils.hideStatusBar(this);
    }

    @Override
    public void inactiveTag(int index) {
        tagViews[index].setBackground(inactiveTagDrawable);
    }

    @Override
    public void setCurrentItem(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public void setTextHint(int index) {
        // The list is untyped, so each entry is cast back; the index must be 0 to 6.
        hintText.setText((CharSequence) hintTexts.get(index));
    }

    @Override
    public void startForceUpdateApp(String messUpdate) {
        // The dialog's update action opens the download link through the presenter; no other
        // action is set here.
        ForceUpdateDialog forceUpdateDialog = new ForceUpdateDialog(this,messUpdate);
        forceUpdateDialog.setOnUpdateClick(this::onForceUpdateClick);
        forceUpdateDialog.show();
    }

    @Override
    public void startLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void startProjectActivity() {
        Intent intent = new Intent(this, ProjectActivity.class);
        // The project list is opened in single-select mode, passed as the enum's value under
        // mode_key.
        intent.putExtra("mode_key", SelectMode.SINGLE_SELECT.getValue());
        startActivity(intent);
    }

    @Override
    public void startRegisterActivity() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override
    public void startSyncActivity(boolean isNewUser) {
        Intent intent = new Intent(this, SyncActivity.class);
        // Passes on the is_new_user value this activity was launched with.
        intent.putExtra("is_new_user",isNewUser);
        startActivity(intent);
    }

    @Override
    public void startUpdateApp(String messUpdate) {
        // Optional update: yes opens the link through the presenter, and no does nothing here.
        ConfirmDialog confirmDialog = new ConfirmDialog(this,messUpdate);
        confirmDialog.setCancelItem(new CancelItem() {
            @Override
            public void yes() {
                presenter.onUpdateLinkClick();
            }

            @Override
            public void no() {

            }
        });
        confirmDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy so a pending timer cannot move the pager of a destroyed
        // activity.
        presenter.stopAutoSlide();
        super.onDestroy();
    }
}
