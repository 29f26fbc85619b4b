/*
 * Hosts the new-user help slider: a full-screen pager plus one submit button, with all decisions
 * made by the presenter. onCreate binds the views, wires the pager and button, then hands the
 * update details from the launching intent to the presenter; missing extras become false or null.
 * Page changes and clicks are forwarded to the presenter, which calls back into the view methods
 * below to relabel the button, move pages or open the main screen.
 */
package com.valvatec.safariar.valvatec.login_register.slider_help_new_user;

import resources.Ids;
import resources.Layouts;
import resources.Strings;
import app.util.KeyboardUtils;
import app.data.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.valvatec.safariar.valvatec.main.main.MainActivity;

import ir.valvatec.dcfontview.DCTextView;

public class SliderHelpNewUserActivity
        extends BaseActivity
        implements SlideHelpNewUserInterface.MainView {

    private SlideHelpNewUserPresenter presenter;

    private ViewPager viewPager;
    private DCTextView submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.slide_help_new_user_activity);
        KeyboardUtils.setupFullScreen(this);
        // Created before setupPager because the adapter and the page-limit call both read the
        // presenter's page count.
        presenter = new SlideHelpNewUserPresenter(this);
        bindViews();
        setupPager();
        presenter.setUpdateInfo(
                getIntent().getBooleanExtra("is_update_available", false),
                getIntent().getStringExtra("link_update"),
                getIntent().getBooleanExtra("done_sync", false),
                getIntent().getStringExtra("message_update")
        );
    }

    private void setupPager() {
        SlideHelpPagerAdapter adapter = new SlideHelpPagerAdapter(getSupportFragmentManager(), presenter);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps both pages alive instead of recreating them on
        // swipe.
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
                presenter.onPageSelected(position);
            }
        });

        submitButton.setOnClickListener(this::onSubmitClick);
    }

    private void bindViews() {
        viewPager = findViewById(Ids.view_pager);
        submitButton = findViewById(Ids.submit_button);
    }

    private void onSubmitClick(View v) {
        presenter.onSubmitClick();
    }
    @Override
    public void hideStatusBar() {
        KeyboardUtils.hideStatusBar(this);
    }

    @Override
    public void setCurrentItem(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public void setTextSubmitMotavajehShodam() {
        submitButton.setText(getString(Strings.Motavajeh_shodam));
    }

    @Override
    public void setTextSubmitStart() {
        submitButton.setText(Strings.Start);
    }

    @Override
    public void startPage1() {
        // Moving the pager triggers onPageSelected(1), which makes the presenter switch the button
        // to its start label.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void startMainActivity(boolean isUpdateAvailable, String linkUpdate, boolean isDoneSync, String messageUpdate) {
        // The extras reuse the key names this activity reads in onCreate and add is_new_user set
        // to true; the presenter finishes this activity right after this call.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("is_update_available",isUpdateAvailable);
        intent.putExtra("link_update",linkUpdate);
        intent.putExtra("done_sync",isDoneSync);
        intent.putExtra("message_update",messageUpdate);
        intent.putExtra("is_new_user",true);
        startActivity(intent);
    }
}
