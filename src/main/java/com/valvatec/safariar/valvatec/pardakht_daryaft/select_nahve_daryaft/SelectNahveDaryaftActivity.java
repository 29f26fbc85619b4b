/*
 * Shows a screen with up to three selectable options (naghdi, check and nesie) and returns the
 * chosen option's code to the activity that started it. onCreate builds the presenter, binds the
 * views and click listeners, then passes three boolean intent extras to the presenter. The
 * presenter calls back the show and hide methods to set each option's visibility. A tap on an
 * option goes to the presenter, which calls setResultNahve and then finishActivity, so the result
 * is set before the screen closes.
 */
package com.valvatec.safariar.valvatec.pardakht_daryaft.select_nahve_daryaft;

import app.data.BaseActivity;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ir.valvatec.dcfontview.DCTextView;

public class SelectNahveDaryaftActivity extends BaseActivity implements SelectNahveDaryaftInterface.MainView {
    private RelativeLayout naghdiLayout, checkLayout, nesieLayout;
    private DCTextView titleText;
    private LinearLayout closeLayout;
    private SelectNahveDaryaftPresenter presenter;

    private void setClickListeners() {
        // The presenter is read through getPresenter when the click happens, not when the listener
        // is attached, so it only has to be assigned before the first tap.
        naghdiLayout.setOnClickListener(view -> getPresenter(SelectNahveDaryaftActivity.this).onNaghdiSelected());
        checkLayout.setOnClickListener(view -> getPresenter(SelectNahveDaryaftActivity.this).onCheckSelected());
        nesieLayout.setOnClickListener(view -> getPresenter(SelectNahveDaryaftActivity.this).onNesieSelected());
        // Closing this way sets no result, so the caller gets Android's default canceled result
        // and no value_nahve extra.
        closeLayout.setOnClickListener(view -> finish());
    }

    private void findViews() {
        naghdiLayout = findViewById(IdRes.layout_naghdi);
        checkLayout = findViewById(IdRes.layout_check);
        nesieLayout = findViewById(IdRes.layout_nesie);
        titleText = findViewById(IdRes.text_title);
        closeLayout = findViewById(IdRes.layout_close);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void hideCheck() {
        checkLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideNaghdi() {
        naghdiLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideNesie() {
        nesieLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.activity_select_nahve_daryaft);
        // The presenter is created before findViews and setClickListeners, and showOptions runs
        // last because its callbacks touch views that findViews assigns.
        presenter = new SelectNahveDaryaftPresenter(this);
        findViews();
        setClickListeners();
        // A missing extra reads as false, so that option is hidden; if all three are missing, only
        // the title and the close control stay visible.
        presenter.showOptions(getIntent().getBooleanExtra("is_naghdi", false)
                , getIntent().getBooleanExtra("is_check", false)
                , getIntent().getBooleanExtra("is_nesie", false));
    }

    @Override
    public void setResultNahve(int nahve) {
        // The caller reads the selected code from the value_nahve extra, paired with RESULT_OK.
        Intent data = new Intent();
        data.putExtra("value_nahve",nahve);
        setResult(Activity.RESULT_OK,data);
    }

    @Override
    public void setTextTitle() {
        titleText.setText(getString(ResourceIds2.select_nahve_daryaft_title));
    }

    @Override
    public void showCheck() {
        checkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNaghdi() {
        naghdiLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNesie() {
        nesieLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Static accessor that reads the activity's presenter field; the click lambdas use it.
     */
    private static SelectNahveDaryaftPresenter getPresenter(SelectNahveDaryaftActivity activity) {
        return activity.presenter;
    }
}
