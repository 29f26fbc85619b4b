/*
 * Hosts the version-check screen and implements MainView as thin wrappers that toggle panel
 * visibility, set label text, recolour the toolbar and status bar, and open URLs. onCreate builds
 * the presenter, looks up the views, wires clicks and one shared adapter to two lists, then starts
 * the first check through presenter.initialize. Click handlers only forward to the presenter,
 * which decides what the screen shows.
 */
package com.valvatec.safariar.valvatec.miscellanies.check_new_version;

import app.data.BaseActivity;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.util.KeyboardUtils;

import compat.ColorResolver;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.valvatec.dcfontview.DCTextView;

/**
 * Fields are filled in findViews and are read only after onCreate has run it.
 */
public class CheckUpdatingActivity extends BaseActivity implements CheckNewVersionInterface.MainView{

    private RelativeLayout toolbarLayout;
    private DCTextView titleView;
    private DCTextView sendingTextView;
    private DCTextView errorTextView;
    private DCTextView lastVersionNameView;
    private DCTextView lastReleaseDateNotUpdatedView;
    private DCTextView currentVersionNotUpdatedView;
    private DCTextView updatedTitleView;
    private DCTextView updatedReleaseDateView;
    private DCTextView updatedVersionView;
    private LinearLayout backButton;
    private LinearLayout checkUpdateButton;
    private RelativeLayout firstLinkLayout;
    private RelativeLayout thirdLinkLayout;
    private View sendingView;
    private View errorView;
    private View notUpdatedView;
    private View updatedView;
    private ImageView secondLinkButton;
    private RecyclerView recyclerViewFirst;
    private RecyclerView recyclerViewSecond;

    private CheckNewVersionPresenter presenter;
    private CheckNewVersionAdapter adapter;

    /**
     * Requires findViews to have run and the presenter to exist, since the adapter captures the
     * presenter at construction.
     */
    private void setupViews() {
        backButton.setOnClickListener((view)-> onBackClick(view));
        checkUpdateButton.setOnClickListener((view)-> onCheckUpdateClick(view));
        secondLinkButton.setOnClickListener((view)-> onSecondLinkClick(view));
        firstLinkLayout.setOnClickListener((view)-> onFirstLinkClick(view));
        thirdLinkLayout.setOnClickListener((view)-> onThirdLinkClick(view));


        // Both recycler views share one adapter, so they list the same items and one
        // notifyDataSetChanged refreshes both.
        adapter = new CheckNewVersionAdapter(this,presenter);
        recyclerViewFirst.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewFirst.setAdapter(adapter);
        recyclerViewSecond.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewSecond.setAdapter(adapter);
    }

    /**
     * Each lookup assigns to a typed field; a view with that id but another class throws
     * ClassCastException here, and a missing id leaves the field null until first use.
     */
    private void findViews() {

        toolbarLayout = findViewById(IdRes.toolbar);
        titleView = findViewById(IdRes.title);
        sendingTextView = findViewById(IdRes.sendingVersionText);
        errorTextView = findViewById(IdRes.errorVersionText);
        lastVersionNameView = findViewById(IdRes.lastVersionName);
        lastReleaseDateNotUpdatedView = findViewById(IdRes.lastReleaseDateNotUpdated);
        currentVersionNotUpdatedView = findViewById(IdRes.currentVersionNotUpdated);
        updatedTitleView = findViewById(IdRes.updatedTitle);
        updatedReleaseDateView = findViewById(IdRes.updatedReleaseDate);
        updatedVersionView = findViewById(IdRes.updatedVersion);
        backButton = findViewById(IdRes.backButton);
        checkUpdateButton = findViewById(IdRes.checkUpdateButton);
        firstLinkLayout = findViewById(IdRes.firstLinkLayout);
        thirdLinkLayout = findViewById(IdRes.thirdLinkLayout);
        sendingView = findViewById(IdRes.sendingView);
        errorView = findViewById(IdRes.errorView);
        notUpdatedView = findViewById(IdRes.notUpdatedView);
        updatedView = findViewById(IdRes.updatedView);
        secondLinkButton = findViewById(IdRes.secondLinkButton);
        recyclerViewFirst = findViewById(IdRes.recyclerFirst);
        recyclerViewSecond = findViewById(IdRes.recyclerSecond);
    }

    private void onBackClick(View view) {
        finish();
    }


    /**
     * Reruns the whole check, resetting to the sending panel first.
     */
    private void onCheckUpdateClick(View view) {
        presenter.checkForUpdate();
    }

    private void onSecondLinkClick(View view) {
        presenter.openSecondLink();
    }

    private void onFirstLinkClick(View view) {
        presenter.openFirstLink();
    }

    private void onThirdLinkClick(View view) {
        presenter.openThirdLink();
    }

    /**
     * GONE removes the panel from layout, so hidden panels take no space.
     */
    @Override
    public void hideViewErrorSendToServer() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void hideViewNotUpdate() {
        notUpdatedView.setVisibility(View.GONE);
    }

    @Override
    public void hideViewSendingToServer() {
        sendingView.setVisibility(View.GONE);
    }

    @Override
    public void hideViewUpdated() {
        updatedView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activityCheckUpdating);

        // Forces right-to-left layout for the whole window, regardless of device locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        // Created before findViews and setupViews because setupViews hands it to the adapter;
        // initialize must come last since it immediately calls back into these views.
        presenter = new CheckNewVersionPresenter(this);

        findViews();
        setupViews();

        // Identifier and version name come from KeyboardUtils; initialize sets the title and
        // starts the first check.
        presenter.initialize(
                KeyboardUtils.getAppIdentifier(this),
                KeyboardUtils.getVersionName(this));
    }

    /**
     * Makes both lists re-query getItemCount and rebind every row from the presenter's current
     * entity.
     */
    @Override
    public void refreshAdapterProperty() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setBackgroundToolbarGreen() {
        // setBackgroundColor needs a color value, so the color resource is resolved first.
        toolbarLayout.setBackgroundColor(ColorResolver.resolveColor(this, ColorRes.toolbarGreen));
    }

    /**
     * Status-bar colour is delegated to KeyboardUtils; the toolbar itself is recoloured only
     * through setBackgroundToolbarGreen.
     */
    @Override
    public void setStatusBarBlue() {
        KeyboardUtils.setStatusBarBlue(this);
    }

    @Override
    public void setStatusBarGreen() {
        KeyboardUtils.setStatusBarGreen(this);
    }

    @Override
    public void setTarikhEntesharAkharinNoskheViewNotUpdate(String Text) {
        // Prefixes a localized label and ": ", so for label L and text 1.4.0 the view shows "L:
        // 1.4.0"; the other labelled setters follow the same pattern.
        lastReleaseDateNotUpdatedView.setText(getString(ResourceIds2.releaseDateNotUpdated)+": "+Text);
    }

    @Override
    public void setTarikhEntesharAkharinNoskheViewUpdated(String Text) {
        updatedReleaseDateView.setText(getString(ResourceIds2.releaseDateUpdated)+": "+Text);
    }

    @Override
    public void setTextVersionNameAkharViewNotUpdate(String Text) {
        // Shows the text with no label prefix, unlike the current-version setters.
        lastVersionNameView.setText(Text);
    }

    @Override
    public void setTextVersionNameFeliViewErrorServer(String Text) {
        errorTextView.setText(getString(ResourceIds2.currentVersion)+": "+Text);
    }

    @Override
    public void setTextVersionNameFeliViewNotUpdate(String Text) {
        currentVersionNotUpdatedView.setText(getString(ResourceIds2.currentVersion)+": "+Text);
    }

    @Override
    public void setTextVersionNameFeliViewSendinToServer(String Text) {
        sendingTextView.setText(getString(ResourceIds2.currentVersion)+": "+Text);
    }

    @Override
    public void setTextVersionNameFeliViewUpdated(String Text) {
        updatedVersionView.setText(getString(ResourceIds2.currentVersion)+": "+Text);
    }

    @Override
    public void setTextVersionNameTitleViewUpdated(String Text) {
        updatedTitleView.setText(Text);
    }

    @Override
    public void setTitle() {
        titleView.setText(getString(ResourceIds2.checkUpdateTitle));
    }

    @Override
    public void showViewErrorSendToServer() {
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showViewNotUpdate() {
        notUpdatedView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showViewSendingToServer() {
        sendingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showViewUpdated() {
        updatedView.setVisibility(View.VISIBLE);
    }

    /**
     * Uri.parse accepts any string and the handling app decides what opens; if no installed app
     * handles the URI, startActivity throws ActivityNotFoundException.
     */
    @Override
    public void startUrl(String Url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Url)));
    }
}
